/*
 * Static helpers for a MIDP game: readers for count-prefixed arrays and strings stored in
 * resources, a rebuilder that turns a compact image resource into a full PNG, palette recoloring,
 * and small integer math, random, search and rectangle-overlap routines. Every array reader reads
 * a signed 16-bit count before each nesting level and catches its own exceptions, so callers get
 * null or a partly filled result instead of an error. readPngToByte records each chunk's offset
 * and length in tempData1 while writing, then patches the CRCs once the full byte array exists.
 * getPalettedImage reuses that output, finds the palette chunk, edits colors and recomputes only
 * that chunk's CRC. The static buffers tempData1, tempData, parameter and the flag isChangeUi are
 * overwritten by each call that uses them.
 */
package com.fendelix.game;

import com.android.Util.AndroidUtil;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class XUtils implements GameCons, PhyCons {

	// ******* Points in frame ******

		public void getCoords(int x, int y, int width, int height, int[] coords) {
		// Writes the four corners clockwise as x,y pairs, with y as the bottom edge and the box
		// extending toward smaller y; x=0, y=9, width=10, height=10 gives (0,9), (9,9), (9,0),
		// (0,0).
		coords[0] = x;
		coords[1] = y;
		coords[2] = x + width - 1;
		coords[3] = y;
		coords[4] = x + width - 1;
		coords[5] = y - height + 1;
		coords[6] = x;
		coords[7] = y - height + 1;
	}

	/**
	 * Stays null until the first update_crc call builds it through make_crc_table.
	 */
	private static int[] crc_table; // table of CRCs of all 8-bit messages
	public static int lines_per_page; 

	public static byte[] modulus = { 0, 1, -1 };

	/* font */
	public static Font fonts[] = { Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL),
			Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_MEDIUM),
			Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE) };

	private static Random random = new Random();

	/* direction modulus ,used to trans image */
		public static final int transforms[] = { 0, 5, 3, 6, 2, 4, 1, 7 };

	/**
	 * Each entry is its index plus four, wrapping at eight.
	 */
	public static int[] leftTrans = { 4, 5, 6, 7, 0, 1, 2, 3 };
	
	/**
	 * Identity mapping except that indices 5 and 7 are swapped.
	 */
	public static int[] tempTrans ={0 ,1 , 2, 3, 4 ,7, 6, 5};
	// used to judge actions
	// 判断判断图像是否动作已改变
		public static boolean isChangeUi = false;

	public static int page_nums = 0;

	public static int str_index = -1;
	
	public static int lines = 0;

	// cos/sin pairs in 16.16 fixed point, 15 degree steps
	public static final int[][] angleData = { { 65536, 0 },
			{ 63303, 16962 }, { 56756, 32768 }, { 46341, 46341 },
			{ 32768, 56756 }, { 16962, 63303 }, { 0, 65536 },
			{ -16962, 63303 }, { -32768, 56756 }, { -46341, 46341 },
			{ -56756, 32768 }, { -63303, 16962 }, { -65536, 0 },
			{ -63303, -16962 }, { -56756, -32768 }, { -46341, -46341 },
			{ -32768, -56756 }, { -16962, -63303 }, { 0, -65536 },
			{ 16962, -63303 }, { 32768, -56756 }, { 46341, -46341 },
			{ 56756, -32768 }, { 63303, -16962 }, { 65536, 0 } };

	public static void setCommanState(byte[] c, int state) {
		// The old current state must be copied into c[1] before c[0] is overwritten, so the pair
		// always holds current and previous; this byte overload leaves isChangeUi untouched.
		c[1] = c[0];
		c[0] = (byte) state;
	}

		public static void setCommanState(int[] c, int state) {
		c[1] = c[0];
		c[0] = state;
		// isChangeUi becomes true only when neither the new state nor the previous one equals any
		// of the six listed codes; one match in either slot makes it false.
		if ((c[0] != 32) &&
			(c[1] != 32) &&
			(c[0] != 38) &&
			(c[1] != 38) &&
			(c[0] != 33) &&
			(c[1] != 33) &&
			(c[0] != 34) &&
			(c[1] != 34) &&
			(c[0] != 35) &&
			(c[1] != 35) &&
			(c[0] != 37) &&
			(c[1] != 37)) {
			isChangeUi = true;
		} else {
			isChangeUi = false;
		}
	}

	/* sqrt root method for finding the int of a number */
		public static int sqrt(long i) {
		// Bit-by-bit integer square root that returns the floor. Because k starts at 2^20, results
		// are exact only for inputs below 2^22. Example sqrt(10): the larger k values exceed i,
		// then k=4 leaves i=6, j=4, and k=1 leaves i=1, j=3, so it returns 3.
		int j = 0;
		for (int k = 1048576; k != 0; k >>= 2) {
			int l = j + k;
			j >>= 1;
			if (l <= i) {
				i -= l;
				j += k;
			}
		}

		return j;
	}

	public static int get2x(int x) {
		return x * x;
	}

	public static int getnx(int x, int n) {
		// Repeated multiplication, so n of zero or less returns 1 and large results wrap around
		// int.
		int num = 1;
		for (int i = 0; i < n; i++) {
			num *= x;
		}
		return num;
	}

	public static void drawRound(int Ox, int Oy, int r, int color, Graphics g) {
		g.setColor(color);
		// With the arc size equal to the full box, drawRoundRect draws a circle of diameter 2r
		// centred on (Ox, Oy).
		g.drawRoundRect(Ox - r, Oy - r, (r + r), (r + r), (r + r), (r + r));
	}

	public static byte[] getBytes(long num, int len) {
		// Big-endian: the most significant of the low len bytes comes first, so getBytes(0x0102,
		// 2) gives {1, 2}.
		byte[] rtn = new byte[len];
		for (int i = len - 1, j = 0; i >= 0; i--, j++) {
			rtn[j] = (byte) ((num >> i * 8) & 0xFF);
		}

		return rtn;
	}

	public static long _getNum(byte[] b) {
		long rtn = 0;

		// Big-endian inverse of getBytes. For lengths 1 and 2 each term is cast to byte or short,
		// so a set top bit yields a negative result; {0x01, 0x02} gives 258. Lengths other than 1,
		// 2, 4 and 8 add nothing and return 0.
		if (b != null) {
			int len = b.length;

			for (int i = len - 1, j = 0; i >= 0; i--, j++) {
				switch (len) {
				case 1:
					rtn += ((byte) ((b[j] & 0xFF) << i * 8));
					break;

				case 2:
					rtn += ((short) ((b[j] & 0xFF) << i * 8));
					break;

				case 4:
					rtn += (((b[j] & 0xFF) << i * 8));
					break;

				case 8:
					rtn += (((long) (b[j] & 0xFF) << i * 8));
					break;
				}

			}

		} else {
			// A null array returns -Integer.MAX_VALUE instead of throwing.
			return -Integer.MAX_VALUE;
		}

		return rtn;
	}

	protected static long getNum(byte[] b) {
		long rtn = 0;

		// No null check, so the caller must pass an array; {0x02, 0x01} read little-endian gives
		// 258.
		int len = b.length;

		// Unlike _getNum, bytes are read little-endian here.
		for (int i = 0; i < len; i++) {
			switch (len) {
			case 1:
				rtn += ((byte) ((b[i] & 0xFF) << i * 8));
				break;

			case 2:
				rtn += ((short) ((b[i] & 0xFF) << i * 8));
				break;

			case 4:
				rtn += (((b[i] & 0xFF) << i * 8));
				break;

			case 8:
				rtn += (((long) (b[i] & 0xFF) << i * 8));
				break;
			}

		}

		return rtn;
	}

	/** ************read methods--3d--8bit**************** */

	public static byte[][][] getByte3DArray(String fileName) {
		// Reads a short outer count, then for each entry a short count of rows, each row being a
		// short length followed by that many bytes.
		byte[][][] rtn = null;

		// 设置一个文件读取对象
		try {
			InputStream stream = AndroidUtil.getResourceAsStream(
					fileName);
			DataInputStream dis = new DataInputStream(stream);

			int t = dis.readShort();

			// A count of zero or less leaves rtn null; the loop then throws, the catch swallows
			// it, and the method returns null.
			if (t > 0) {
				rtn = new byte[t][][];
			}
			// 创建一个byte[][][]三维数组
			for (int i = 0; i < rtn.length; i++) {
				rtn[i] = new byte[dis.readShort()][];

				for (int j = 0; j < rtn[i].length; j++) {
					t = dis.readShort();
					rtn[i][j] = new byte[t];

					for (int k = 0; k < t; k++) {
						rtn[i][j][k] = dis.readByte();
					}
				}
			}

			// Reached only on success, because an exception skips straight to the empty catch.
			stream.close();
		} catch (Exception e) {
		}

		return rtn;
	}

	
	public static byte[][][][] getByte4DArray(String fileName) {
		// Same layout as getByte3DArray with one more short-counted nesting level.
		byte[][][][] rtn = null;
		try {
			// 建立输入流
			InputStream stream = AndroidUtil.getResourceAsStream(
					fileName);
			DataInputStream dis = new DataInputStream(stream);
			// 建立容量
			int t = dis.readShort();
			if (t > 0) {
				rtn = new byte[t][][][];
			}

			for (int i = 0; i < rtn.length; i++) {
				rtn[i] = new byte[dis.readShort()][][];

				for (int m = 0; m < rtn[i].length; m++) {
					t = dis.readShort();
					rtn[i][m] = new byte[t][];

					for (int j = 0; j < rtn[i][m].length; j++) {
						t = dis.readShort();
						rtn[i][m][j] = new byte[t];

						for (int k = 0; k < t; k++) {
							rtn[i][m][j][k] = dis.readByte();
						}
					}
				}
			}

			stream.close();
		} catch (Exception e) {
		}

		return rtn;
	}

	/** ************read methods--3d--16bit**************** */

	public static short[][][] getShort3DArray(InputStream stream) {

		// Unlike the resource-name readers, this one neither opens nor closes the stream, so the
		// caller owns it. A count of zero yields an empty array instead of null.
		short[][][] rtn = null;

		if (stream != null) {
			try {
				DataInputStream dis = new DataInputStream(stream);

				int t = dis.readShort();

				if (t >= 0) {
					rtn = new short[t][][];
				}

				for (int i = 0; i < rtn.length; i++) {
					rtn[i] = new short[dis.readShort()][];

					for (int j = 0; j < rtn[i].length; j++) {
						t = dis.readShort();
						rtn[i][j] = new short[t];

						for (int k = 0; k < t; k++) {
							rtn[i][j][k] = dis.readShort();
						}
					}
				}
			} catch (Exception e) {
			}
		}

		return rtn;
	}

	/** ************read methods--1d--8bit**************** */

	public static byte[] getByteArray(InputStream stream) {
		// Closing dis also closes the passed stream, so the stream cannot be read again
		// afterwards.
		byte[] rtn = null;
		DataInputStream dis;
		int t = 0;
		if (stream != null) {

			dis = new DataInputStream(stream);
			try {
				t = dis.readShort();
				if (t > 0) {
					rtn = new byte[t];
				}

				for (int i = 0; i < rtn.length; i++) {
					rtn[i] = dis.readByte();
				}
				dis.close();

			} catch (Exception e) {
			}
		}
		return rtn;
	}

	/** ************read methods--2d--8bit**************** */

	public static byte[][] getByte2DArray(String fileName) {
		byte[][] rtn = null;

		try {
			InputStream stream = AndroidUtil.getResourceAsStream(
					fileName);
			DataInputStream dis = new DataInputStream(stream);

			int t = dis.readShort();

			if (t >= 0) {
				rtn = new byte[t][];
			}

			for (int i = 0; i < rtn.length; i++) {
				rtn[i] = new byte[dis.readShort()];

				for (int j = 0; j < rtn[i].length; j++) {
					rtn[i][j] = dis.readByte();
				}
			}

			stream.close();
		} catch (Exception e) {
		}

		return rtn;
	}

	/** ************read methods--1d--32bit**************** */

	public static int[] getIntArray(InputStream stream) {
		// Reads a short count followed by that many 32-bit big-endian ints, and closes the stream
		// when done.
		int[] rtn = null;

		if (stream != null) {
			DataInputStream dis = new DataInputStream(stream);

			try {
				int t = dis.readShort();

				if (t > 0) {
					rtn = new int[t];
				}

				for (int i = 0; i < rtn.length; i++) {
					rtn[i] = dis.readInt();
				}

				dis.close();

			} catch (Exception e) {
			}

		}

		return rtn;
	}

	public static InputStream getInputStream(String fileName) {
		InputStream stream = null;
		// Returns null when the lookup throws, which the stream-taking readers treat as "nothing
		// to read".
		try {
			stream = AndroidUtil.getResourceAsStream(
					fileName);

		} catch (Exception e) {
		}

		return stream;

	}

	/** ************read methods--2d--16bit**************** */

	public static short[][] getShort2DArray_new(InputStream stream) {
		// Rectangular layout: a row count and a single column count shared by all rows, followed
		// by the values row by row.
		short[][] rtn = null;

		if (stream != null) {
			try {
				DataInputStream dis = new DataInputStream(stream);

				int t = dis.readShort();
				int t1 = dis.readShort();
				if (t >= 0) {
					rtn = new short[t][];
				}

				for (int i = 0; i < rtn.length; i++) {
					rtn[i] = new short[t1];

					for (int j = 0; j < rtn[i].length; j++) {
						rtn[i][j] = dis.readShort();
					}
				}
			} catch (Exception e) {
			}
		}

		return rtn;
	}

	/**
	 * The second header short is a fixed innermost length, while each outer entry carries its own
	 * row count.
	 */
	public static short[][][] getShort3DArray_new(InputStream stream) {
		short[][][] rtn = null;

		if (stream != null) {
			try {
				DataInputStream dis = new DataInputStream(stream);

				int t = dis.readShort();
				int t1 = dis.readShort();

				if (t >= 0) {
					rtn = new short[t][][];
				}

				for (int i = 0; i < rtn.length; i++) {
					int t2 = dis.readShort();
					rtn[i] = new short[t2][];

					for (int j = 0; j < rtn[i].length; j++) {
						rtn[i][j] = new short[t1];

						for (int k = 0; k < t1; k++) {
							rtn[i][j][k] = dis.readShort();
						}
					}
				}
			} catch (Exception e) {
			}
		}

		return rtn;
	}

	public static short[][] getShort2DArray(InputStream stream) {
		// Each row has its own short length, unlike getShort2DArray_new.
		short[][] rtn = null;

		if (stream != null) {

			try {
				DataInputStream dis = new DataInputStream(stream);

				int t = dis.readShort();

				if (t >= 0) {
					rtn = new short[t][];
				}

				for (int i = 0; i < rtn.length; i++) {
					rtn[i] = new short[dis.readShort()];

					for (int j = 0; j < rtn[i].length; j++) {
						rtn[i][j] = dis.readShort();
					}
				}
			} catch (Exception e) {
			}
		}

		return rtn;
	}

	/**
	 * The passed array is returned unchanged only when the count read is negative; otherwise a new
	 * array replaces it. Errors are printed and whatever has been filled so far is returned.
	 */
	public static final int[][] getInt2DArray(InputStream stream, int rtn[][]) {
		try {
			DataInputStream dis = new DataInputStream(stream);
			int t = dis.readShort();
			if (t >= 0) {
				rtn = new int[t][];
			}
			for (int i = 0; i < rtn.length; i++) {

				rtn[i] = new int[dis.readShort()];

				for (int j = 0; j < rtn[i].length; j++) {
					rtn[i][j] = dis.readInt();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rtn;
	}

	public static int isByteInArray(byte value, byte[] array) {
		int i = -1;
		// i == 0 返回第一个位置
		for (i = 0; i < array.length; i++) {
			if (value == array[i]) {
				return i;
			}
		}

		return -1;
	}

	public static int isIntInArrayFirst(int value, short[][] array) {
		int i = -1;
		// i == 0 返回第一个位置
		for (i = 0; i < array.length; i++) {
			if (value == array[i][0]) {
				return i;
			}
		}
		return -1;
	}

	public static void isShortInArrayFirst(short value, short[][] array,
			short[] attackGlobalFrame) {
		int j = 0;
		// 1000 marks an unused slot, so after the scan slot 0 holds the first row whose column 0
		// equals value and slot 1 holds the second, or keeps 1000.
		attackGlobalFrame[0] = 1000;
		attackGlobalFrame[1] = 1000;
		// i == 0 返回第一个位置
		for (int i = 0; i < array.length; i++) {
			if (value == array[i][0]) {
				attackGlobalFrame[j] = (short) i;
				j++;
			}
		}
		if(j == 0){
			attackGlobalFrame = null;
		}
	}
		
	public static int isCharInArray(char value, char[] array) {
		int i = -1;
		// i == 0 返回第一个位置
		for (i = 0; i < array.length; i++) {
			if (value == array[i]) {
				return i;
			}
		}
		return -1;
	}

	public static int isIntegerInArray(int value, int[] array) {
		int i = -1;
		// i == 0 返回第一个位置
		for (i = 0; i < array.length; i++) {
			if (value == array[i]) {
				return i;

			}
		}
		return -1;
	}

	public static int cmyk2rgb(int c, int m, int y, int k) {
		// Inputs are percentages from 0 to 100, scaled to 0..255 before applying the key. c=m=y=0,
		// k=0 gives 0xFFFFFF, while k=100 gives 0 for every channel.
		c = ((c * 255) / 100);
		m = ((m * 255) / 100);
		y = ((y * 255) / 100);
		k = ((k * 255) / 100);
		int r = (255 - c) * (255 - k) / 255;
		int g = (255 - m) * (255 - k) / 255;
		int b = (255 - y) * (255 - k) / 255;

		return ((r << 16) + (g << 8) + b);
	}

	public static Image createImage(String path) {
		Image image = null;
		try {
			// Load failures return null instead of throwing, and the same holds for the sized
			// overload below.
			image = Image.createImage(path);
		} catch (Exception e) {
		}

		return image;
	}

	public static Image createImage(int width, int height) {
		Image image = null;
		try {
			image = Image.createImage(width, height);
		} catch (Exception e) {
		}

		return image;
	}

	public static void drawRegionImage(Graphics g, Image image, int x, int y,
			int anchor, int manipulation, int resX, int resY, int resW, int resH) {
		// manipulation indexes transforms, so it must be 0..7.
		g.drawRegion(image, resX, resY, resW, resH, transforms[manipulation], x,
				y, anchor);
	}

	public static int getUnsigRandom(int factor) {
		// 产生一个随机数
		return (random.nextInt() & 0x7FFFFFFF) % factor;
	}

	/**
	 * Uses a separate generator from getUnsigRandom, with the same masking and range rule.
	 */
	static Random rnd = new Random();

	public static int getRandom(int max) {
		return (rnd.nextInt() & 0x7FFFFFFF) % max;
	}

	public static int getIntDigit(int num) {
		// Counts characters of the decimal text, so the minus sign counts as a digit: -5 gives 2.
		return (num + "").length();
	}

	/*
	 * return int value that has lest number bit
	 */
	public static int getLeastInt(int bit) {
		// Returns the smallest number with that many digits: 3 gives 100, and 1 or less gives 1.
		int n = 1;

		for (int i = 0; i < bit - 1; i++) {
			n *= 10;
		}
		return n;
	}

	public static int getFontWidth(Font font) {
		// Measures a single CJK character and uses its width as the per-character width.
		return font.stringWidth("字");
	}

	/** ************read methods--4d--strings**************** */

	public static String[][][][] get4DStrings(String fileName) {
		// Four short-counted nesting levels; each string is a byte length followed by that many
		// 16-bit chars.
		String[][][][] rtn = null;
		StringBuffer strb = new StringBuffer();

		// 设置一个文件读取对象
		try {
			InputStream stream = AndroidUtil.getResourceAsStream(
					fileName);
			DataInputStream dis = new DataInputStream(stream);

			int t = dis.readShort();

			if (t > 0) {
				rtn = new String[t][][][];
			}
			for (int m = 0; m < rtn.length; m++) {
				rtn[m] = new String[dis.readShort()][][];
				for (int n = 0; n < rtn[m].length; n++) {
					t = dis.readShort();
					rtn[m][n] = new String[t][];
					for (int i = 0; i < rtn[m][n].length; i++) {

						t = dis.readShort();

						rtn[m][n][i] = new String[t];
						try {
						for (int j = 0; j < rtn[m][n][i].length; j++) {
							// A byte length above 127 reads as negative, so such a string comes
							// out empty.
							int num = dis.readByte();

							for (int k = 0; k < num; k++) {
								strb.append((char) dis.readShort());
							}
							rtn[m][n][i][j] = strb.toString();
							strb = new StringBuffer();
						}
						}catch (Exception e) {
							// A read failure inside one row returns the array filled so far, with
							// later slots left null.
							return rtn;
						}
					}
				}

			}

			stream.close();
		} catch (Exception e) {
		}

		return rtn;
	}

	public static String[][] get2DStrings(String fileName) {
		// Same string encoding as get4DStrings, with only one short-counted level above the
		// strings.
		String[][] rtn = null;
		StringBuffer strb = new StringBuffer();

		// 设置一个文件读取对象
		try {
			InputStream stream = AndroidUtil.getResourceAsStream(
					fileName);
			DataInputStream dis = new DataInputStream(stream);

			int t = dis.readShort();

			if (t > 0) {
				rtn = new String[t][];
			}
			for (int m = 0; m < rtn.length; m++) {
				rtn[m] = new String[dis.readShort()];

				try {
				for (int j = 0; j < rtn[m].length; j++) {
					int num = dis.readByte();

					for (int k = 0; k < num; k++) {
						strb.append((char) dis.readShort());
					}
					rtn[m][j] = strb.toString();
					strb = new StringBuffer();
				}
				}catch (Exception e) {
					return rtn;
				}
			}

			stream.close();
		} catch (Exception e) {
		}

		return rtn;
	}

	public static int getNumberChangeSize(int num) {
		return num;
	}

	/** **************************resources*********************** */

	/*
	 * 从传入的文件名读取图像，返回Image对象
	 */

	public static final Image readPngData(String strName) {

		// Turns the rebuilt PNG bytes into an Image; readPngToByte returns null on failure, and
		// this call then throws.
		byte[] _b = readPngToByte(strName);

		return Image.createImage(_b, 0, _b.length);

	}

	/**
	 * Rows are chunk start offset and data length, filled by readPngToByte for the CRC pass.
	 */
	public static int[][] tempData1 = new int[20][2];

	/*
	 * 从传入的文件名读取PNG图像，返回byte[]
	 */
	public final static byte[] readPngToByte(String strName) {

		// Resource layout: int width, int height, byte bit depth, byte color type; for indexed
		// images a palette length and bytes, an optional transparency block, then an image-data
		// length and bytes.
		byte[] pngBuffer = null;

		int chunkoffset = 0, chunkLength = 0;

		try {

			int n = 0, num = 0, getNumForChunk = 0;

			InputStream stream = AndroidUtil
					.getResourceAsStream(strName);

			DataInputStream dis = new DataInputStream(stream);

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			// Header\Length\Name
			// 写通用的 png头 ，开头标志
			out.write(getBytes(0X89504E47L, 4));
			// The output starts with the 8-byte PNG signature, so the first chunk begins at offset
			// 8.
			out.write(getBytes(0X0D0A1A0AL, 4));
			// 写ihdera
			chunkoffset += 8;
			// Header chunk: length 13, then type, width, height, depth and color type, with zeros
			// for the last three fields and a zero CRC to be patched later.
			out.write(getBytes(13L, 4));
			out.write(getBytes(0X49484452L, 4));

			// Width and height arrive as big-endian ints and are written back unchanged.
			int _width = dis.readInt(), _height = dis.readInt();
			// 图像宽度
			out.write(getBytes(_width, 4));
			// 图像高度
			out
					.write(getBytes(_height,
							4));

			// 获得该png图的位深
			byte bitDepth = dis.readByte();

			// Reset on each call; this method records at most four entries.
			tempData1 = new int[20][2];

			// 获得该png图的类型
			byte colorType = dis.readByte();

			// 写入图片的level以及位深
			out.write(bitDepth);

			// 写入图片的类型
			out.write(colorType);

			// 获得该png图的压缩方法
			out.write(getBytes(0L, 3));

			// 写入该png图的crc校验码
			out.write(getBytes(0L, 4));

			// 获得chunk的起始索引，便于CRC校验
			tempData1[n][0] = chunkoffset;
			// Entry 0 is the header at offset 8 with length 13.
			tempData1[n++][1] =13;
			// Each chunk takes its data length plus 12 bytes (length, type, CRC), so the next
			// offset is 8 + 13 + 12 = 33.
			chunkoffset += tempData1[n - 1][1] + 12;
			// 如果图像为索引，追加索引数据
			if (colorType == 3) {

				// Color type 3 is indexed, so a palette chunk with this many bytes follows the
				// header.
				chunkLength = dis.readInt();
				// plte数据写入
				out.write(getBytes(chunkLength, 4));
				out.write(getBytes(0X504C5445L, 4));
				byte[] temp1 = new byte[chunkLength];
				for (int j = 0; j < temp1.length; j++) {

					temp1[j] = (byte) (dis.read() & 0XFF);

				}

				// 写入plte
				out.write(temp1);
				// Zero placeholder, replaced by the real CRC after the buffer is built.
				out.write(getBytes(0L, 4));
				// 获得chunk的起始索引，便于CRC校验
				tempData1[n][0] = chunkoffset;
				tempData1[n++][1] = chunkLength;

				chunkoffset += tempData1[n - 1][1] + 12;

				// This int is either the transparency chunk type or, when that is absent, already
				// the image-data length.
				getNumForChunk = dis.readInt();
				if (getNumForChunk == 0X74524E53) {
					num = dis.read();

					// The count is a single byte, so 0 stands for 256 entries.
					if (num == 0) {
						num = 256;
					}
					out.write(getBytes(num, 4));
					out.write(getBytes(0X74524E53L, 4));
					int alphaIdx = dis.read();

					// Only the palette entry at alphaIdx becomes fully transparent; every other
					// entry gets alpha 255.
					for (int j = 0; j < num; j++) {
						if (j == alphaIdx) {

							out.write(0);
						} else {
							out.write(255);
						}
					}

					out.write(getBytes(0L, 4));
					// 获得chunk的起始索引，便于CRC校验
					tempData1[n][0] = chunkoffset;
					tempData1[n++][1] = num;

					chunkoffset += tempData1[n - 1][1] + 12;
					// After the transparency chunk, the next int is the image-data length.
					getNumForChunk = dis.readInt();
				} else {
					tempData1[n][0] = chunkoffset;
					tempData1[n++][1] = getNumForChunk;
				}

			} else if (colorType == 6) {
				// Color type 6 has no palette, so the next int is the image-data length directly;
				// for any other type the length stays 0 and an empty data chunk is written.
				getNumForChunk = dis.readInt();
			}

			out.write(getBytes(getNumForChunk, 4));
			out.write(getBytes(0X49444154L, 4));

			byte[] temp2 = new byte[getNumForChunk];
			for (int j = 0; j < temp2.length; j++) {
				temp2[j] = (byte) (dis.read() & 0XFF);

			}
			out.write(temp2);

			out.write(getBytes(0L, 4));
			// 获得chunk的起始索引，便于CRC校验
			tempData1[n][0] = chunkoffset;
			tempData1[n++][1] = getNumForChunk;

			chunkoffset += tempData1[n - 1][1] + 12;

			// end
			out.write(getBytes(0L, 4));
			out.write(getBytes(0X49454E44L, 4));
			// The end chunk has no data, so its CRC is fixed and is written directly instead of
			// being patched.
			out.write(getBytes(0XAE426082L, 4));

			pngBuffer = out.toByteArray();

			stream.close();

			out.close();

			// CRCs can only be written once the whole buffer exists, because each is written at an
			// offset inside the final array.
			for (int i = 0; i < n; i++) {
				CRCChecksum(pngBuffer, tempData1[i][0], tempData1[i][1]);
			}

		} catch (Exception e) {
		}

		return pngBuffer;
	}

	private final static void CRCChecksum(byte[] imgData, int chunkoffset,
			int chunkLength) {
		int sum;
		// The CRC covers the 4 type bytes plus the data, starting after the length field, and is
		// stored big-endian right after the data.
		sum = checksum(imgData, chunkoffset + 4, chunkLength + 4);
		imgData[(chunkoffset + 8 + chunkLength)] = (byte) ((sum >> 24) & 0XFF);
		imgData[(chunkoffset + 8 + chunkLength + 1)] = (byte) ((sum >> 16) & 0XFF);
		imgData[(chunkoffset + 8 + chunkLength + 2)] = (byte) ((sum >> 8) & 0XFF);
		imgData[(chunkoffset + 8 + chunkLength + 3)] = (byte) (sum & 0XFF);
	}

	private final static int checksum(byte[] buf, int off, int len) {
		// Final XOR with all ones completes the standard CRC-32.
		return (update_crc(buf, off, len) ^ 0xffffffff);
	}

	private final static int update_crc(byte[] buf, int off, int len) {

		int c = 0xffffffff, n;
		// Builds the table on first use; later calls reuse the shared static table.
		if (crc_table == null) {
			make_crc_table();
		}

		for (n = off; n < len + off; n++) {
			// Table-driven reflected CRC-32 step that consumes one byte per iteration.
			c = crc_table[(c ^ buf[n]) & 0xff] ^ ((c >>> 8) & 0x00ffffff);
		}

		return c;
	}

	private final static void make_crc_table() {
		crc_table = new int[256];
		int c;
		int n, k;

		for (n = 0; n < 256; n++) {
			c = n;

			for (k = 0; k < 8; k++) {
				if ((c & 1) == 1) {
					// 0xEDB88320 is the reflected CRC-32 polynomial that PNG uses.
					c = 0xEDB88320 ^ (((c) >>> 1) & 0x7FFFFFFF);
				} else {
					c = (c >>> 1) & 0x7FFFFFFF;
				}
			}

			crc_table[n] = c;

		}
	}

	public static Image cutImage(Image img, int x, int y, int w, int h) {

		// Creates a fully transparent w by h image, then draws the source shifted by (-x, -y) so
		// the region at (x, y) lands at the origin; anchor 20 is TOP|LEFT.
		Image module = DirectUtils.createImage(w, h, 0);

		DirectGraphics dg = DirectUtils.getDirectGraphics(module.getGraphics());

		dg.drawImage(img, -x, -y, 20, 0);

		return module;

	}

	/**
	 * 碰撞检测算法两个矩形的检测
	 */
	public static boolean collision(int ax, int ay, int aw, int ah, int bx,
			int by, int bw, int bh) {
		// Uses >=, so rectangles that only touch count as colliding: a at x=0 with width 10 and b
		// at x=10 overlap.
		return ((ax + aw >= bx) && (ay + ah >= by) && (bx + bw >= ax) && (by + bh >= ay));
	}

	/**
	 * Shared by getPalettedImage, so each call overwrites the previous image bytes.
	 */
	static byte[] tempData;
	/**
	 * Holds palette data start, palette CRC offset and palette entry count, in that order.
	 */
	static int[] parameter = new int[3];

	/*
	 ** get Paletted Image ori string array,aim string array,
	 */
	public static Image getPalettedImage(String path, int[] originalColors,
			int[] palettedColors) {
		// The order matters: analyze must locate the palette before colors are replaced, and
		// fillData must run last so the CRC matches the edited palette. palettedColors must be at
		// least as long as originalColors.
		tempData = readPngToByte(path);
		analyze(tempData, parameter);
		for (int i = 0; i < originalColors.length; i++) {
			replaceColor(tempData, parameter, originalColors[i],
					palettedColors[i]);
		}
		fillData(tempData, parameter);
		return Image.createImage(tempData, 0, tempData.length);
	}

	public static void analyze(byte[] data, int[] para) {
		// Starts right after the 8-byte signature and hops chunk by chunk until the 4 type bytes
		// match the palette type.
		int offset = 8;
		while (!(data[offset + 4] == 80 && data[offset + 5] == 76
				&& data[offset + 6] == 84 && data[offset + 7] == 69)) {
			// The next chunk starts at data length + 12; with no palette chunk the loop runs past
			// the end of data and throws.
			offset += readInt(data, offset) + 8 + 4;
		}
		int chunkLen = readInt(data, offset);
		// Each palette entry is 3 bytes, so a 48-byte palette gives 16 entries.
		para[2] = chunkLen / 3;
		para[0] = offset + 8;
		para[1] = offset + 8 + chunkLen;
	}

	public static int readInt(byte[] data, int offset) {
		// Big-endian read of 4 bytes, with each byte masked so sign bits don't spread.
		return ((data[offset] & 0xff) << 24)
				| ((data[offset + 1] & 0xff) << 16)
				| ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
	}

	public static void replaceColor(byte[] data, int[] para, int oldColor,
			int newColor) {

		// Colors are 0xRRGGBB ints; only the low 24 bits are compared.
		byte rr = (byte) ((oldColor >> 16) & 0xff);
		byte gg = (byte) ((oldColor >> 8) & 0xff);
		byte bb = (byte) (oldColor & 0xff);

		int offset = para[0];
		for (int i = 0; i < para[2]; i++, offset += 3) {
			if (rr == data[offset] && gg == data[offset + 1]
					&& bb == data[offset + 2]) {
				data[offset] = (byte) ((newColor >> 16) & 0xff);
				data[offset + 1] = (byte) ((newColor >> 8) & 0xff);
				data[offset + 2] = (byte) (newColor & 0xff);
				// Stops at the first matching entry, so a duplicate color later in the palette
				// keeps its old value.
				break;
			}
		}
	}

	public static void fillData(byte[] data, int[] para) {
		// The CRC starts 4 bytes before the palette data so it covers the chunk type plus
		// entries*3 data bytes.
		int checksum = update_crc_new(data, para[0] - 4, para[2] * 3 + 4);
		data[para[1]] = (byte) ((checksum >> 24) & 0xff);
		data[para[1] + 1] = (byte) ((checksum >> 16) & 0xff);
		data[para[1] + 2] = (byte) ((checksum >> 8) & 0xff);
		data[para[1] + 3] = (byte) (checksum & 0xff);
	}

	public static int update_crc_new(byte[] buf, int off, int len) {
		int c = 0xffffffff;
		// Rebuilds the CRC table on every call instead of using crc_table, and applies the final
		// XOR itself.
		int[] crc_table = new int[256];
		int n;
		int k;
		int xx;
		for (n = 0; n < 256; n++) {
			xx = n;
			for (k = 0; k < 8; k++) {
				if ((xx & 1) == 1) {
					xx = 0xEDB88320 ^ (((xx) >>> 1) & 0x7FFFFFFF);
				} else {
					xx = (xx >>> 1) & 0x7FFFFFFF;
				}
			}
			crc_table[n] = xx;
		}
		for (n = off; n < len + off; n++) {
			c = crc_table[(c ^ buf[n]) & 0xff] ^ ((c >>> 8) & 0x00ffffff);
		}

		return (c ^ 0xffffffff);
	}

	/**
	 * 清理数组
	 */
	public static void clearArr(int[] arr) {

		for (int i = 0; i < arr.length; i++) {
			arr[i] = 0;
		}
	}

	public static int getSecondsFromFrames(int frames) {

		// Treats each frame as 80 ms and truncates: 25 frames give 2 seconds, while 12 frames give
		// 0.
		return frames * 80 / 1000;
	}

	public static int getRateChooser(byte[] aiRate) {

		// Picks an index by cumulative percentage weights: with {30, 50, 20}, a roll of 45 lands
		// in 30..79 and returns 1. If the weights sum below 100, a roll past their total returns
		// -1.
		int rateValue = getRandom(100);
		int rateChooser = -1;
		int j = 0;
		for (int i = 0; i < aiRate.length; i++) {
			if (rateValue >= j && rateValue < j + aiRate[i]) {
				rateChooser = i;
				break;
			}
			j += aiRate[i];
		}

		return rateChooser;

	}
	
}
