// Stand-in for the ad SDK, which cannot be had here: only what MainActivity calls.
package com.google.android.gms.ads;

public final class AdSize {
  /** A 320 x 50 dp banner. */
  public static final AdSize BANNER = new AdSize(320, 50);

  final int widthDp;
  final int heightDp;

  /**
   * Private here, whereas the SDK's constructor is public.
   */
  private AdSize(int widthDp, int heightDp) {
    this.widthDp = widthDp;
    this.heightDp = heightDp;
  }
}
