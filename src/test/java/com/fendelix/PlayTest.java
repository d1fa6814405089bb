/*
 * Drives a fresh game through the shared host helpers and checks the start position, walking,
 * single and double jumps, the one-way platform, the touch pad, doors between rooms and scenes,
 * and the minimap. The @Before method starts a new game before every test, so each test begins in
 * room 0 of scene 0. Tests that need a later room reach it with door calls in order. Some tests
 * change static or saved settings, such as the touch type or the full-version flag, and later
 * tests can see them.
 */
package com.fendelix;

import static com.fendelix.Host.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** A new game, moving in the world, doors and the minimap. */
public class PlayTest {

	@Before
	public void newGame() {
		Host.newGame();
	}

	@Test
	public void newGameStartsInTheFirstSceneOnTheGround() {
		assertEquals(0, gL.sceneId);
		assertEquals(0, gL.roomId);
		assertEquals(40, gL.player.y);
		assertTrue(gL.roomOpened[0] > 0);
	}

	@Test
	public void walkingAndJumpingMoveThePlayerAndTheWallStopsHim() {
		int x = gL.player.x;
		// Holding key 6 moves the player right. The asserts show that face 1 goes with moving
		// right and face 2 with moving left.
		hold(54, 400);
		assertTrue(gL.player.x > x);
		assertEquals(1, gL.player.face);
		// A hold this long walks into the left wall, which leaves x at exactly 40.
		hold(52, 2500);
		assertEquals(2, gL.player.face);
		assertEquals("the left wall stops him", 40, gL.player.x);
		// A one-element array lets the lambda keep the highest y seen, since a lambda can only
		// capture effectively final locals.
		int[] top = { 0 };
		press(50);
		// The condition records the peak on every poll and only ends once y has risen past 50 and
		// the player is on the ground again, so the wait covers the whole jump.
		waitFor("the jump", () -> (top[0] = Math.max(top[0], gL.player.y)) > 50 && gL.onGround);
		assertTrue("back on the floor", gL.player.y <= 42);
		int single = top[0];
		top[0] = 0;
		press(50);
		// The second press comes at the top of the first jump, once speedY is no longer positive,
		// so it counts as a double jump and must peak higher than the single one.
		waitFor("the top of the first jump", () -> gL.player.speedY <= 0);
		press(50);
		waitFor("the double jump", () -> (top[0] = Math.max(top[0], gL.player.y)) > 50 && gL.onGround);
		assertTrue(top[0] > single);
	}

	@Test
	public void aOneWayFloorHoldsAFallAndTwoDownsDropThroughIt() {
		// Two doors at x 600 lead from room 0 to room 2, the room this test needs.
		for (int room = 1; room <= 2; room++) {
			door(600);
		}
		// The player is put above the platform, at x 280 and y 200, and falling. The landing must
		// then stop between y 120 and 150, not on the floor near 40.
		gL.player.hurtTime = 100000;
		gL.player.x = 280;
		gL.player.y = 200;
		gL.player.speedY = -1;
		waitFor("the landing", () -> gL.onGround && gL.player.y < 150);
		assertTrue("on the platform", gL.player.y >= 120);
		// The first key 8 goes straight to the canvas as a press and release, and the second goes
		// through press. Two downs in a row must drop the player through to the floor below 60.
		canvas.keyPressed(56);
		canvas.keyReleased(56);
		press(56);
		waitFor("the floor", () -> gL.onGround && gL.player.y < 60);
	}

	@Test
	public void touchingThePadWalksAndCrouches() {
		// The touch type is static, so it is kept here and restored at the end. Under type 1, a
		// touch at 150,260 walks right and a touch at 100,340 crouches (action 4).
		int type = GameLogic.controlTouchType;
		GameLogic.controlTouchType = 1;
		int x = gL.player.x;
		canvas.pointerPressed(150, 260);
		sleep(400);
		assertEquals(2, MainCanvas.keyArr[0][0]);
		canvas.pointerReleased(150, 260);
		assertTrue(gL.player.x > x);
		canvas.pointerPressed(100, 340);
		waitFor("the crouch", () -> gL.player.action[0] == 4);
		canvas.pointerReleased(100, 340);
		waitFor("standing up", () -> gL.player.action[0] == 0);

		// free D-pad: the pad centres where the finger lands, and a slide picks the arrow
		GameLogic.controlTouchType = 0;
		x = gL.player.x;
		canvas.pointerPressed(120, 260);
		// The drag from 120 to 60 slides left of the centre set by the press, so the player walks
		// left and faces 2.
		canvas.pointerDragged(60, 260);
		sleep(400);
		canvas.pointerReleased(60, 260);
		assertTrue(gL.player.x < x);
		assertEquals(2, gL.player.face);
		GameLogic.controlTouchType = type;
	}

	@Test
	public void doorsChangeTheRoomAndTheScene() {
		// Each door at 600 moves the player one room on and places him at x 100 in the new room.
		door(600);
		assertEquals(1, gL.roomId);
		assertEquals(100, gL.player.x);
		door(600);
		assertEquals(2, gL.roomId);
		// the full version, as a saved purchase, opens the first door out of the first scene
		gL.isFullVersion = true;
		gL.saveSetting();
		// The door at 920 in room 2 leads to room 0 of scene 1 and marks that scene as opened.
		door(920);
		assertEquals(1, gL.sceneId);
		assertEquals(0, gL.roomId);
		assertTrue(gL.roomOpened[1] > 0);
	}

	@Test
	public void theMinimapOpensAndCloses() {
		// Key 0 toggles the minimap between states 7,13 and 7,0. A touch at 500,30 opens it while
		// held and closes it on release.
		press(48);
		waitState(7, 13);
		press(48);
		waitState(7, 0);
		canvas.pointerPressed(500, 30);
		waitState(7, 13);
		canvas.pointerReleased(500, 30);
		waitState(7, 0);
	}
}
