// Stand-in for the ad SDK, which cannot be had here: only what MainActivity calls.
package com.google.android.gms.ads;

public final class AdRequest {
  /** No ad network can be reached, so every request ends in this error. */
  public static final int ERROR_CODE_NETWORK_ERROR = 2;

  private AdRequest() {
  }

  public static final class Builder {
    /**
     * Carries nothing, unlike the SDK's request builder.
     */
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
