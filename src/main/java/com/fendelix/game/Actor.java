/*
 * Adds stat triples and combat timers to each game object, and holds the animation tables for each
 * resource type, which Origin's frame stepping reads through resoure[type].
 */
package com.fendelix.game;

/**
 * 有资源与属性的对象；resoure 按资源类型存放动画数据
 */
public class Actor extends Origin {
	public static Actor[] resoure = new Actor[41];

	public short[][] moduleData;
	public short[][][] framepicData;
	public short[][][] actionData;
	public short[][] colliData;

	/** [0] 当前，[1] 上限，[2] 升级前 */
	public int[] blood = new int[3];
	public int[] magic = new int[3];
	public int[] attack = new int[3];
	public int[] defence = new int[3];
	public int[] level = new int[3];
	public int weaponLevel;
	/** 攻击之后的冷却帧数 */
	public int attackTime;
	/** 受伤后无敌的帧数 */
	public int hurtTime;
	/** 竖直速度，向上为正 */
	public int speedY;
}
