/*
 * Detects collisions between an actor's rectangle and a tile map, and between two actors, and can
 * push the actor back out of what it hit. checkActorMap samples the 20-pixel grid cells under a
 * rectangle and turns each cell's map value into a terrain type through landForms. By that type
 * and the movement direction it hands the cell to checkRectCollision or checkHypotenuseCollission,
 * and correctRectCollision then moves the role. checkObjectCollision builds both actors' boxes
 * with getColliArea before comparing them, and correctObjectCollision wraps it. Results are coded
 * 1000 for overlap, 2000 for touching edges and 3000 for none, with a terrain or role type added
 * on top. Rectangles are anchored at their top row y and extend down to y - height + 1, and the
 * scratch arrays are instance fields that every call overwrites.
 */
package com.fendelix.game;

/**
 * 碰撞检测
 * 
 */
public class PhyCollision extends XUtils implements PhyCons, GameCons {
	/** 地形图 */
	protected static byte[] landForms = { -1, // 无障碍
			0, // 全障碍
			1,
			2,
			3,
			4,
			5,
			6,
			7,
			8,
	};
	int totle = 60;

	/**
	 * The constructor allocates only the outer array of six; the inner grids stay null.
	 */
	public short[][][] mapModule;

	/**
	 * Pixel extent of the map; checkActorMap skips any sampled cell outside 0..mapWidths-1 by
	 * 0..mapHeights-1, so nothing beyond the edge collides.
	 */
	public int mapHeights;
	public int mapWidths;

	/**
	 * Step between sample points in checkActorMap and used to find a cell's top row; the cell
	 * index itself always divides by a fixed 20.
	 */
	public int gridW = 20;
	public int gridH = 20;

	public int roomWidth = 320;
	public int roomHeight = 320;

	public int roomId = 0;

	public int sceneId = 0;
	public int lastSceneId = 0;
	public int newSceneId = 0;

	public int sceneImageId = 0;
	public int mapModuleId = 0;
	public int nextRoomId = 0;
	public int mapId = 0;
	
	public int achain_random = 0;

	public int move_area_grid = 17;

	public PhyCollision() {
		mapModule = new short[6][][];
	}

	/**
	 * Scratch corner arrays, one pair per terrain branch of checkActorMap (1-2 for type 0, 3-4 for
	 * type 3, and so on), overwritten on every call.
	 */
	int[] getCoords1 = new int[8];
	int[] getCoords2 = new int[8];
	int[] getCoords3 = new int[8];
	int[] getCoords4 = new int[8];
	int[] getCoords5 = new int[8];
	int[] getCoords6 = new int[8];
	int[] getCoords7 = new int[8];
	int[] getCoords8 = new int[8];
	int[] getCoords9 = new int[8];
	int[] getCoords10 = new int[8];
	int[] getCoords11 = new int[8];
	int[] getCoords12 = new int[8];
	/**
	 * Filled by getColliArea for role1 and role2 in checkObjectCollision and copied into its
	 * result.
	 */
	int[] area1 = new int[4];
	int[] area2 = new int[4];
	/** 坐标数组 */
	int[] coords = new int[8];
	/**
	 * Corner arrays of the two rectangles in checkRectCollision; coords above is used by
	 * checkHypotenuseCollission.
	 */
	int[] coords1 = new int[8];
	/** 坐标数组2 */
	int[] coords2 = new int[8];

	/** 坐标数组 */
	int[] getCoords_i_0 = new int[8];
	/**
	 * Corner arrays rebuilt from a hit result in correctObjectCollision before correcting role1.
	 */
	int[] getCoords_i_1 = new int[8];
	int[] getCoords_i_2 = new int[8];
	int[] getCoords_i_3 = new int[8];

	/**
	 * 对象与地图碰撞检测
	 * 
	 * @param role
	 *            碰撞检测对象，需矫正时修改其坐标
	 * @param x
	 *            碰撞检测矩形的x
	 * @param y
	 *            碰撞检测矩形的y
	 * @param are_w
	 *            矩形的宽
	 * @param are_h
	 *            矩形的高
	 * @param mapData
	 *            地图数据
	 * @param direct
	 *            检测方向
	 * @param isCorrect
	 *            是否矫正对象坐标
	 * @return 碰撞的地形类型+1000，不碰撞返回3000
	 */
	protected int checkActorMap(Origin role, int x, int y, int are_w, int are_h,
			short[][] mapData, int direct, boolean isCorrect) {
		int haveCollided;
		int i, j;

		// Sample counts along and across the rectangle; they stay 2 for a direct other than 1, 2,
		// 4 or 8.
		int segN = 2;

		int segN2 = 2;
		// 固定网格宽度为20
		int checkW = 20;
		// 固定网格高度为20
		int checkH = 20;

		// Sampling starts at the top-left; moving down starts on the bottom row and moving right
		// on the right column, so the leading edge is checked first.
		int segX = x;
		int segY = y;

		switch (direct) {
		case 1:
			// 分段数x等于 区域宽/网格宽
			segN = are_w / checkW + (are_w % checkW != 0 ? 1 : 0);
			segN2 = are_h / checkH + (are_h % checkH != 0 ? 1 : 0);
			break;
		case 2:
			segN = are_w / checkW + (are_w % checkW != 0 ? 1 : 0);
			segY = y - are_h + 1;
			segN2 = are_h / checkH + (are_h % checkH != 0 ? 1 : 0);
			break;
		case 4:
			segN = are_h / checkH + (are_h % checkH != 0 ? 1 : 0);
			segN2 = are_w / checkW + (are_w % checkW != 0 ? 1 : 0);
			break;
		case 8:
			segN = are_h / checkH + (are_h % checkH != 0 ? 1 : 0);
			segX = x + are_w - 1;
			segN2 = are_w / checkW + (are_w % checkW != 0 ? 1 : 0);
			break;
		}

		// 计算行列
		for (j = 0; j < segN2; j++) {
			// The <= takes segN + 1 samples so the far edge is reached: for x 100 and width 30 the
			// samples are at 100, 120 and 130, the last clamped to x + width.
			for (i = 0; i <= segN; i++) {
				// 取所在网格的基准坐标
				int checkX = segX - segX % checkW;

				// Top row of the cell holding segY: 45 lies in rows 40..59 and gives 45 + (20 - 5
				// - 1) = 59.
				int checkY = segY + (gridH - segY % checkH - 1);

				if (checkX >= 0
						&& checkX < mapWidths
						&& checkY >= 0 && checkY < mapHeights) {
					// The low three bits of the map value are dropped and the result shifted by
					// one into landForms: a value of 16 gives 2 and type 2, while a negative value
					// gives -1, which matches no case.
					int pic_id = mapData[checkX / checkW][checkY / checkH] >> 3;

					int landType = landForms[pic_id + 1];

					// 获得地形数据
					switch (landType) {
					case 0:
						// 是否碰撞,全地形不透过
						haveCollided = checkRectCollision(x, y, are_w, are_h,
								checkX, checkY, checkW, checkH, direct);
						if (haveCollided == 1000) {
							if (isCorrect && role != null) {
								getCoords(x, y, are_w, are_h, getCoords1);
								getCoords(checkX, checkY, checkW, checkH,
										getCoords2);
								correctRectCollision(role, getCoords1,
										getCoords2, direct);
							}
							return landType + 1000;
						}
						break;
					// Slope cells are tested against a diagonal of length gridW; type 1 anchors it
					// at the cell's bottom-left (checkY - gridH + 1) rising to the right, type 2
					// at the top-left falling to the right.
					case 1:
						// 斜边，右上->左下
						if (checkHypotenuseCollission(role, x, y, are_w,
								are_h, checkX, checkY - gridH + 1, 1000, 1000,
								gridW, 0, direct)) {
							return landType + 1000;
						}
						break;
					case 2:
						// 斜边，左上->右下 左侧高于右侧
						if (checkHypotenuseCollission(role, x, y, are_w,
								are_h, checkX, checkY, -1000, 1000, gridW,
								0, direct)) {
							return landType + 1000;
						}
						break;
					case 3:
						// 向下碰撞，可单向通过
						if (direct == 2) {
							int flg = checkRectCollision(x, y - are_h, are_w, 1, checkX,
									checkY - 20, checkW, 2, direct);
							if (flg < 3000) {
								if (isCorrect && role != null) {
									getCoords(x, y - are_h, are_w, 1,
											getCoords3);
									getCoords(checkX, checkY - 20, checkW, 1,
											getCoords4);
									correctRectCollision(role, getCoords3,
											getCoords4, direct);
								}
								return landType + 1000;
							}
						}
						break;
					case 4:
						// Blocks only upward movement, against a 2-pixel strip at the cell's top;
						// the correction uses a 1-high cell rectangle.
						if (direct == 1) {
							int flg = checkRectCollision(x, y, are_w, are_h,
									checkX, checkY, checkW, 2, direct);
							if (flg < 3000) {
								if (isCorrect && role != null) {
									getCoords(x, y, are_w, are_h,
											getCoords5);
									getCoords(checkX, checkY, checkW, 1,
											getCoords6);
									correctRectCollision(role, getCoords5,
											getCoords6, direct);
								}
								return landType + 1000;
							}
						}
						break;
					case 5:
						// Blocks only horizontal movement; type 6 below blocks only moving right
						// and type 7 only moving left.
						if (direct == 4 || direct == 8) {
							haveCollided = checkRectCollision(x, y, are_w, are_h, checkX,
									checkY, checkW, checkH, direct);
							if (haveCollided == 1000) {
								if (isCorrect && role != null) {
									getCoords(x, y, are_w, are_h, getCoords7);
									getCoords(checkX, checkY, checkW, checkH, getCoords8);
									correctRectCollision(role, getCoords7,
											getCoords8, direct);
								}
								return landType + 1000;
							}
						}

						break;
					case 6:
						if (direct == 8) {
							// 是否碰撞,全地形不透过
							haveCollided = checkRectCollision(x, y, are_w, are_h,
									checkX, checkY, checkW, checkH, direct);
							if (haveCollided == 1000) {
								if (isCorrect && role != null) {
									getCoords(x, y, are_w, are_h, getCoords9);
									getCoords(checkX, checkY, checkW, checkH, getCoords10);
									correctRectCollision(role, getCoords9,
											getCoords10, direct);
								}
								return landType + 1000;
							}
						}

						break;
					case 7:
						if (direct == 4) {
							// 是否碰撞,全地形不透过
							haveCollided = checkRectCollision(x, y, are_w, are_h,
									checkX, checkY, checkW, checkH, direct);
							if (haveCollided == 1000) {
								if (isCorrect && role != null) {
									getCoords(x, y, are_w, are_h, getCoords11);
									getCoords(checkX, checkY, checkW, checkH, getCoords12);
									correctRectCollision(role, getCoords11,
											getCoords12, direct);
								}
								return landType + 1000;
							}
						}
						break;
					// Type 8 reports overlap without ever correcting the role, even when isCorrect
					// is set.
					case 8:
						// 是否碰撞,全地形不透过
						haveCollided = checkRectCollision(x, y, are_w, are_h, checkX,
								checkY, checkW, checkH, direct);
						if (haveCollided == 1000) {
							return landType + 1000;
						}
						break;
					}      
				}

				// Next sample along the leading edge: rightward for vertical movement, downward
				// for horizontal, each clamped to the rectangle's far side.
				switch (direct) {
				case 1:
				case 2:
					segX += gridW;
					if (segX > x + are_w) {
						segX = x + are_w;
					}
					break;
				case 4:
				case 8:
					segY -= gridH;
					if (segY < y - are_h) {
						segY = y - are_h;
					}
					break;
				}
			}
			// Next row or column: case 1 walks rows downward and case 2 upward, each restarting
			// the inner sweep from x.
			switch (direct) {
			case 1:
				segY -= gridH;
				if (segY < y - are_h) {
					segY = y - are_h;
				}
				segX = x;
				break;
			case 2:
				segY += gridH;
				if (segY > y + are_h) {
					segY = y + are_h;
				}
				segX = x;
				break;
			case 3:
				segX += gridW;
				if (segX > x + are_w) {
					segX = x + are_w;
				}
				segY = y;
				break;
			case 4:
				segX -= gridW ;
				if (segX < x - are_w) {
					segX = x - are_w;
				}
				segY = y;
				break;
			}
		}
		// 不碰撞
		return 3000;
	}

	/**
	 * 获得两个对象的碰撞矩形及碰撞结果
	 * 
	 * @param role1
	 *            对象1
	 * @param mode1
	 *            对象1的检测模式
	 * @param role2
	 *            对象2
	 * @param mode2
	 *            对象2的检测模式
	 * @param direct
	 *            检测方向
	 * @return int[9] 0-3 对象1矩形(x,y,width,height)，4-7 对象2矩形，8 碰撞结果；
	 *         无有效碰撞返回null
	 */
	public int[] checkObjectCollision(Origin role1, int mode1, Origin role2,
			int mode2, int direct) {
		// A new result array per call: role1's box in 0..3, role2's in 4..7, the coded result in
		// 8.
		int[] v = new int[9];
		// 获得角色1碰撞区数据
		getColliArea(role1, area1);
		for (int i = 0; i < area1.length; i++) {
			v[i] = area1[i];
		}

		// 获得角色2碰撞区数据
		getColliArea(role2, area2);
		for (int i = 0; i < area2.length; i++) {
			v[i + 4] = area2[i];
		}
		int colli_state;
		// 判断有效碰撞级别
		switch (mode1) {
		// Mode 2 collapses role1's box to a zero-height line at y - height, just below its lowest
		// row, so only what lies under its feet can be reached.
		case 2:
			v[1] = v[1] - v[3];
			v[3] = 0;
			break;
		}
		colli_state = checkRectCollision(v[0], v[1], v[2], v[3], v[4], v[5],
				v[6], v[7], direct);
		// Role2's type and 500 are added to the level: for type 3 an overlap gives 1503 and is
		// returned, while no collision gives 3503 and returns null.
		v[8] = role2.type + colli_state + 500;
		return (v[8] >= 1000 && v[8] < 3000) ? v : null;
	}

	/**
	 * 获得碰撞区域的坐标
	 * 
	 * @param role
	 *            对象
	 * @param area
	 *            输出，矩形碰撞数据，[0:x,1:y,2:width,3:height]
	 */
	public void getColliArea(Origin role, int area[]) {
		int type = role.type;
		// 取碰撞检测数据
		int frame = role.colliFrame[0];
		// A frame at or beyond the table leaves area untouched, so it keeps what the previous call
		// wrote; frame -1 yields an empty box.
		if (frame < Actor.resoure[type].colliData.length) {
			if (frame == -1) {
				area[3] = 0;
				area[2] = 0;
				area[1] = 0;
				area[0] = 0;
			} else {
				// 碰撞区坐标以角色坐标为基点，按朝向取左右
				area[0] = role.x
						+ (role.face == 1 ? Actor.resoure[type].colliData[frame][1]
								: -(Actor.resoure[type].colliData[frame][1] + Actor.resoure[type].colliData[frame][3]));
				// Index 1 of the frame's entry is the x offset, 2 the y offset, 3 the width, 4 the
				// height. A face other than 1 mirrors the box: x 100, offset 5, width 10 covers
				// 105..114 for face 1 and 85..94 otherwise.
				area[1] = role.y - Actor.resoure[type].colliData[frame][2];
				area[2] = Actor.resoure[type].colliData[frame][3];
				area[3] = Actor.resoure[type].colliData[frame][4];
			}
		}
	}

	/**
	 * 矩形与斜边的碰撞检测，需要时矫正对象坐标
	 * 
	 * @param role
	 *            对象
	 * @param kx
	 *            斜角x运动方向值
	 * @param ky
	 *            斜角y运动方向值
	 * @param length
	 *            斜角平面长度
	 * @param flg
	 *            翻转标志
	 * @param direct
	 *            检测方向，为0时取对象的移动方向
	 * @return 是否碰撞
	 */
	protected boolean checkHypotenuseCollission(Origin role, int x, int y,
			int width, int height, int x1, int y1, int kx, int ky, int length,
			int flg, int direct) {
		boolean result = false;

		int direct_ = 0;

		// Corners of the moving rectangle go into the shared coords array, laid out as in
		// getCoords.
		getCoords(x, y, width, height, coords);

		// With direct 0 the role's own move is read, so role must not be null then.
		if (direct == 0) {
			direct_ = role.move;
		} else {
			direct_ = direct;
		}

		// Only flg 0 is handled, and a kx of zero matches neither branch; both cases return false.
		switch (flg) {
		case 0:
			if (kx > 0) {
				// 右上->左下斜边
				/**
				 * 0----1 | | | | 3----2
				 */
				int point = 2;
				// Corner 2 is the bottom-right (x + width - 1, y - height + 1); the slope's height
				// at column c is y1 + (c - x1) * ky / kx.
				switch (direct_) {
				case 2:
					// 向下碰撞，取右下角
					if (coords[point * 2] < x1 + length
							&& coords[point * 2] >= x1) {// 有斜边落点
						// 斜边落点
						if (coords[point * 2 + 1] <= y1
								+ 2
								+ (coords[point * 2] - x1) * ky / kx) {// 在斜边下方
							// Lifts the role so the corner ends 2 above the slope: x1 40, y1 100
							// and corner (45, 101) give slope 105 and role.y += 5 - 1 + 2, leaving
							// the corner at 107.
							if (null != role) {
								role.y += ((coords[point * 2] - x1) * ky / kx)
										- (coords[point * 2 + 1] - y1) + 2;
							}
							result = true;
						}
					} else {
						// Beyond the slope's horizontal span, only its top end inside the
						// rectangle counts, and the role is lifted so its bottom sits one above
						// that end.
						if (isInRect(x1 + length - 1, length * ky / kx + y1, coords)) {// 斜边顶端在矩形内
							if (null != role) {
								role.y += (length * ky / kx + y1)
										- coords[5] + 1;
							}
							result = true;
						}
					}
					break;
				// Moving right, the bottom-right corner must lie within the slope's vertical span
				// and at or beyond the slope plus one; the correction is applied to y, not x.
				case 8:
					// 向右碰撞，取右下角
					if (coords[point * 2 + 1] < y1 + length * ky / kx
							&& coords[point * 2 + 1] >= y1) {// 有斜边落点
						// 斜边落点
						if (coords[point * 2] >= x1 + 1
								+ (coords[point * 2 + 1] - y1) * kx / ky) {// 越过斜边
							if (null != role) {
								role.y += ((coords[point * 2] - x1) * ky / kx)
										- (coords[point * 2 + 1] - y1);
							}
							result = true;
						}
					} else {
						// Otherwise the slope's foot (x1, y1) inside the rectangle pushes the role
						// left until its right edge is at x1 - 1.
						if (isInRect(x1, y1, coords)) {
							if (null != role) {
								role.x -= coords[2 * 2] - x1 + 1;
							}
							result = true;
						}
					}
					break;
				}
			} else if (kx < 0) {
				// 左上->右下斜边
				/**
				 * 0----1 | | | | 3----2
				 */
				int point = 3;
				// Corner 3 is the bottom-left; here the slope falls from y1 at x1 by ky / -kx per
				// pixel, and x1 itself is outside the span.
				switch (direct_) {
				case 2:
					// 向下碰撞，取左下角
					if (coords[point * 2] < x1 + length
							&& coords[point * 2] > x1) {// 有斜边落点
						// 斜边落点
						if (coords[point * 2 + 1] <= y1
								+ 2
								- (coords[point * 2] - x1) * ky / -kx) {// 在斜边下方
							if (null != role) {
								role.y += (y1 - coords[point * 2 + 1])
										- (coords[point * 2] - x1) * ky / -kx
										+ 2;
							}
							result = true;
						}
					} else {
						// Beyond the span, the slope's top (x1, y1) inside the rectangle lifts the
						// role's bottom to y1 + 2.
						if (isInRect(x1, y1, coords)) {// 斜边顶端在矩形内
							if (null != role) {
								role.y += (y1 - coords[5]) + 2;
							}
							result = true;
						}
					}
					break;
				// Moving left uses the slope's vertical span below y1; beyond it, the slope's
				// lower end inside the rectangle pushes the role right until its left edge is one
				// past that end.
				case 4:
					// 向左碰撞，取左下角
					if (coords[point * 2 + 1] < y1
							&& coords[point * 2 + 1] >= y1 - length * ky / -kx) {// 有斜边落点
						// 斜边落点
						if (coords[point * 2] <= (y1 - coords[point * 2 + 1])
								* -kx / ky + x1) {// 越过斜边
							if (null != role) {
								role.y += (y1 - coords[point * 2 + 1])
										- (coords[point * 2] - x1) * -ky / kx;
							}
							result = true;
						}
					} else {
						if (isInRect(x1 + length - 1, y1 - length * ky / -kx,
								coords)) {
							if (null != role) {
								role.x += (x1 + length - 1)
										- coords[6] + 1;
							}
							result = true;
						}
					}
					break;
				}

			}
			break;
		}

		return result;
	}

	/**
	 * 判断坐标是否在矩形内
	 * 
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 * @param coords
	 *            [8] 矩形坐标
	 * @return 是否在矩形内
	 */
	public boolean isInRect(int x, int y, int[] coords) {

		// Bounds are inclusive, with coords[0]..coords[2] as x and coords[5]..coords[3] as y, so a
		// point on the edge is inside.
		if (x >= coords[0] && x <= coords[2] && y >= coords[5]
				&& y <= coords[3]) {
			return true;
		}
		return false;
	}

	/**
	 * 检测两个矩形的碰撞情况
	 * 
	 * @param x1
	 *            矩形1 x
	 * @param y1
	 *            矩形1 y
	 * @param width1
	 *            矩形1 width
	 * @param height1
	 *            矩形1 height
	 * @param x2
	 *            矩形2 x
	 * @param y2
	 *            矩形2 y
	 * @param width2
	 *            矩形2 width
	 * @param height2
	 *            矩形2 height
	 * @param direct
	 *            比较方向
	 * @return 碰撞级别：1000 重叠，2000 边缘相邻，3000 无碰撞
	 */
	protected int checkRectCollision(int x1, final int y1, final int width1,
			final int height1, int x2, final int y2, final int width2,
			final int height2, int direct) {
		// 区域的各个点的坐标
		getCoords(x1, y1, width1, height1, coords1);
		getCoords(x2, y2, width2, height2, coords2);
		// Only a rectangle with both sides zero takes this exit; a single zero side still goes
		// through the tests.
		if ((width1 == 0 && height1 == 0) || (width2 == 0 && height2 == 0)) {
			return 3000;
		}
		// 遍历两矩形的4点坐标是否落在对方矩形内
		for (int i = 0; i < 4; i++) {
			// 检测A矩形4个点是否含在B矩形内
			if (coords1[i * 2] >= coords2[0] && coords1[i * 2] <= coords2[2]) {
				// Inclusive tests: rectangles sharing just one row or column already count as
				// overlapping.
				if (coords1[i * 2 + 1] <= coords2[3]
						&& coords1[i * 2 + 1] >= coords2[5]) {
					// x点在坐标,y点在坐标
					return 1000;
				}
			}

			// 检测B矩形4个点是否含在A矩形内
			if (coords2[i * 2] >= coords1[0] && coords2[i * 2] <= coords1[2]) {
				if (coords2[i * 2 + 1] <= coords1[3]
						&& coords2[i * 2 + 1] >= coords1[5]) {
					return 1000;
				}
			}
		}

		// 两矩形十字交叉重叠
		if (coords2[0] >= coords1[0] && coords2[2] <= coords1[2]
				&& coords2[1] >= coords1[3] && coords2[7] <= coords1[5]) {
			return 1000;
		}
		// The corner tests miss a plus-shaped crossing where neither rectangle has a corner inside
		// the other; these checks catch one rectangle spanning the other vertically while sitting
		// inside it horizontally, in either order.
		if (coords1[0] >= coords2[0] && coords1[2] <= coords2[2]
				&& coords1[1] >= coords2[3] && coords1[7] <= coords2[5]) {
			return 1000;
		}

		// No overlap, so touching is checked only on the side named by direct: for 1, rect1 at x
		// 0..9 with top 39 under rect2 at x 5..14 with bottom 40 gives 2000.
		switch (direct) {
		case 1:
			if (coords1[1] == coords2[5] - 1
					&& ((coords1[0] >= coords2[0] && coords1[0] <= coords2[2])
							|| (coords1[2] >= coords2[0] && coords1[2] <= coords2[2])
							|| (coords2[0] >= coords1[0] && coords2[0] <= coords1[2]) 
							|| (coords2[2] >= coords1[0] && coords2[2] <= coords1[2]))) {// 上边紧贴对方下边
				return 2000;
			}
			break;
		case 2:
			if (coords1[5] == coords2[1] + 1
					&& ((coords1[0] >= coords2[0] && coords1[0] <= coords2[2])
							|| (coords1[2] >= coords2[0] && coords1[2] <= coords2[2])
							|| (coords2[0] >= coords1[0] && coords2[0] <= coords1[2]) 
							|| (coords2[2] >= coords1[0] && coords2[2] <= coords1[2]))) {// 下边紧贴对方上边
				return 2000;
			}
			break;
		case 4:
			if (coords1[0] == coords2[2] + 1
			&& ((coords1[1] <= coords2[1] && coords1[1] >= coords2[7])
					|| (coords1[7] <= coords2[1] && coords1[7] >= coords2[7])
					|| (coords2[1] <= coords1[1] && coords2[1] >= coords1[7])
					|| (coords2[7] <= coords1[1] && coords2[7] >= coords1[7]))) {// 左边紧贴对方右边
				return 2000;
			}

			break;
		case 8:
			if (coords1[2] == coords2[0] - 1
			&& ((coords2[1] <= coords1[1] && coords2[1] >= coords1[7])
					|| (coords2[7] <= coords1[1] && coords2[7] >= coords1[7])
					|| (coords1[1] <= coords2[1] && coords1[1] >= coords2[7]) || (coords1[7] <= coords2[1] && coords1[7] >= coords2[7]))) {// 右边紧贴对方左边
				return 2000;
			}
			break;
		}

		// 无碰撞
		return 3000;
	}

	/**
	 * 对象与对象碰撞检测，需要时矫正对象1的坐标
	 * 
	 * @param role1
	 *            对象1
	 * @param role2
	 *            对象2
	 * @param dir
	 *            碰撞方向
	 * @param needCheckDirect
	 *            检测方式
	 * @param isCorrect
	 *            是否矫正坐标
	 * @return 碰撞结果，对象为空返回-1，无有效碰撞返回3000
	 */
	protected int correctObjectCollision(Origin role1, Origin role2, int dir, int needCheckDirect, boolean isCorrect) {
		// Either role being null returns -1 before any lookup.
		if (role1 == null) {
			return -1;
		} else if (role2 == null) {
			return -1;
		} else {
			// 检测实体碰撞数据
			int[] hit = null;

			// needCheckDirect 2 compares role1's feet line (mode 2) with role2; any other value
			// compares the full boxes.
			switch (needCheckDirect) {
			case 2:
				hit = checkObjectCollision(role1, 2, role2, 3, dir);
				if (hit != null) {
					// 不取无碰撞和穿透碰撞数据
					if (hit[8] >= 1000 && hit[8] < 2000) {
						// Overlap is acted on only when dir is 2; with another dir nothing matches
						// and 3000 is returned.
						switch (dir) {
						case 2:
							if (isCorrect) {
								getCoords(hit[0], hit[1], hit[2], hit[3], getCoords_i_0);
								getCoords(hit[4], hit[5], hit[6], hit[7], getCoords_i_1);
								correctRectCollision(role1, getCoords_i_0,
										getCoords_i_1, dir);
							}
							// Role2's type plus 1500, e.g. 1507 for type 7; touching gives the
							// type plus 2500.
							return role2.type + 1000 + 500;
						}

					} else if (hit[8] >= 2000
							&& hit[8] < 3000) {
						return role2.type + 2000 + 500;
					}
				}
				break;
			default:
				hit = checkObjectCollision(role1, 1, role2, 1, dir);
				if (hit != null) {
					// 不取无碰撞和穿透碰撞数据
					if (hit[8] >= 1000 && hit[8] < 2000) {
						// Correction moves role1 only, using corner arrays rebuilt from the boxes
						// in hit.
						if (isCorrect) {

							getCoords(hit[0], hit[1], hit[2], hit[3], getCoords_i_2);
							getCoords(hit[4], hit[5], hit[6], hit[7], getCoords_i_3);
							correctRectCollision(role1, getCoords_i_2,
									getCoords_i_3, dir);
						}
						return role2.type + 1000 + 500;
					} else if (hit[8] >= 2000
							&& hit[8] < 3000) {
						return role2.type + 2000 + 500;
					}
				}
				break;
			}

			// 无碰撞
			return 3000;

		}
	}

	/**
	 * 按碰撞方向矫正对象1的坐标
	 * 
	 * @param role1
	 *            对象1
	 * @param coord1
	 *            对象1坐标点
	 * @param coord2
	 *            对象2坐标点
	 * @param direct
	 *            碰撞方向
	 */
	protected void correctRectCollision(Origin role1,
			int[] coord1, int[] coord2, int direct) {
		// Bits are tested in the order 1, 2, 4, 8 and only the first one set applies, so a
		// combined direction such as 5 corrects vertically only.
		if ((direct & 1) == 1) {
			// Moves role1 down until its top is one below coord2's bottom: top 45 against bottom
			// 40 gives y -= 6, top 39.
			role1.y -= coord1[1] - coord2[5] + 1;
		} else if ((direct & 2) == 2) {
			// Moves role1 up until its bottom is two above coord2's top: bottom 55 against top 59
			// gives y += 6.
			role1.y += coord2[1] - coord1[5] + 2;
		} else if ((direct & 4) == 4) {
			// Moves role1 right until its left edge is one past coord2's right edge.
			role1.x += coord2[2] - coord1[0] + 1;
		} else if ((direct & 8) == 8) {
			// Moves role1 left until its right edge is one before coord2's left edge.
			role1.x -= coord1[2] - coord2[0] + 1;
		}
	}

	/** 计算矩形四角坐标 */
	public int[] getCoords(int x, int y, int width, int height) {
		// Corners as (x, y) pairs in the order top-left, top-right, bottom-right, bottom-left;
		// edges are inclusive, so width 20 at x 40 ends at 59.
		int[] coords = new int[8];

		coords[0] = x;// x坐标
		coords[1] = y;// y坐标
		coords[2] = x + width - 1;// x坐标
		coords[3] = y;// y坐标
		coords[4] = x + width - 1;// x坐标
		coords[5] = y - height + 1;// y坐标
		coords[6] = x;// x坐标
		coords[7] = y - height + 1;// y坐标

		return coords;
	}
}
