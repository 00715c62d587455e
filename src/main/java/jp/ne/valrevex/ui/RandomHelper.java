/*
 * Turns a single XorShiftRandom into bounded ints by taking remainders. A non-positive range, or
 * max <= min, yields 0.
 */
package jp.ne.valrevex.ui;

import jp.ne.valrevex.util.XorShiftRandom;

/**
 * 擬似乱数生成のアシスト
 */
public class RandomHelper {
	protected XorShiftRandom random = new XorShiftRandom();

	public int nextSigned(int range) {
		// Example for a non-negative draw with range 3: the value mod 5 lies in 0..4, and
		// subtracting 2 gives -2..2.
		return range <= 0 ? 0 : (int) (random.next() % (range * 2 - 1) - range + 1L);
	}

	public int nextInRange(int min, int max) {
		return max <= min ? 0 : (int) (min + random.next() % (max - min));
	}

	public int nextInt(int range) {
		return range <= 0 ? 0 : (int) (random.next() % range);
	}
}
