package com.fendelix.game;

/**
 * 游戏对象：世界坐标 y 向上
 */
public class Origin {
	public int x, y;
	/** 资源类型，1..27 为敌人 */
	public int type;
	/** 1 正向，2 镜像 */
	public byte face = 1;
	public int frame;
	/** [0] 当前动作，[1] 上一动作 */
	public int[] action = new int[2];
	/** [0] 身体碰撞框所在行，[1] 攻击框所在行，-1 或 1000 为无 */
	public short[] colliFrame = { -1, 1000 };
	/** 1 上，2 下，4 左，8 右 */
	public int move;
	public int[][] effData;
	public boolean isShow, isFrameEnd;
	/** 当前帧已停留的帧数 */
	public int tick;

	/**
	 * 播放当前动作一帧，动作结束时 isFrameEnd 为真，loop 为真时从头再来
	 */
	public void nextFrame(boolean loop) {
		short[][] act = Actor.resoure[type].actionData[action[0]];
		// tick counts the calls spent on this frame, and act[frame][0] is how many it lasts.
		if (++tick < act[frame][0]) {
			return;
		}
		tick = 0;
		if (frame + 1 < act.length) {
			frame++;
		} else if (loop) {
			frame = 0;
		} else {
			// frame stays on the last one, so later calls keep showing it.
			isFrameEnd = true;
		}
		// Refreshes colliFrame from colliData for the new frame's id act[frame][1].
		XUtils.isShortInArrayFirst(act[frame][1], Actor.resoure[type].colliData, colliFrame);
	}

	public void setAction(int a) {
		// Setting the running action again does nothing, so its frame and tick are not reset.
		if (action[0] != a) {
			XUtils.setCommanState(action, a);
			frame = 0;
			tick = 0;
			isFrameEnd = false;
			XUtils.isShortInArrayFirst(Actor.resoure[type].actionData[a][0][1], Actor.resoure[type].colliData, colliFrame);
		}
	}
}
