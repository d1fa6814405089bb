/*
 * Tests the merchant's buy and sell tabs, enchanting at the crystal, how enchantments change a
 * hit, and the portable shop. Every test starts in room 1 with any dialogue skipped. use places
 * the player at the merchant (x 280) or the crystal (x 380) and opens that screen. enchantSlots
 * fills slots at the crystal, and hitInTheNextRoom then measures one real hit. That hit is
 * compared with a value from the game's own damage method and the same attack sum, so the checks
 * follow the game's arithmetic rather than fixed numbers.
 */
package com.fendelix;

import static com.fendelix.Host.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The merchant, the portable shop and enchanting at the crystal. */
public class ShopTest {

	/** A new game, in the room of the merchant and the crystal. */
	@Before
	public void toShopRoom() {
		Host.newGame();
		door(600);
		// shortData[44] is 1 while words are on screen, so key 5 is pressed until they end.
		while (gL.shortData[44] == 1) {
			press(53);
		}
	}

	/** Stands at x and presses 5, past the words said there. */
	static void use(int x, int state) {
		gL.player.x = x;
		// The sleep gives the game time to act on the new position before the words are skipped
		// and the place is used.
		sleep(300);
		while (gL.shortData[44] == 1) {
			press(53);
		}
		press(53);
		waitState(4, state);
	}

	@Test
	public void buyingTakesTheMoneyAndAddsTheGoodsAndIsRefusedWithoutIt() {
		use(280, 12);
		// Three moves down reach the entry whose goods id is 16.
		for (int i = 0; i < 3; i++) {
			press(-2);
		}
		assertEquals(16, gL.BusinessmanShopOrder[gL.buttonState[0][0][0]]);
		press(53);
		// One move up sets the amount to 2. money[1] then shows the price of two, needMoney(16,
		// 2).
		press(-1);
		assertEquals(2, gL.shortData[8]);
		press(53);
		assertEquals(gL.needMoney(16, 2), gL.player.money[1]);
		int money = gL.player.money[0], count = gL.goodsCounter[16];
		press(53);
		assertEquals(0, gL.menuType);
		assertEquals(money - gL.needMoney(16, 2), gL.player.money[0]);
		assertEquals(count + 2, gL.goodsCounter[16]);
		press(53);
		// With money at zero, the same buy must stop at menuType 1 and leave the count unchanged.
		gL.player.money[0] = 0;
		press(53);
		press(53);
		press(53);
		assertEquals("not enough money", 1, gL.menuType);
		assertEquals(count + 2, gL.goodsCounter[16]);
	}

	@Test
	public void sellingPaysAndRefusesTheEquippedWeapon() {
		use(280, 12);
		// One move across switches to the sell tab, menuTable 1.
		press(-4);
		assertEquals(1, gL.menuTable);
		int last = gL.BusinessmanSaleOrder.length - 1;
		for (int i = 0; i < last; i++) {
			press(-2);
		}
		// The last sale entry is the equipped weapon, so choosing it gives a refusal at menuType
		// 1.
		press(53);
		assertEquals(3, gL.menuLevel[1]);
		assertEquals("the equipped weapon cannot be sold", 1, gL.menuType);
		press(53);
		// Moving back up to the first entry, which is goods 16, and confirming three times sells
		// one for saleMoney(0, 16, 1).
		for (int i = 0; i < last; i++) {
			press(-1);
		}
		int money = gL.player.money[0], count = gL.goodsCounter[16];
		press(53);
		press(53);
		press(53);
		assertEquals(0, gL.menuType);
		assertEquals(count - 1, gL.goodsCounter[16]);
		assertEquals(money + gL.saleMoney(0, (byte) 16, 1), gL.player.money[0]);
		press(-7);
		press(-7);
		waitState(7, 0);
	}

	@Test
	public void anEnchantmentFillsASlotForItsPriceAndClearingEmptiesIt() {
		gL.player.money[0] = 20000;
		use(380, 28);
		// The first confirm reports that the slot needs levels (menuType 4). Answering yes brings
		// weaponLevel to 4 and weaponData[0][3] from the new-game -1 to 0.
		press(53);
		assertEquals("the slot needs weapon levels", 4, gL.menuType);
		press(-6);
		assertEquals(4, gL.player.weaponLevel);
		assertEquals(0, gL.weaponData[0][3]);
		int money = gL.player.money[0];
		press(53);
		assertEquals(1, gL.menuLevel[0]);
		press(53);
		assertEquals(2, gL.menuLevel[0]);
		// The price is read before buying, from level 4 and the weapon's name colour, so the drop
		// in money can be checked exactly.
		int price = gL.getWeaponEnhancePrice(4, canvas.getWeaponNameColor(0), 0);
		press(53);
		assertEquals(0, gL.menuType);
		assertEquals(money - price, gL.player.money[0]);
		// weaponData[0][3] goes from 0 to 1. weaponData[0][4] holds the first slot's enchantment
		// id, which is 0 here.
		assertEquals(1, gL.weaponData[0][3]);
		assertEquals(0, gL.weaponData[0][4]);
		press(53);
		press(53);
		// Choosing the filled slot again gives menuType 3, and answering yes clears the count back
		// to 0.
		assertEquals("this slot is taken", 3, gL.menuType);
		press(-6);
		assertEquals(0, gL.weaponData[0][3]);
		press(53);
		press(-7);
		waitState(7, 0);
	}

	/** At the crystal with the weapon at full level, fills each slot with its enchantment, then goes back to play. */
	static void enchantSlots(int... ids) {
		gL.player.money[0] = 30000;
		use(380, 28);
		press(53);
		press(-6);
		// For each slot, the slot cursor moves to it, then the list moves down until
		// WeaponEnhanceOrder reaches the wanted id. The loop stops at the first entry not below
		// that id, and the assert checks that it was the id itself.
		for (int slot = 0; slot < ids.length; slot++) {
			while (gL.buttonState[0][0][1] < slot) {
				press(-2);
			}
			press(53);
			while (gL.WeaponEnhanceOrder[gL.buttonState[0][1][0]] < ids[slot]) {
				press(-2);
			}
			press(53);
			press(53);
			// Slot i's id is kept at weaponData[0][4 + 2 * i], so slot 2's id is at index 8.
			assertEquals(ids[slot], gL.weaponData[0][4 + slot * 2]);
			press(53);
		}
		press(-7);
	}

	/** Hits the first enemy of the next room once, and gives the damage of that hit. */
	static int hitInTheNextRoom(int blood) {
		door(600);
		com.fendelix.game.Enemy e = gL.enemy[0];
		gL.player.hurtTime = 100000;
		gL.player.blood[0] = blood;
		// An enemy with 100000 blood cannot die from one hit, so the drop in its blood is that
		// hit's damage. Key 5 is pressed only while the enemy is still untouched.
		e.blood[0] = e.blood[1] = 100000;
		// Standing 45 to the enemy's left and facing right puts it within reach of the attack.
		gL.player.x = e.x - 45;
		gL.player.face = 1;
		waitFor("a hit", () -> {
			if (e.blood[0] == 100000) {
				press(53);
			}
			return e.blood[0] < 100000;
		});
		return 100000 - e.blood[0];
	}

	@Test
	public void anEnchantmentRaisesTheHitItNamesByTheStatusTabsPercentage() {
		gL.weaponEnhanceData[14][0] = 1;
		enchantSlots(14);
		waitState(7, 0);
		assertEquals("愤怒: +100% at low blood, as the status tab adds", 100, gL.weaponEff[2]);
		// Blood at a fifth of the maximum is the low blood this effect works on, and weaponEff[2]
		// of 100 doubles the attack. For example, an attack of 50 plus a weapon attack of 30 gives
		// 80 * 200 / 100 = 160 before defence. A critical hit doubles the result again.
		int d = hitInTheNextRoom(gL.player.blood[1] / 5);
		int raised = gL.damage((gL.player.attack[0] + gL.getWeaponAttack()) * 200 / 100, gL.enemy[0].defence[0]);
		assertTrue(d + " is the raised hit, or its critical double " + raised, d == raised || d == raised * 2);
	}

	@Test
	public void anOpenedActivationShowsItsValueAndApplies() {
		// Filling all three slots leads to state 7,27, where the activation opened by this
		// combination is shown.
		enchantSlots(0, 5, 15);
		waitState(7, 27);
		assertEquals("red, red, blue opens 烈焰", 1, gL.activationEnhanceType);
		// The tips counter must reach 90 before the press is taken.
		waitFor("the tips", () -> canvas.countActivationEnhanceTips >= 90);
		press(53);
		waitFor("its event", () -> gL.shortData[44] == 1 && gL.eventId[0] == 54);
		assertEquals("the value its text shows", 20, gL.activationEnhanceData[1]);
		assertEquals(20, gL.weaponEff[0]);
		while (gL.shortData[44] == 1) {
			press(53);
		}
		int d = hitInTheNextRoom(gL.player.blood[1]);
		// weaponEff[0] of 20 adds 20%, so the attack is scaled by 120/100. A critical hit is taken
		// as 210/100 of that: a hit of 100 becomes 210.
		int raised = gL.damage((gL.player.attack[0] + gL.getWeaponAttack()) * 120 / 100, gL.enemy[0].defence[0]);
		assertTrue(d + " is the raised hit, or its critical one " + raised, d == raised || d == raised * 210 / 100);
	}

	@Test
	public void thePortableShopOpensFromThePauseMenuOnceBought() {
		// A count of 1 for goods 3 makes pause row 2 open the shop screen, state 4,12.
		gL.goodsCounter[3] = 1;
		press(35);
		waitState(7, 2);
		SaveTest.pauseEntry(2);
		waitState(4, 12);
		press(-7);
		waitState(7, 2);
	}
}
