/*
 * Static helpers for a mobile game: loading images and binary tables from resources under the
 * /gameResource prefix, keeping saved values in a RecordStore, growing and shrinking arrays, box
 * overlap tests, random numbers and approximate trigonometry. Record access uses shared static
 * state. openStore sets store, readData loads one record into data and wraps it in bis and dis,
 * and the getXData readers then read from those. closeStore closes the store and drops the
 * buffers. The resource loaders decode big-endian values through DataInputStream, print any
 * failure they catch, and return null or a partly built result instead of throwing.
 */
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

public class Util
{
	/**
	 * Prefix joined to every path passed to getInputStream and createImage(String); it is joined
	 * without a separator.
	 */
	public static final String ResName = "/gameResource";
	/**
	 * Stream over data, rebuilt by each readData call; closeStore closes it and sets it to null.
	 */
	static ByteArrayInputStream bis;
	/**
	 * Bytes of the record most recently loaded by readData; openStore and writeIntsData also reuse
	 * this field as a write buffer, replacing whatever was loaded.
	 */
	static byte data[];
	/**
	 * Reader over bis; getBooleanData, getIntData and getStringData decode the current record from
	 * it.
	 */
	static DataInputStream dis;
	/**
	 * Seeded from the clock, so random sequences differ between runs; shared by both getARandomInt
	 * overloads.
	 */
	static final Random rand = new Random(System.currentTimeMillis());
	public static int position[] = new int[1];
	/**
	 * Record store set by openStore; every read and write method below uses it and assumes it is
	 * open.
	 */
	public static RecordStore store;
	public static byte tempData[];

	/**
	 * For x in (0, 1] this equals acos(x) by the identity acos(x) = atan(sqrt(1 - x²) / x),
	 * evaluated with the approximate atan below. With x = 0.6 the argument is 0.8 / 0.6 ≈ 1.333.
	 */
	public static double acos(double x)
	{
		return atan(Math.sqrt(1.0D - pow(x, 2)) / x);
	}

	/**
	 * Returns a new array one element longer with value in the last slot; the input array is left
	 * unchanged. {1,2} with 3 gives {1,2,3}.
	 */
	public static int[] addIntToArray(int value, int array[])
	{
		int result[] = new int[1 + array.length];
		System.arraycopy(array, 0, result, 0, array.length);
		result[(-1 + result.length)] = value;
		return result;
	}

	/**
	 * Same copy-and-append as addIntToArray, for bytes.
	 */
	public static byte[] addByteToArray(byte value, byte array[])
	{
		byte result[] = new byte[1 + array.length];
		System.arraycopy(array, 0, result, 0, array.length);
		result[(-1 + result.length)] = value;
		return result;
	}

	/**
	 * Same copy-and-append as addIntToArray, for shorts.
	 */
	public static short[] addShortToArray(short value, short array[])
	{
		short result[] = new short[1 + array.length];
		System.arraycopy(array, 0, result, 0, array.length);
		result[(-1 + result.length)] = value;
		return result;
	}

	/**
	 * A null first array is treated as empty, which lets formatData start each group from null.
	 */
	public static short[] arrayAppend(short first[], short second[])
	{
		int firstLength;
		if (first != null)
			firstLength = first.length;
		else
			firstLength = 0;
		short result[] = new short[firstLength + second.length];
		if (first != null)
			System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, firstLength, second.length);
		return result;
	}

	/**
	 * Rational approximation. For |x| ≤ 1 it uses x / (1 + 0.28x²), so x = 1 gives 1 / 1.28 ≈
	 * 0.781 against π/4 ≈ 0.785. Beyond that it uses ±π/2 − x / (0.28 + x²), taking the sign of x.
	 * x = 2 gives 1.5708 − 2 / 4.28 ≈ 1.1035, and x = −2 gives about −1.1035.
	 */
	public static double atan(double x)
	{
		if (Math.abs(x) <= 1.0D)
			return x / (0.28D * pow(x, 2) + 1.0D);
		if (x < -1.0D)
		{
			return -x / (0.28D + pow(x, 2)) - 1.5707963267948966D;
		}
		return -x / (0.28D + pow(x, 2)) + 1.5707963267948966D;
	}

	/**
	 * The first file is read into imageLength bytes and every byte is lowered by shift with byte
	 * wraparound. Bytes 4 onward of the second file then overwrite the first starting at index 41,
	 * after the shift, so the copied bytes keep their values. imageLength must be at least patchLength
	 * + 37, or the copy throws and null is returned.
	 */
	public static Image changeColor(String imagePath, String patchPath, int imageLength, int patchLength, byte shift)
	{
		try
		{
			byte imageBytes[] = new byte[imageLength];
			byte patchBytes[] = new byte[patchLength];
			InputStream imageIn = getInputStream(imagePath);
			InputStream patchIn = getInputStream(patchPath);
			imageIn.read(imageBytes);
			imageIn.close();
			patchIn.read(patchBytes);
			patchIn.close();
			for (int i = 0; i < imageBytes.length; i+=1)
			{
				imageBytes[i] -= shift;
			}
			for (int j = 4; j < patchBytes.length; j+=1)
			{
				// Source index j lands at j + 37; with patchLength = 10, bytes 4..9 go to 41..46.
				imageBytes[(j + 37)] = patchBytes[j];
			}
			return Image.createImage(imageBytes, 0, imageBytes.length);
		}
		catch (Exception e)
		{
			System.out.println("换色出现错误");
			return null;
		}
	}

	/**
	 * Closes the store and releases the shared read buffers. If closeRecordStore throws, control
	 * jumps to the catch and data, dis and bis keep their values. store keeps its reference either
	 * way, and the next openStore call replaces it.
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
		catch (RecordStoreException e)
		{
			return;
		}
		catch (IOException e)
		{
		}
	}

	public static double cos(double x)
	{
		return Math.cos(x);
	}

	/**
	 * Open overlap of spans [start1,end1] and [start2,end2]; spans that only touch do not count.
	 */
	public static final boolean crashAble(int start1, int end1, int start2, int end2)
	{
		if ((start1 < end2) && (end1 > start2))
			return true;
		return false;
	}

	/**
	 * Boxes are given as left, top, right, bottom; the first box is left1 to bottom1 and the second
	 * is left2 to bottom2. Shared edges alone do not count as overlap.
	 */
	public static final boolean crashAble(int left1, int top1, int right1, int bottom1, int left2, int top2, int right2, int bottom2)
	{
		if ((left1 < right2) && (right1 > left2) && (top1 < bottom2) && (bottom1 > top2))
			return true;
		return false;
	}

	/**
	 * Files are named 0.pngf, 1.pngf and so on. lengths needs a byte length for each of
	 * the first count images.
	 */
	public static Image[] createEncryptImages(String path, int count, int lengths[])
	{
		Image images[] = new Image[count];
		for (int i = 0; i < count; i+=1)
		{
			// createImage returns null on failure, so a bad file leaves null in its slot and the
			// loop goes on to the next index.
			images[i] = createImage(path + "/" + getEncryptPath(i), lengths[i]);
		}
		return images;
	}

	/**
	 * path is joined directly to ResName, so it needs a leading slash to land inside that folder;
	 * createImages builds it that way.
	 */
	public static final Image createImage(String path)
	{
		try
		{
			return Image.createImage(ResName + path);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * length must be the exact stored length. Reading past the end gives -1, which the +1 turns
	 * into 0.
	 */
	public static Image createImage(String path, int length)
	{
		try
		{
			InputStream in = getInputStream(path);
			byte bytes[] = new byte[length];
			// encrypted images store every byte lowered by one
			for (int i = 0; i < bytes.length; i+=1)
			{
				bytes[i] = (byte)(1 + in.read());
			}
			Image image = Image.createImage(bytes, 0, bytes.length);
			in.close();
			return image;
		}
		catch (Exception e)
		{
			System.out.println("create Image error " + path);
		}
		return null;
	}

	/**
	 * Loads 0.png through (count − 1).png from the folder; any image that fails to load leaves
	 * null in its slot.
	 */
	public static Image[] createImages(String path, int count)
	{
		Image images[] = new Image[count];
		for (int i = 0; i < count; i+=1)
		{
			images[i] = createImage(path + "/" + getPath(i));
		}
		return images;
	}

	/**
	 * Input is flat 5-short records: a group index below groupCount, then four values appended to
	 * that group. A trailing partial record is ignored, and groups without records stay null.
	 * {2,10,20,30,40} with groupCount 3 sets result[2] to {10,20,30,40}.
	 */
	public static short[][] formatData(short records[], short unused[][], int groupCount)
	{
		if (records != null)
		{
			short result[][] = new short[groupCount][];
			for (int i = 0; i < records.length / 5; i+=1)
			{
				// Each append copies the group's existing values into a new array, so two records
				// for one group yield eight values in record order. A group index that is negative
				// or not below groupCount throws ArrayIndexOutOfBoundsException.
				result[records[(i * 5)]] = arrayAppend(result[records[(i * 5)]], new short[] { records[(1 + i * 5)], records[(2 + i * 5)], records[(3 + i * 5)], records[(4 + i * 5)] });
			}
			return result;
		}
		return null;
	}

	public static final void gameGC()
	{
		System.gc();
	}

	/**
	 * The mask clears the sign bit so the result is in [0, bound). A bound of zero throws
	 * ArithmeticException.
	 */
	public static final int getARandomInt(int bound)
	{
		return (0x7FFFFFFF & rand.nextInt()) % bound;
	}

	/**
	 * Both bounds are inclusive. min 3 and max 5 take the remainder modulo 3, which is 0..2, and
	 * then shift it to 3..5.
	 */
	public static final int getARandomInt(int min, int max)
	{
		return (0x7FFFFFFF & rand.nextInt()) % (1 + max - min) + min;
	}

	/**
	 * Entries whose rows each hold 4 shorts.
	 */
	public static short[][][] getActions(int count, String countsPath, String rowsPath)
	{
		return getThreeDimensionalArray(count, 4, countsPath, rowsPath);
	}

	/**
	 * Rows of 5 shorts, read by getPlanarArray.
	 */
	public static short[][] getAtkRectangles(int count, String path)
	{
		return getPlanarArray(count, 5, path);
	}

	/**
	 * Loads the record, then decodes its first byte as a boolean; false is returned when decoding
	 * throws.
	 */
	public static boolean getBooleanData(int recordId)
	{
		readData(recordId);
		try
		{
			return dis.readBoolean();
		}
		catch (Exception e)
		{
			System.out.println("get boolean data error");
		}
		return false;
	}

	/**
	 * First byte of the record just loaded.
	 */
	public static byte getByteData(int recordId)
	{
		readData(recordId);
		return data[0];
	}

	/**
	 * Returns the record bytes exactly as readData left them in data.
	 */
	public static byte[] getBytesData(int recordId)
	{
		readData(recordId);
		return data;
	}

	public static short[][] getColRectangles(int count, String path)
	{
		return getPlanarArray(count, 5, path);
	}

	/**
	 * Sorts the four x edges and the four y edges in ascending order. When the boxes overlap, the
	 * second and third values of each sorted set bound the overlap, and a point is drawn inside it
	 * with inclusive bounds. x edges 0,10,5,15 sort to 0,5,10,15, so x falls in 5..10.
	 */
	public static int[] getEffectPosition(int left1, int top1, int right1, int bottom1, int left2, int top2, int right2, int bottom2)
	{
		int xs[] = getSmallArray(new int[] { left1, right1, left2, right2 });
		int ys[] = getSmallArray(new int[] { top1, bottom1, top2, bottom2 });
		return new int[] { getARandomInt(xs[1], xs[2]), getARandomInt(ys[1], ys[2]) };
	}

	/**
	 * Index 3 gives "3.pngf", the name used by createEncryptImages.
	 */
	public static String getEncryptPath(int index)
	{
		String str = String.valueOf(index);
		return str + ".pngf";
	}

	public static short[][][] getFrames(int count, String countsPath, String rowsPath)
	{
		return getThreeDimensionalArray(count, 10, countsPath, rowsPath);
	}

	public static int getHangNum(int dividend, int divisor)
	{
		if (divisor > 0)
		{
			if (dividend % divisor == 0)
				return dividend / divisor;
			return 0;
		}
		return dividend / divisor + 1;
	}

	/**
	 * The byte-level loaders in this class open their resources through this method, with ResName
	 * placed before path.
	 */
	public static InputStream getInputStream(String path)
	{
		return AndroidUtil.getResourceAsStream(ResName + path);
	}

	/**
	 * Decodes the first four bytes as a big-endian int, the layout writeIntData produces. 0 is
	 * returned on failure, which cannot be told apart from a stored 0.
	 */
	public static int getIntData(int recordId)
	{
		readData(recordId);
		try
		{
			return dis.readInt();
		}
		catch (Exception e)
		{
		}
		return 0;
	}

	/**
	 * Decodes big-endian ints laid out by writeIntsData. The record must hold at least 4 *
	 * count bytes, or null is returned.
	 */
	public static int[] getIntsData(int recordId, int count)
	{
		readData(recordId);
		int values[] = new int[count];
		try
		{
			for (int i = 0; i < count; i+=1)
			{
				// Masking each byte with 0xFF stops sign extension, so a byte of 0xFF contributes
				// 255 rather than −1. Bytes 00 00 01 2C decode to 300.
				values[i] = (0xFF & data[(i * 4)]) << 24 | (0xFF & data[(1 + i * 4)]) << 16 | (0xFF & data[(2 + i * 4)]) << 8 | 0xFF & data[(3 + i * 4)];
			}
			return values;
		}
		catch (Exception e)
		{
			System.out.println("get ints data error");
		}
		return null;
	}

	public static short[][] getModules(int count, String path)
	{
		return getPlanarArray(count, 5, path);
	}

	/**
	 * Index 3 gives "3.png", the name used by createImages.
	 */
	public static String getPath(int index)
	{
		String str = String.valueOf(index);
		return str + ".png";
	}

	/**
	 * Reads rowCount rows of rowLength big-endian shorts; returns null if anything fails before
	 * allocation.
	 */
	public static short[][] getPlanarArray(int rowCount, int rowLength, String path)
	{
		short[][] result = null;
		try
		{
			// The buffer holds 4 bytes per value while a short takes 2. For 3 rows of 5 it holds
			// 60 bytes, and only the first 30 are decoded.
			byte bytes[] = new byte[4 * (rowCount * rowLength)];
			InputStream in = getInputStream(path);
			in.read(bytes);
			ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
			DataInputStream dataIn = new DataInputStream(byteIn);
			int[] dimensions = new int[2];
			dimensions[0] = rowCount;
			dimensions[1] = rowLength;
			// Passing both dimensions builds a rectangular short[rowCount][rowLength] in a single
			// call.
			result = (short[][])Array.newInstance(Short.TYPE, dimensions);
			for (int i = 0; i < rowCount; i+=1)
			{
				for (int j = 0; j < rowLength; j+=1)
				{
					result[i][j] = dataIn.readShort();
				}
			}
			dataIn.close();
			byteIn.close();
			in.close();
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Sorts values ascending in place with a bubble sort and returns the same array. {10,0,15,5}
	 * becomes {0,5,10,15}.
	 */
	public static int[] getSmallArray(int values[])
	{
		for (byte i = 0; i < values.length; i+=1)
		{
			for (byte j = 0; j < values.length - i; j+=1)
			{
				// The inner bound is length − i, which on the first pass lets j reach the last
				// index; the j + 1 check keeps the comparison from reading past the end.
				if ((j + 1 < values.length) && (values[(j + 1)] < values[j]))
				{
					int temp = values[(j + 1)];
					values[(j + 1)] = values[j];
					values[j] = temp;
				}
			}
		}
		return values;
	}

	/**
	 * Resolves path directly on the class path without the /gameResource prefix, and fills
	 * at most the array's length.
	 */
	public static void getStream(byte buffer[], String path)
	{
		try
		{
			// Object's class resolves the resource, so a path without a leading slash is resolved
			// against the java.lang package rather than the class path root.
			InputStream in = new Object().getClass().getResourceAsStream(path);
			DataInputStream dataIn = new DataInputStream(in);
			dataIn.skip(0L);
			dataIn.read(buffer, 0, buffer.length);
			dataIn.close();
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("name = " + path);
			System.out.println("GameInf err at getStream()  :  " + e);
		}
	}

	/**
	 * Reads the length-prefixed modified UTF-8 string written by writeStringData; null is returned
	 * on failure.
	 */
	public static String getStringData(int recordId)
	{
		readData(recordId);
		try
		{
			return dis.readUTF();
		}
		catch (Exception e)
		{
			System.out.println("get String data error");
		}
		return null;
	}

	/**
	 * The first file holds count shorts giving the row count of each entry. The second holds
	 * those rows in order, width shorts each. Counts {2,3} with width = 4 read 20 shorts.
	 * On failure, entries not yet built stay null.
	 */
	public static short[][][] getThreeDimensionalArray(int count, int width, String countsPath, String rowsPath)
	{
		short[][][] result = new short[count][][];
		try
		{
			InputStream countsIn = getInputStream(countsPath);
			// Room for 4 bytes per count, though each count is read as a 2-byte short.
			byte countBytes[] = new byte[4 * count];
			countsIn.read(countBytes);
			ByteArrayInputStream countsByteIn = new ByteArrayInputStream(countBytes);
			DataInputStream countsDataIn = new DataInputStream(countsByteIn);
			int totalRows = 0;
			short[] rowCounts = new short[count];
			for (int j = 0; j < count; j+=1)
			{
				rowCounts[j] = countsDataIn.readShort();
				// totalRows sizes the second read. Counts {2,3} give 5 rows.
				totalRows += rowCounts[j];
			}
			countsDataIn.close();
			countsByteIn.close();
			countsIn.close();
			// Also 4 bytes per value against 2 decoded. With width 4 and 5 rows it allocates 80
			// bytes and consumes 40.
			byte rowBytes[] = new byte[width * 4 * totalRows];
			InputStream rowsIn = getInputStream(rowsPath);
			rowsIn.read(rowBytes);
			ByteArrayInputStream rowsByteIn = new ByteArrayInputStream(rowBytes);
			DataInputStream rowsDataIn = new DataInputStream(rowsByteIn);
			for (int k = 0; k < result.length; k+=1)
			{
				int[] dimensions = new int[2];
				dimensions[0] = rowCounts[k];
				dimensions[1] = width;
				// Each entry is rectangular, rowCounts[k] by width. A negative count throws
				// NegativeArraySizeException, which is caught, and the entries already built are
				// returned.
				result[k] = ((short[][])Array.newInstance(Short.TYPE, dimensions));
				for (int m = 0; m < rowCounts[k]; m+=1)
				{
					for (int n = 0; n < width; n+=1)
					{
						result[k][m][n] = rowsDataIn.readShort();
					}
				}
			}
			rowsDataIn.close();
			rowsByteIn.close();
			rowsIn.close();
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the index of the first element equal to value, or −1 when there is none or the array
	 * is null.
	 */
	public static byte haveNumInByteArray(byte value, byte array[])
	{
		if (array != null)
		{
			for (byte i = 0; i < array.length; i+=1)
			{
				if (value == array[i])
				{
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Short version of haveNumInByteArray: returns the first matching index, or −1 when there is
	 * no match or the array is null.
	 */
	public static short haveNumInShortArray(short value, short array[])
	{
		if (array != null)
		{
			for (short i = 0; i < array.length; i = (short)(i + 1))
			{
				if (value == array[i])
				{
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * True when value is in [start, start + 20).
	 */
	public static boolean isCanDrawFight(int value, int start)
	{
		return (value >= start) && (value < 20 + start);
	}

	/**
	 * Reads one big-endian 16-bit value at cursor[0] and moves the cursor past
	 * it. The cursor is a one-element array so the caller sees the advance. Bytes 0x01, 0x2C give
	 * 300.
	 */
	public static short loadInfShort(byte bytes[], int cursor[])
	{
		return (short)((0xFF & bytes[(cursor[0]++)]) << 8 | 0xFF & bytes[(cursor[0]++)]);
	}

	/**
	 * Reads two 16-bit values and multiplies them to get the length, then reads that many values.
	 * A header of 2 and 3 reads 6 values, and the cursor advances 16 bytes in all. The unused
	 * array parameter only selects this overload.
	 */
	public static short[] loadInfShort(byte bytes[], short unused[], int cursor[])
	{
		short[] result = new short[loadInfShort(bytes, cursor) * loadInfShort(bytes, cursor)];
		for (int i = 0; i < result.length; i+=1)
		{
			byte high = bytes[cursor[0]];
			cursor[0]++;
			byte low = bytes[cursor[0]];
			cursor[0]++;
			// high is not masked, but casting to short drops the sign-extended upper bits, so the
			// result matches the masked form.
			result[i] = (short)(high << 8 | 0xFF & low);
		}
		return result;
	}

	/**
	 * The header gives rowCount and a shared width. Each row then carries its own 16-bit
	 * multiplier, and its length is width times that multiplier. Width 4 with multiplier 2 gives a
	 * row of 8 values, so the result can be jagged.
	 */
	public static short[][] loadInfShort(byte bytes[], short unused[][], int cursor[])
	{
		short rowCount = loadInfShort(bytes, cursor);
		short width = loadInfShort(bytes, cursor);
		short[][] result = new short[rowCount][];
		for (int i = 0; i < rowCount; i+=1)
		{
			result[i] = new short[width * loadInfShort(bytes, cursor)];
			for (int j = 0; j < result[i].length; j+=1)
			{
				byte high = bytes[cursor[0]];
				cursor[0]++;
				byte low = bytes[cursor[0]];
				cursor[0]++;
				result[i][j] = (short)(high << 8 | 0xFF & low);
			}
		}
		return result;
	}

	/**
	 * Returns 0 if the store already existed and 1 if it was created. In the second case it is
	 * filled with recordCount one-byte zero records, so record IDs 1..recordCount exist and later
	 * setRecord calls on them succeed. Returns 2 if creation failed.
	 */
	public static byte openStore(String name, int recordCount)
	{
		try
		{
			// Opening without create throws RecordStoreNotFoundException, a subclass of
			// RecordStoreException, when the store is missing, and that sends control to the
			// creation branch. Note that the creation branch also overwrites the shared data
			// field.
			store = RecordStore.openRecordStore(name, false);
			return 0;
		}
		catch (RecordStoreException e)
		{
			try
			{
				store = RecordStore.openRecordStore(name, true);
				data = new byte[1];
				data[0] = 0;
				for (int i = 0; i < recordCount; i+=1)
				{
					store.addRecord(data, 0, data.length);
				}
				System.out.println("Creat a new store");
				return 1;
			}
			catch (Exception e2)
			{
				System.out.println("Creat new store error");
				return 2;
			}
		}
	}

	public static double pow(double x, int exponent)
	{
		return Math.pow(x, exponent);
	}

	/**
	 * Repeated multiplication. An exponent of 0 or below returns 1, and results past the int range
	 * wrap around. pow(3, 4) gives 81.
	 */
	public static int pow(int base, int exponent)
	{
		int result = 1;
		for (int j = 0; j < exponent; j+=1)
		{
			result *= base;
		}
		return result;
	}

	public static byte[][][][] readByteData(String path)
	{
		byte[][][][] result;
		try
		{
			// The header holds four big-endian ints giving the four dimensions. Sizes 2,3,4,5 make
			// a body of 120 bytes.
			byte header[] = new byte[16];
			int[] sizes = new int[4];
			InputStream in = getInputStream(path);
			in.read(header);
			ByteArrayInputStream headerByteIn = new ByteArrayInputStream(header);
			DataInputStream headerIn = new DataInputStream(headerByteIn);
			for (int i = 0; i < 4; i+=1)
			{
				sizes[i] = headerIn.readInt();
			}
			byte body[] = new byte[sizes[0] * sizes[1] * sizes[2] * sizes[3]];
			int[] dimensions = new int[4];
			dimensions[0] = sizes[0];
			dimensions[1] = sizes[1];
			dimensions[2] = sizes[2];
			dimensions[3] = sizes[3];
			result = (byte[][][][])Array.newInstance(Byte.TYPE, dimensions);
			in.read(body);
			ByteArrayInputStream bodyByteIn = new ByteArrayInputStream(body);
			DataInputStream bodyIn = new DataInputStream(bodyByteIn);
			for (int j = 0; j < sizes[0]; j+=1)
			{
				for (int k = 0; k < sizes[1]; k+=1)
				{
					for (int m = 0; m < sizes[2]; m+=1)
					{
						for (int n = 0; n < sizes[3]; n+=1)
						{
							// The body is in row-major order, with the last index changing
							// fastest.
							result[j][k][m][n] = bodyIn.readByte();
						}
					}
				}
			}
			bodyIn.close();
			bodyByteIn.close();
			in.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static byte[][][] readByteData3(String path)
	{
		byte[][][] result = null;
		try
		{
			InputStream in = getInputStream(path);
			DataInputStream dataIn = new DataInputStream(in);
			// Every count is a signed byte that comes before the entries it sizes, so a level
			// holds at most 127 entries. A negative count throws, and the partly built result is
			// returned.
			result = new byte[dataIn.readByte()][][];
			for (int i = 0; i < result.length; i+=1)
			{
				result[i] = new byte[dataIn.readByte()][];
				for (int j = 0; j < result[i].length; j+=1)
				{
					result[i][j] = new byte[dataIn.readByte()];
					for (int k = 0; k < result[i][j].length; k+=1)
					{
						result[i][j][k] = dataIn.readByte();
					}
				}
			}
			dataIn.close();
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Needs store to be open. Loads the record into data and wraps it for the getXData readers;
	 * any failure is swallowed.
	 */
	public static void readData(int recordId)
	{
		try
		{
			// Clearing data first means a failed getRecord leaves it null instead of holding the
			// previous record.
			data = null;
			data = store.getRecord(recordId);
			bis = new ByteArrayInputStream(data);
			dis = new DataInputStream(bis);
			return;
		}
		catch (Exception e)
		{
		}
	}

	public static short[][][][] readShortData4(String path)
	{
		short[][][][] result = null;
		try
		{
			InputStream in = getInputStream(path);
			DataInputStream dataIn = new DataInputStream(in);
			// Like readByteData3, but every count and value is a 16-bit short and there are four
			// levels.
			result = new short[dataIn.readShort()][][][];
			for (int i = 0; i < result.length; i+=1)
			{
				result[i] = new short[dataIn.readShort()][][];
				for (int j = 0; j < result[i].length; j+=1)
				{
					result[i][j] = new short[dataIn.readShort()][];
					for (int k = 0; k < result[i][j].length; k+=1)
					{
						result[i][j][k] = new short[dataIn.readShort()];
						for (int m = 0; m < result[i][j][k].length; m+=1)
						{
							result[i][j][k][m] = dataIn.readShort();
						}
					}
				}
			}
			dataIn.close();
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public static String[][][] readStringData3(String path)
	{
		String[][][] result = null;
		try
		{
			InputStream in = getInputStream(path);
			DataInputStream dataIn = new DataInputStream(in);
			// Counts are signed bytes; each string is modified UTF-8 with a 2-byte length, read by
			// readUTF.
			result = new String[dataIn.readByte()][][];
			for (int i = 0; i < result.length; i+=1)
			{
				result[i] = new String[dataIn.readByte()][];
				for (int j = 0; j < result[i].length; j+=1)
				{
					result[i][j] = new String[dataIn.readByte()];
					for (int k = 0; k < result[i][j].length; k+=1)
					{
						result[i][j][k] = dataIn.readUTF();
					}
				}
			}
			dataIn.close();
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("readStringData3 error ");
		}
		return result;
	}

	/**
	 * index must be in [0, length); the result is one element shorter.
	 */
	public static byte[] removeByteArray(int index, byte array[])
	{
		byte result[] = new byte[-1 + array.length];
		for (int i = 0; i < index; i+=1)
		{
			result[i] = array[i];
		}
		for (int j = 1 + index; j < array.length; j+=1)
		{
			result[(j - 1)] = array[j];
		}
		return result;
	}

	/**
	 * Returns a copy with the first element equal to value removed. {4,5,4} without 4 gives {5,4}.
	 */
	public static byte[] removeByteFromArray(byte value, byte array[])
	{
		byte result[] = new byte[-1 + array.length];
		for (byte b = 0; b < array.length; b = (byte)(b + 1))
		{
			if (value == array[b])
			{
				for (byte c = 0; c < b; c = (byte)(c + 1))
				{
					result[c] = array[c];
				}
				for (byte d = (byte)(b + 1); d < array.length; d = (byte)(d + 1))
				{
					result[(d - 1)] = array[d];
				}
				return result;
			}
		}
		return result;
	}

	/**
	 * Int version of removeByteArray. Removing index 1 from {4,5,6} gives {4,6}.
	 */
	public static int[] removeIntArray(int index, int array[])
	{
		int result[] = new int[-1 + array.length];
		for (int i = 0; i < index; i+=1)
			result[i] = array[i];
		for (int j = 1 + index; j < array.length; j+=1)
		{
			result[(j - 1)] = array[j];
		}
		return result;
	}

	public static double sin(double x)
	{
		return Math.sin(x);
	}

	public static double sqrt(double x)
	{
		return Math.sqrt(x);
	}

	/**
	 * setRecord replaces an existing record, so recordId must already exist, as openStore
	 * guarantees for newly created stores. The stored record is one byte long.
	 */
	public static void writeBooleanData(boolean value, int recordId)
	{
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(byteOut);
		try
		{
			dataOut.writeBoolean(value);
			dataOut.flush();
			store.setRecord(recordId, byteOut.toByteArray(), 0, byteOut.toByteArray().length);
			return;
		}
		catch (Exception e)
		{
			System.out.println("write boolean error");
		}
	}

	/**
	 * Stores value as a one-byte record, which getByteData reads back.
	 */
	public static void writeByteData(byte value, int recordId)
	{
		byte[] bytes = new byte[1];
		bytes[0] = value;
		try
		{
			store.setRecord(recordId, bytes, 0, bytes.length);
			return;
		}
		catch (Exception e)
		{
			System.out.println("write byte error");
		}
	}

	/**
	 * Replaces the record with exactly these bytes; failures are printed and not rethrown.
	 */
	public static void writeBytesData(byte[] bytes, int recordId)
	{
		try
		{
			store.setRecord(recordId, bytes, 0, bytes.length);
			return;
		}
		catch (Exception e)
		{
			System.out.println("write bytes error");
		}
	}

	/**
	 * Stores four big-endian bytes, the layout getIntData decodes.
	 */
	public static void writeIntData(int value, int recordId)
	{
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(byteOut);
		try
		{
			dataOut.writeInt(value);
			dataOut.flush();
			store.setRecord(recordId, byteOut.toByteArray(), 0, byteOut.toByteArray().length);
			return;
		}
		catch (Exception e)
		{
			System.out.println("write int error");
		}
	}

	/**
	 * Packs values into the shared data field in the layout getIntsData decodes, then stores it.
	 * 300 is stored as 00 00 01 2C. After this call, data holds these bytes.
	 */
	public static void writeIntsData(int values[], int recordId, int count)
	{
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(byteOut);
		data = new byte[4 * count];
		try
		{
			for (int i = 0; i < count; i+=1)
			{
				data[(i * 4)] = (byte)(values[i] >>> 24);
				data[(1 + i * 4)] = (byte)(values[i] >>> 16);
				data[(2 + i * 4)] = (byte)(values[i] >>> 8);
				data[(3 + i * 4)] = (byte)values[i];
			}
			writeBytesData(data, recordId);
			return;
		}
		catch (Exception e)
		{
			System.out.println("write ints error");
		}
	}

	/**
	 * writeUTF writes a 2-byte length followed by modified UTF-8, which getStringData reads back
	 * with readUTF.
	 */
	public static void writeStringData(String value, int recordId)
	{
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(byteOut);
		try
		{
			dataOut.writeUTF(value);
			dataOut.flush();
			store.setRecord(recordId, byteOut.toByteArray(), 0, byteOut.toByteArray().length);
			return;
		}
		catch (Exception e)
		{
			System.out.println("write String error");
		}
	}
}
