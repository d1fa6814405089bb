/*
 * An Actor that adds the player's experience, money, weapon choice, enchantment bonuses and
 * air-jump count.
 */
package com.fendelix.game;

public class Player extends Actor {
	/** [0] 当前经验，[1] 升级所需 */
	public int[] exp = new int[2];
	/** [0] 金钱，[1] 本次交易的花费 */
	public int[] money = new int[2];
	public int weaponIndex, weaponType, weaponQualityType;
	/** 激活附魔加在生命与魔力上限上的数值 */
	public int[] maxBonus = new int[2];
	/** 空中已跳的次数 */
	public int jumpCount;
}
