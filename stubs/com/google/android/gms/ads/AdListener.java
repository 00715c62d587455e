// Stand-in for the ad SDK, which cannot be had here: only what MainActivity calls.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdFailedToLoad(int errorCode) {
  }
}
