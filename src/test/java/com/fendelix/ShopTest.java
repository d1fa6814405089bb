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
		while (gL.shortData[44] == 1) {
			press(53);
		}
	}

	/** Stands at x and presses 5, past the words said there. */
	static void use(int x, int state) {
		gL.player.x = x;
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
		for (int i = 0; i < 3; i++) {
			press(-2);
		}
		assertEquals(16, gL.BusinessmanShopOrder[gL.buttonState[0][0][0]]);
		press(53);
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
		press(-4);
		assertEquals(1, gL.menuTable);
		int last = gL.BusinessmanSaleOrder.length - 1;
		for (int i = 0; i < last; i++) {
			press(-2);
		}
		press(53);
		assertEquals(3, gL.menuLevel[1]);
		assertEquals("the equipped weapon cannot be sold", 1, gL.menuType);
		press(53);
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
		int price = gL.getWeaponEnhancePrice(4, canvas.getWeaponNameColor(0), 0);
		press(53);
		assertEquals(0, gL.menuType);
		assertEquals(money - price, gL.player.money[0]);
		assertEquals(1, gL.weaponData[0][3]);
		assertEquals(0, gL.weaponData[0][4]);
		press(53);
		press(53);
		assertEquals("this slot is taken", 3, gL.menuType);
		press(-6);
		assertEquals(0, gL.weaponData[0][3]);
		press(53);
		press(-7);
		waitState(7, 0);
	}

	@Test
	public void thePortableShopOpensFromThePauseMenuOnceBought() {
		gL.goodsCounter[3] = 1;
		press(35);
		waitState(7, 2);
		SaveTest.pauseEntry(2);
		waitState(4, 12);
		press(-7);
		waitState(7, 2);
	}
}
