package jp.ne.valrevex.util;

import java.util.Date;

/**
 * 乱数生成クラス. xor-shift 法を使う.
 * 
 */
public class XorShiftRandom {

	private long x = 123456789;
	private long y = 362436069;
	private long z = 521288629;
	private long w = 0;

	/**
	 * コンストラクタ. 現在時刻をseedにする.
	 * 
	 */
	public XorShiftRandom() {
		// The millisecond time is cut to int, so only its low 32 bits seed w.
		this((int) new Date().getTime());
	}

	/**
	 * コンストラクタ. seedを1つ指定.
	 * 
	 * @param seed
	 *            シード
	 */
	public XorShiftRandom(int seed) {
		w = seed;
	}

	/**
	 * 乱数整数を取得.
	 * 
	 * @return 乱数
	 */
	public long next() {
		// k is cut to int, so the shifts below work in 32 bits.
		int k = (int) (x ^ (x << 11));
		x = y;
		y = z;
		z = w;
		w = (int) w ^ ((int) w >>> 19) ^ (k ^ (k >>> 8));
		// w stays in int range, so the result is 0..2147483648; Integer.MIN_VALUE gives
		// 2147483648.
		return w>=0?w:-w;
	}

}
