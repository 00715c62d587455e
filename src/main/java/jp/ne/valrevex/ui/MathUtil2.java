package jp.ne.valrevex.ui;

public class MathUtil2 {
  private static RandomHelper generator = new RandomHelper();

  static public double abs(double value) {
    return (0 <= value) ? value : -value;
  }

  /**
   * Truncates value*2 and adds its low bit to half of it: 2.5 gives 3, and 2.2 gives 2.
   */
  static public double roundHalf(double value) {
    long a = (long)(value * 2);
    return (a & 1) + (a >> 1);
  }

}
