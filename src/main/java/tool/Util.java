package tool;

import com.android.Util.AndroidUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Static helpers for loading game resources, reading and writing a record store, and small array
 * and math routines. All state is held in static fields and shared by every caller.
 */
public class Util
{
	/**
	 * The same prefix is written out literally in createImage and getInputStream, so changing this
	 * constant alone does not move where resources are read from.
	 */
	public static final String ResName = "/gameResource";
	static ByteArrayInputStream bis;
	static byte data[];
	static DataInputStream dis;
	static final Random rand = new Random(System.currentTimeMillis());
	/**
	 * One-element cursor for the loadInfShort readers, which advance it in place.
	 */
	public static int position[] = new int[1];
	public static RecordStore store;
	public static byte tempData[];

	/**
	 * Built on the approximate atan; acos(0.5) gives about 1.043 against the exact 1.047.
	 */
	public static double acos(double paramDouble)
	{
		return atan(Math.sqrt(1.0D - pow(paramDouble, 2)) / paramDouble);
	}

	public static int[] addIntToArray(int paramInt, int arrayOfInt1[])
	{
		int arrayOfInt2[] = new int[1 + arrayOfInt1.length];
		System.arraycopy(arrayOfInt1, 0, arrayOfInt2, 0, arrayOfInt1.length);
		arrayOfInt2[(-1 + arrayOfInt2.length)] = paramInt;
		return arrayOfInt2;
	}

	public static byte[] addByteToArray(byte paramByte, byte arrayOfByte1[])
	{
		byte arrayOfByte2[] = new byte[1 + arrayOfByte1.length];
		System.arraycopy(arrayOfByte1, 0, arrayOfByte2, 0, arrayOfByte1.length);
		arrayOfByte2[(-1 + arrayOfByte2.length)] = paramByte;
		return arrayOfByte2;
	}

	public static short[] addShortToArray(short paramShort, short arrayOfShort1[])
	{
		short arrayOfShort2[] = new short[1 + arrayOfShort1.length];
		System.arraycopy(arrayOfShort1, 0, arrayOfShort2, 0, arrayOfShort1.length);
		arrayOfShort2[(-1 + arrayOfShort2.length)] = paramShort;
		return arrayOfShort2;
	}

	/**
	 * A null first array is treated as empty, which lets fomatData start each group from null.
	 */
	public static short[] arrayAppend(short arrayOfShort1[], short arrayOfShort2[])
	{
		int i;
		if (arrayOfShort1 != null)
			i = arrayOfShort1.length;
		else
			i = 0;
		short arrayOfShort3[] = new short[i + arrayOfShort2.length];
		if (arrayOfShort1 != null)
			System.arraycopy(arrayOfShort1, 0, arrayOfShort3, 0, arrayOfShort1.length);
		System.arraycopy(arrayOfShort2, 0, arrayOfShort3, i, arrayOfShort2.length);
		return arrayOfShort3;
	}

	/**
	 * Rational approximation of arctangent. For |x| > 1 it uses ±pi/2 - x/(x² + 0.28). atan(1)
	 * gives 1/1.28 ≈ 0.781 against the exact 0.785.
	 */
	public static double atan(double paramDouble)
	{
		if (Math.abs(paramDouble) <= 1.0D)
			return paramDouble / (0.28D * pow(paramDouble, 2) + 1.0D);
		if (paramDouble < -1.0D)
		{
			return -paramDouble / (0.28D + pow(paramDouble, 2)) - 1.5707963267948966D;
		}
		return -paramDouble / (0.28D + pow(paramDouble, 2)) + 1.5707963267948966D;
	}

	/**
	 * The first file is read into paramInt1 bytes and every byte is lowered by paramByte with byte
	 * wraparound. Bytes 4 onward of the second file then overwrite the first starting at index 41,
	 * after the shift, so the copied bytes keep their values. paramInt1 must be at least paramInt2
	 * + 37, or the copy throws and null is returned.
	 */
	public static Image changeColor(String paramString1, String paramString2, int paramInt1, int paramInt2, byte paramByte)
	{
		try
		{
			byte arrayOfByte2[] = new byte[paramInt1];
			byte arrayOfByte3[] = new byte[paramInt2];
			InputStream localInputStream1 = getInputStream(paramString1);
			InputStream localInputStream2 = getInputStream(paramString2);
			localInputStream1.read(arrayOfByte2);
			localInputStream1.close();
			localInputStream2.read(arrayOfByte3);
			localInputStream2.close();
			for (int i = 0; i < arrayOfByte2.length; i+=1)
			{
				arrayOfByte2[i] -= paramByte;
			}
			for (int j = 4; j < arrayOfByte3.length; j+=1)
			{
				// Source index j lands at j + 37; with paramInt2 = 10, bytes 4..9 go to 41..46.
				arrayOfByte2[(j + 37)] = arrayOfByte3[j];
			}
			Image localImage = Image.createImage(arrayOfByte2, 0, arrayOfByte2.length);
			return localImage;
		}
		catch (Exception localException)
		{
			System.out.println("换色出现错误");
			return null;
		}
	}

	/**
	 * A RecordStoreException from closing returns before the buffers are cleared.
	 */
	public static void closeStore()
	{
		try
		{
			if (store != null)
				store.closeRecordStore();
			data = null;
			if (dis != null)
			{
				dis.close();
				dis = null;
			}
			if (bis != null)
			{
				bis.close();
				bis = null;
			}
			return;
		}
		catch (RecordStoreException localRecordStoreException)
		{
			return;
		}
		catch (IOException localIOException)
		{
		}
	}

	public static double cos(double paramDouble)
	{
		return Math.cos(paramDouble);
	}

	/**
	 * Open overlap of spans [1,2] and [3,4]; spans that only touch do not count.
	 */
	public static final boolean crashAble(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
	{
		if ((paramInt1 < paramInt4) && (paramInt2 > paramInt3))
			return true;
		return false;
	}

	/**
	 * Boxes are given as left, top, right, bottom; the first box is params 1 to 4 and the second
	 * is params 5 to 8. Shared edges alone do not count as overlap.
	 */
	public static final boolean crashAble(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8)
	{
		if ((paramInt1 < paramInt7) && (paramInt3 > paramInt5) && (paramInt2 < paramInt8) && (paramInt4 > paramInt6))
			return true;
		return false;
	}

	/**
	 * Files are named 0.pngf, 1.pngf and so on. paramArrayOfInt needs a byte length for each of
	 * the first paramInt images.
	 */
	public static Image[] createEncryptImages(String paramString, int paramInt, int paramArrayOfInt[])
	{
		Image localImage[] = new Image[paramInt];
		for (int i = 0; i < paramInt; i+=1)
		{
			localImage[i] = createImage(paramString + "/" + getEncryptPath(i), paramArrayOfInt[i]);
		}
		return localImage;
	}

	public static final Image createImage(String paramString)
	{
		try
		{
			Image localImage = Image.createImage("/gameResource" + paramString);
			return localImage;
		}
		catch (IOException localIOException)
		{
			localIOException.printStackTrace();
		}
		return null;
	}

	/**
	 * paramInt must be the exact stored length. Reading past the end gives -1, which the +1 turns
	 * into 0.
	 */
	public static Image createImage(String paramString, int paramInt)
	{
		try
		{
			InputStream localInputStream = getInputStream(paramString);
			byte arrayOfByte[] = new byte[paramInt];
			// encrypted images store every byte lowered by one
			for (int i = 0; i < arrayOfByte.length; i+=1)
			{
				arrayOfByte[i] = (byte)(1 + localInputStream.read());
			}
			Image localImage = Image.createImage(arrayOfByte, 0, arrayOfByte.length);
			localInputStream.close();
			return localImage;
		}
		catch (Exception localException)
		{
			System.out.println("create Image error " + paramString);
		}
		return null;
	}

	/**
	 * Files are named 0.png, 1.png and so on under the given folder; a failed image stays null.
	 */
	public static Image[] createImages(String paramString, int paramInt)
	{
		Image localImage[] = new Image[paramInt];
		for (int i = 0; i < paramInt; i+=1)
		{
			localImage[i] = createImage(paramString + "/" + getPath(i));
		}
		return localImage;
	}

	/**
	 * Input is flat 5-short records: a group index below paramInt, then four values appended to
	 * that group. A trailing partial record is ignored, and groups without records stay null.
	 * {2,10,20,30,40} with paramInt 3 sets result[2] to {10,20,30,40}.
	 */
	public static short[][] fomatData(short arrayOfShort1[], short arrayOfShort2[][], int paramInt)
	{
		if (arrayOfShort1 != null)
		{
			short arrayOfShort[][] = new short[paramInt][];
			for (int i = 0; i < arrayOfShort1.length / 5; i+=1)
			{
				arrayOfShort[arrayOfShort1[(i * 5)]] = arrayAppend(arrayOfShort[arrayOfShort1[(i * 5)]], new short[] { arrayOfShort1[(1 + i * 5)], arrayOfShort1[(2 + i * 5)], arrayOfShort1[(3 + i * 5)], arrayOfShort1[(4 + i * 5)] });
			}
			return arrayOfShort;
		}
		return null;
	}

	public static final void gameGC()
	{
		System.gc();
	}

	/**
	 * The mask clears the sign bit so the result is in [0, paramInt). A paramInt of zero throws
	 * ArithmeticException.
	 */
	public static final int getARandomInt(int paramInt)
	{
		return (0x7FFFFFFF & rand.nextInt()) % paramInt;
	}

	/**
	 * Inclusive on both ends: (3, 5) yields 3, 4 or 5.
	 */
	public static final int getARandomInt(int paramInt1, int paramInt2)
	{
		return (0x7FFFFFFF & rand.nextInt()) % (1 + paramInt2 - paramInt1) + paramInt1;
	}

	public static short[][][] getActions(int paramInt, String paramString1, String paramString2)
	{
		return getThreeDimensionalArray(paramInt, 4, paramString1, paramString2);
	}

	public static short[][] getAtkRectangles(int paramInt, String paramString)
	{
		return getPlanarArray(paramInt, 5, paramString);
	}

	public static boolean getBooleanData(int paramInt)
	{
		readData(paramInt);
		try
		{
			boolean bool = dis.readBoolean();
			return bool;
		}
		catch (Exception localException)
		{
			System.out.println("get boolean data error");
		}
		return false;
	}

	public static byte getByteData(int paramInt)
	{
		readData(paramInt);
		return data[0];
	}

	public static byte[] getBytesData(int paramInt)
	{
		readData(paramInt);
		return data;
	}

	public static short[][] getColRectangles(int paramInt, String paramString)
	{
		return getPlanarArray(paramInt, 5, paramString);
	}

	/**
	 * Sorts the four x and the four y values and picks a random point between the second and third
	 * of each, the middle two.
	 */
	public static int[] getEffectPosition(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8)
	{
		int arrayOfInt1[] = getSmallArray(new int[] { paramInt1, paramInt3, paramInt5, paramInt7 });
		int arrayOfInt2[] = getSmallArray(new int[] { paramInt2, paramInt4, paramInt6, paramInt8 });
		return new int[] { getARandomInt(arrayOfInt1[1], arrayOfInt1[2]), getARandomInt(arrayOfInt2[1], arrayOfInt2[2]) };
	}

	public static String getEncryptPath(int paramInt)
	{
		String str = String.valueOf(paramInt);
		return str + ".pngf";
	}

	/**
	 * Rows of 10 shorts; getActions uses 4 and the rectangle and module loaders use 5.
	 */
	public static short[][][] getFrames(int paramInt, String paramString1, String paramString2)
	{
		return getThreeDimensionalArray(paramInt, 10, paramString1, paramString2);
	}

	/**
	 * For a positive divisor, returns the quotient only when it divides evenly, otherwise 0:
	 * (10,5) gives 2 and (10,3) gives 0. A negative divisor gives quotient plus one, so (10,-3)
	 * gives -2. A zero divisor throws.
	 */
	public static int getHangNum(int paramInt1, int paramInt2)
	{
		if (paramInt2 > 0)
		{
			if (paramInt1 % paramInt2 == 0)
				return paramInt1 / paramInt2;
			return 0;
		}
		return paramInt1 / paramInt2 + 1;
	}

	public static InputStream getInputStream(String paramString)
	{
		return AndroidUtil.getResourceAsStream("/gameResource" + paramString);
	}

	public static int getIntData(int paramInt)
	{
		readData(paramInt);
		try
		{
			int i = dis.readInt();
			return i;
		}
		catch (Exception localException)
		{
		}
		return 0;
	}

	/**
	 * Decodes big-endian ints laid out by writeIntsData. The record must hold at least 4 *
	 * paramInt2 bytes, or null is returned.
	 */
	public static int[] getIntsData(int paramInt1, int paramInt2)
	{
		readData(paramInt1);
		int arrayOfInt[] = new int[paramInt2];
		try
		{
			for (int i = 0; i < paramInt2; i+=1)
			{
				arrayOfInt[i] = (0xFF & data[(i * 4)]) << 24 | (0xFF & data[(1 + i * 4)]) << 16 | (0xFF & data[(2 + i * 4)]) << 8 | 0xFF & data[(3 + i * 4)];
			}
			return arrayOfInt;
		}
		catch (Exception localException)
		{
			System.out.println("get ints data error");
		}
		return null;
	}

	public static short[][] getModules(int paramInt, String paramString)
	{
		return getPlanarArray(paramInt, 5, paramString);
	}

	public static String getPath(int paramInt)
	{
		String str = String.valueOf(paramInt);
		return str + ".png";
	}

	/**
	 * Reads paramInt1 rows of paramInt2 big-endian shorts; returns null if anything fails before
	 * allocation.
	 */
	public static short[][] getPlanarArray(int paramInt1, int paramInt2, String paramString)
	{
		short[][] arrayOfShort = (short[][])null;
		try
		{
			byte arrayOfByte[] = new byte[4 * (paramInt1 * paramInt2)];
			InputStream localInputStream = getInputStream(paramString);
			localInputStream.read(arrayOfByte);
			ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(arrayOfByte);
			DataInputStream localDataInputStream = new DataInputStream(localByteArrayInputStream);
			int[] arrayOfInt = new int[2];
			arrayOfInt[0] = paramInt1;
			arrayOfInt[1] = paramInt2;
			arrayOfShort = (short[][])Array.newInstance(Short.TYPE, arrayOfInt);
			for (int i = 0; i < paramInt1; i+=1)
			{
				for (int j = 0; j < paramInt2; j+=1)
				{
					arrayOfShort[i][j] = localDataInputStream.readShort();
				}
			}
			localDataInputStream.close();
			localByteArrayInputStream.close();
			localInputStream.close();
			return arrayOfShort;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		return arrayOfShort;
	}

	/**
	 * In-place ascending bubble sort that returns the same array. The byte counters require fewer
	 * than 128 entries.
	 */
	public static int[] getSmallArray(int arrayOfInt[])
	{
		for (byte i = 0; i < arrayOfInt.length; i+=1)
		{
			for (byte j = 0; j < arrayOfInt.length - i; j+=1)
			{
				if ((j + 1 < arrayOfInt.length) && (arrayOfInt[(j + 1)] < arrayOfInt[j]))
				{
					int k = arrayOfInt[(j + 1)];
					arrayOfInt[(j + 1)] = arrayOfInt[j];
					arrayOfInt[j] = k;
				}
			}
		}
		return arrayOfInt;
	}

	/**
	 * Resolves paramString directly on the class path without the /gameResource prefix, and fills
	 * at most the array's length.
	 */
	public static void getStream(byte arrayOfByte[], String paramString)
	{
		try
		{
			InputStream localInputStream = new Object().getClass().getResourceAsStream(paramString);
			DataInputStream localDataInputStream = new DataInputStream(localInputStream);
			localDataInputStream.skip(0L);
			localDataInputStream.read(arrayOfByte, 0, arrayOfByte.length);
			localDataInputStream.close();
			return;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			System.out.println("name = " + paramString);
			System.out.println("GameInf err at getStream()  :  " + localException);
		}
	}

	public static String getStringData(int paramInt)
	{
		readData(paramInt);
		try
		{
			String str = dis.readUTF();
			return str;
		}
		catch (Exception localException)
		{
			System.out.println("get String data error");
		}
		return null;
	}

	/**
	 * The first file holds paramInt1 shorts giving the row count of each entry. The second holds
	 * those rows in order, paramInt2 shorts each. Counts {2,3} with paramInt2 = 4 read 20 shorts.
	 * On failure, entries not yet built stay null.
	 */
	public static short[][][] getThreeDimensionalArray(int paramInt1, int paramInt2, String paramString1, String paramString2)
	{
		short[][][] arrayOfShort1 = new short[paramInt1][][];
		try
		{
			InputStream localInputStream1 = getInputStream(paramString1);
			byte arrayOfByte1[] = new byte[4 * paramInt1];
			localInputStream1.read(arrayOfByte1);
			ByteArrayInputStream localByteArrayInputStream1 = new ByteArrayInputStream(arrayOfByte1);
			DataInputStream localDataInputStream1 = new DataInputStream(localByteArrayInputStream1);
			int i = 0;
			short[] arrayOfShort = new short[paramInt1];
			for (int j = 0; j < paramInt1; j+=1)
			{
				arrayOfShort[j] = localDataInputStream1.readShort();
				i += arrayOfShort[j];
			}
			localDataInputStream1.close();
			localByteArrayInputStream1.close();
			localInputStream1.close();
			byte arrayOfByte2[] = new byte[paramInt2 * 4 * i];
			InputStream localInputStream2 = getInputStream(paramString2);
			localInputStream2.read(arrayOfByte2);
			ByteArrayInputStream localByteArrayInputStream2 = new ByteArrayInputStream(arrayOfByte2);
			DataInputStream localDataInputStream2 = new DataInputStream(localByteArrayInputStream2);
			for (int k = 0; k < arrayOfShort1.length; k+=1)
			{
				int[] arrayOfInt = new int[2];
				arrayOfInt[0] = arrayOfShort[k];
				arrayOfInt[1] = paramInt2;
				arrayOfShort1[k] = ((short[][])Array.newInstance(Short.TYPE, arrayOfInt));
				for (int m = 0; m < arrayOfShort[k]; m+=1)
				{
					for (int n = 0; n < paramInt2; n+=1)
					{
						arrayOfShort1[k][m][n] = localDataInputStream2.readShort();
					}
				}
			}
			localDataInputStream2.close();
			localByteArrayInputStream2.close();
			localInputStream2.close();
			return arrayOfShort1;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		return arrayOfShort1;
	}

	/**
	 * Returns the first matching index or -1 for no match or null. The byte counter requires at
	 * most 127 entries.
	 */
	public static byte haveNumInByteArray(byte paramByte, byte arrayOfByte1[])
	{
		if (arrayOfByte1 != null)
		{
			for (byte i = 0; i < arrayOfByte1.length; i+=1)
			{
				if (paramByte == arrayOfByte1[i])
				{
					return i;
				}
			}
		}
		return -1;
	}

	public static short haveNumInShortArray(short paramShort, short arrayOfShort1[])
	{
		if (arrayOfShort1 != null)
		{
			for (short i = 0; i < arrayOfShort1.length; i = (short)(i + 1))
			{
				if (paramShort == arrayOfShort1[i])
				{
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * True when paramInt1 is in [paramInt2, paramInt2 + 20).
	 */
	public static boolean isCanDrawFight(int paramInt1, int paramInt2)
	{
		return (paramInt1 >= paramInt2) && (paramInt1 < 20 + paramInt2);
	}

	/**
	 * Reads one big-endian 16-bit value at the cursor paramArrayOfInt[0] and moves the cursor past
	 * it. The cursor is a one-element array so the caller sees the advance. Bytes 0x01, 0x2C give
	 * 300.
	 */
	public static short loadInfShort(byte arrayOfByte[], int paramArrayOfInt[])
	{
		return (short)((0xFF & arrayOfByte[(paramArrayOfInt[0]++)]) << 8 | 0xFF & arrayOfByte[(paramArrayOfInt[0]++)]);
	}

	/**
	 * Two header shorts are multiplied to give the element count, then that many big-endian shorts
	 * follow. A header of 3 and 4 reads 12 shorts, using 4 + 24 bytes.
	 */
	public static short[] loadInfShort(byte arrayOfByte[], short arrayOfShort1[], int paramArrayOfInt[])
	{
		short[] arrayOfShort2 = new short[loadInfShort(arrayOfByte, paramArrayOfInt) * loadInfShort(arrayOfByte, paramArrayOfInt)];
		for (int i = 0; i < arrayOfShort2.length; i+=1)
		{
			byte b1 = arrayOfByte[paramArrayOfInt[0]];
			paramArrayOfInt[0]++;
			byte b2 = arrayOfByte[paramArrayOfInt[0]];
			paramArrayOfInt[0]++;
			arrayOfShort2[i] = (short)(b1 << 8 | 0xFF & b2);
		}
		return arrayOfShort2;
	}

	/**
	 * The header gives the row count and a per-row width. Each row then has its own count, and its
	 * length is width times that count. Rows can differ in length.
	 */
	public static short[][] loadInfShort(byte arrayOfByte[], short arrayOfShort1[][], int paramArrayOfInt[])
	{
		short s1 = loadInfShort(arrayOfByte, paramArrayOfInt);
		short s2 = loadInfShort(arrayOfByte, paramArrayOfInt);
		short[][] arrayOfShort = new short[s1][];
		for (int i = 0; i < s1; i+=1)
		{
			arrayOfShort[i] = new short[s2 * loadInfShort(arrayOfByte, paramArrayOfInt)];
			for (int j = 0; j < arrayOfShort[i].length; j+=1)
			{
				byte b1 = arrayOfByte[paramArrayOfInt[0]];
				paramArrayOfInt[0]++;
				byte b2 = arrayOfByte[paramArrayOfInt[0]];
				paramArrayOfInt[0]++;
				arrayOfShort[i][j] = (short)(b1 << 8 | 0xFF & b2);
			}
		}
		return arrayOfShort;
	}

	/**
	 * Returns 0 if the store already existed and 1 if it was created. In the second case it is
	 * filled with paramInt one-byte zero records, so record IDs 1..paramInt exist and later
	 * setRecord calls on them succeed. Returns 2 if creation failed.
	 */
	public static byte openStore(String paramString, int paramInt)
	{
		try
		{
			store = RecordStore.openRecordStore(paramString, false);
			return 0;
		}
		catch (RecordStoreException localRecordStoreException)
		{
			try
			{
				store = RecordStore.openRecordStore(paramString, true);
				data = new byte[1];
				data[0] = 0;
				for (int i = 0; i < paramInt; i+=1)
				{
					store.addRecord(data, 0, data.length);
				}
				System.out.println("Creat a new store");
				return 1;
			}
			catch (Exception localException)
			{
				System.out.println("Creat new store error");
				return 2;
			}
		}
	}

	public static double pow(double paramDouble, int paramInt)
	{
		return Math.pow(paramDouble, paramInt);
	}

	/**
	 * Repeated multiplication that wraps silently on overflow; an exponent of zero or less returns
	 * 1.
	 */
	public static int pow(int paramInt1, int paramInt2)
	{
		int i = 1;
		for (int j = 0; j < paramInt2; j+=1)
		{
			i *= paramInt1;
		}
		return i;
	}

	/**
	 * A 16-byte header of four ints gives the dimensions, then the bytes follow in row-major
	 * order. Dimensions 2,3,4,5 read 120 bytes after the header.
	 */
	public static byte[][][][] readByteData(String paramString)
	{
		byte[][][][] arrayOfByte2;
		try
		{
			byte arrayOfByte1[] = new byte[16];
			int[] arrayOfInt = new int[4];
			InputStream localInputStream = getInputStream(paramString);
			localInputStream.read(arrayOfByte1);
			ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(arrayOfByte1);
			DataInputStream localDataInputStream = new DataInputStream(localByteArrayInputStream);
			for (int i = 0; i < 4; i+=1)
			{
				arrayOfInt[i] = localDataInputStream.readInt();
			}
			byte arrayOfByte3[] = new byte[arrayOfInt[0] * arrayOfInt[1] * arrayOfInt[2] * arrayOfInt[3]];
			int[] arrayOfInt1 = new int[4];
			arrayOfInt1[0] = arrayOfInt[0];
			arrayOfInt1[1] = arrayOfInt[1];
			arrayOfInt1[2] = arrayOfInt[2];
			arrayOfInt1[3] = arrayOfInt[3];
			arrayOfByte2 = (byte[][][][])Array.newInstance(Byte.TYPE, arrayOfInt1);
			localInputStream.read(arrayOfByte3);
			ByteArrayInputStream localByteArrayInputStream2 = new ByteArrayInputStream(arrayOfByte3);
			DataInputStream localDataInputStream2 = new DataInputStream(localByteArrayInputStream2);
			for (int j = 0; j < arrayOfInt[0]; j+=1)
			{
				for (int k = 0; k < arrayOfInt[1]; k+=1)
				{
					for (int m = 0; m < arrayOfInt[2]; m+=1)
					{
						for (int n = 0; n < arrayOfInt[3]; n+=1)
						{
							arrayOfByte2[j][k][m][n] = localDataInputStream2.readByte();
						}
					}
				}
			}
			localDataInputStream2.close();
			localByteArrayInputStream2.close();
			localInputStream.close();
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			arrayOfByte2 = (byte[][][][])null;
		}
		return arrayOfByte2;
	}

	/**
	 * Every length prefix is a signed byte, so each level holds at most 127 entries.
	 */
	public static byte[][][] readByteData3(String paramString)
	{
		byte[][][] arrayOfByte = (byte[][][])null;
		try
		{
			InputStream localInputStream = getInputStream(paramString);
			DataInputStream localDataInputStream = new DataInputStream(localInputStream);
			arrayOfByte = new byte[localDataInputStream.readByte()][][];
			for (int i = 0; i < arrayOfByte.length; i+=1)
			{
				arrayOfByte[i] = new byte[localDataInputStream.readByte()][];
				for (int j = 0; j < arrayOfByte[i].length; j+=1)
				{
					arrayOfByte[i][j] = new byte[localDataInputStream.readByte()];
					for (int k = 0; k < arrayOfByte[i][j].length; k+=1)
					{
						arrayOfByte[i][j][k] = localDataInputStream.readByte();
					}
				}
			}
			localDataInputStream.close();
			return arrayOfByte;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		return arrayOfByte;
	}

	/**
	 * Every record getter goes through here and then reads the shared data and dis fields, so each
	 * getter must finish reading before the next call. data is cleared first, so a failed
	 * getRecord leaves it null.
	 */
	public static void readData(int paramInt)
	{
		try
		{
			data = null;
			data = store.getRecord(paramInt);
			bis = new ByteArrayInputStream(data);
			dis = new DataInputStream(bis);
			return;
		}
		catch (Exception localException)
		{
		}
	}

	/**
	 * Same nesting as readByteData3 but with short length prefixes and short values, four levels
	 * deep.
	 */
	public static short[][][][] readShortData4(String paramString)
	{
		short[][][][] arrayOfShort = (short[][][][])null;
		try
		{
			InputStream localInputStream = getInputStream(paramString);
			DataInputStream localDataInputStream = new DataInputStream(localInputStream);
			arrayOfShort = new short[localDataInputStream.readShort()][][][];
			for (int i = 0; i < arrayOfShort.length; i+=1)
			{
				arrayOfShort[i] = new short[localDataInputStream.readShort()][][];
				for (int j = 0; j < arrayOfShort[i].length; j+=1)
				{
					arrayOfShort[i][j] = new short[localDataInputStream.readShort()][];
					for (int k = 0; k < arrayOfShort[i][j].length; k+=1)
					{
						arrayOfShort[i][j][k] = new short[localDataInputStream.readShort()];
						for (int m = 0; m < arrayOfShort[i][j][k].length; m+=1)
						{
							arrayOfShort[i][j][k][m] = localDataInputStream.readShort();
						}
					}
				}
			}
			localDataInputStream.close();
			return arrayOfShort;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		return arrayOfShort;
	}

	/**
	 * Counts are signed bytes; each string is read by readUTF with its own 2-byte length prefix.
	 */
	public static String[][][] readStringData3(String paramString)
	{
		String[][][] arrayOfString = (String[][][])null;
		try
		{
			InputStream localInputStream = getInputStream(paramString);
			DataInputStream localDataInputStream = new DataInputStream(localInputStream);
			arrayOfString = new String[localDataInputStream.readByte()][][];
			for (int i = 0; i < arrayOfString.length; i+=1)
			{
				arrayOfString[i] = new String[localDataInputStream.readByte()][];
				for (int j = 0; j < arrayOfString[i].length; j+=1)
				{
					arrayOfString[i][j] = new String[localDataInputStream.readByte()];
					for (int k = 0; k < arrayOfString[i][j].length; k+=1)
					{
						arrayOfString[i][j][k] = localDataInputStream.readUTF();
					}
				}
			}
			localDataInputStream.close();
			return arrayOfString;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			System.out.println("readStringData3 error ");
		}
		return arrayOfString;
	}

	/**
	 * paramInt must be in [0, length); the result is one element shorter.
	 */
	public static byte[] removeByteArray(int paramInt, byte arrayOfByte1[])
	{
		byte arrayOfByte2[] = new byte[-1 + arrayOfByte1.length];
		for (int i = 0; i < paramInt; i+=1)
		{
			arrayOfByte2[i] = arrayOfByte1[i];
		}
		for (int j = 1 + paramInt; j < arrayOfByte1.length; j+=1)
		{
			arrayOfByte2[(j - 1)] = arrayOfByte1[j];
		}
		return arrayOfByte2;
	}

	/**
	 * Removes only the first match. If the value is absent, the result is one shorter and
	 * zero-filled. An empty input throws.
	 */
	public static byte[] removeByteFromArray(byte paramByte, byte arrayOfByte1[])
	{
		byte arrayOfByte2[] = new byte[-1 + arrayOfByte1.length];
		for (byte b = 0; b < arrayOfByte1.length; b = (byte)(b + 1))
		{
			if (paramByte == arrayOfByte1[b])
			{
				for (byte c = 0; c < b; c = (byte)(c + 1))
				{
					arrayOfByte2[c] = arrayOfByte1[c];
				}
				for (byte d = (byte)(b + 1); d < arrayOfByte1.length; d = (byte)(d + 1))
				{
					arrayOfByte2[(d - 1)] = arrayOfByte1[d];
				}
				return arrayOfByte2;
			}
		}
		return arrayOfByte2;
	}

	public static int[] removeIntArray(int paramInt, int arrayOfInt1[])
	{
		int arrayOfInt2[] = new int[-1 + arrayOfInt1.length];
		for (int i = 0; i < paramInt; i+=1)
			arrayOfInt2[i] = arrayOfInt1[i];
		for (int j = 1 + paramInt; j < arrayOfInt1.length; j+=1)
		{
			arrayOfInt2[(j - 1)] = arrayOfInt1[j];
		}
		return arrayOfInt2;
	}

	public static double sin(double paramDouble)
	{
		return Math.sin(paramDouble);
	}

	public static double sqrt(double paramDouble)
	{
		return Math.sqrt(paramDouble);
	}

	public static void writeBooleanData(boolean paramBoolean, int paramInt)
	{
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
		try
		{
			localDataOutputStream.writeBoolean(paramBoolean);
			localDataOutputStream.flush();
			store.setRecord(paramInt, localByteArrayOutputStream.toByteArray(), 0, localByteArrayOutputStream.toByteArray().length);
			return;
		}
		catch (Exception localException)
		{
			System.out.println("write boolean error");
		}
	}

	public static void writeByteData(byte paramByte, int paramInt)
	{
		byte[] arrayOfByte = new byte[1];
		arrayOfByte[0] = paramByte;
		try
		{
			store.setRecord(paramInt, arrayOfByte, 0, arrayOfByte.length);
			return;
		}
		catch (Exception localException)
		{
			System.out.println("write byte error");
		}
	}

	public static void writeBytesData(byte[] paramArrayOfByte, int paramInt)
	{
		try
		{
			store.setRecord(paramInt, paramArrayOfByte, 0, paramArrayOfByte.length);
			return;
		}
		catch (Exception localException)
		{
			System.out.println("write bytes error");
		}
	}

	public static void writeIntData(int paramInt1, int paramInt2)
	{
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
		try
		{
			localDataOutputStream.writeInt(paramInt1);
			localDataOutputStream.flush();
			store.setRecord(paramInt2, localByteArrayOutputStream.toByteArray(), 0, localByteArrayOutputStream.toByteArray().length);
			return;
		}
		catch (Exception localException)
		{
			System.out.println("write int error");
		}
	}

	/**
	 * Stores each int as four big-endian bytes, the layout getIntsData expects; 0x01020304 becomes
	 * 01 02 03 04. This reuses the shared data field.
	 */
	public static void writeIntsData(int arrayOfInt[], int paramInt1, int paramInt2)
	{
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
		data = new byte[4 * paramInt2];
		try
		{
			for (int i = 0; i < paramInt2; i+=1)
			{
				data[(i * 4)] = (byte)(arrayOfInt[i] >>> 24);
				data[(1 + i * 4)] = (byte)(arrayOfInt[i] >>> 16);
				data[(2 + i * 4)] = (byte)(arrayOfInt[i] >>> 8);
				data[(3 + i * 4)] = (byte)arrayOfInt[i];
			}
			writeBytesData(data, paramInt1);
			return;
		}
		catch (Exception localException)
		{
			System.out.println("write ints error");
		}
	}

	public static void writeStringData(String paramString, int paramInt)
	{
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
		try
		{
			localDataOutputStream.writeUTF(paramString);
			localDataOutputStream.flush();
			store.setRecord(paramInt, localByteArrayOutputStream.toByteArray(), 0, localByteArrayOutputStream.toByteArray().length);
			return;
		}
		catch (Exception localException)
		{
			System.out.println("write String error");
		}
	}
}
