/*
 * Static numeric helpers: absolute value, rounding to halves, and truncation to int.
 */
package jp.ne.valrevex.ui;

public abstract class MathUtil {
    private static RandomHelper generator = new RandomHelper();

    static public double abs(double value) {
        return (0 <= value) ? value : -value;
    }

    static public double roundHalf(double value) {
        long a = (long)(value * 2);
        // Double, truncate, then add back the low bit. 2.5 gives a=5, so 1+2=3. 2.4 gives a=4, so
        // 0+2=2.
        return (a & 1) + (a >> 1);
    }

    public static int toInt(double d) {
        return (int)d;
    }
}
