// Stand-in for the ad SDK, which cannot be had here: a blank banner-sized view. No ad network is
// reachable, so loadAd reports a failure to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
  private AdSize adSize = AdSize.BANNER;
  private AdListener listener;

  public AdView(Context context) {
    super(context);
  }

  /**
   * Ignores the id, whereas the SDK's AdView needs it set before loadAd.
   */
  public void setAdUnitId(String adUnitId) {
  }

  public void setAdSize(AdSize size) {
    adSize = size;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  /** The failure comes later on the main looper, as a network answer would. */
  public void loadAd(AdRequest request) {
    // Always reports failure and never loads, unlike the SDK.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
      }
    });
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension((int) (adSize.widthDp * density), (int) (adSize.heightDp * density));
  }

  public void pause() {
  }

  public void resume() {
  }

  /**
   * An empty body here, whereas the SDK's destroy releases the view.
   */
  public void destroy() {
  }
}
