package jp.ne.valrevex.ui;

public abstract class MathUtil {
    /**
     * The cast cuts toward zero: -1.7 gives -1, and NaN gives 0.
     */
    public static int toInt(double d) {
        return (int)d;
    }
}
