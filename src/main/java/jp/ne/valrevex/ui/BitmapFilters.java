/*
 * Applies a BitmapFilter to a CachedBitmap's bitmap and wraps the result with the source's display
 * size. The new wrapper has no key, so its scaled copies aren't cached.
 */
package jp.ne.valrevex.ui;

import android.graphics.Bitmap;

public final class BitmapFilters {
  
  public static CachedBitmap applyFilter(CachedBitmap src, BitmapFilter filter) {
    Bitmap b = filter.apply(src.getBitmap());
    CachedBitmap out = new CachedBitmap(b);
    out.setSize(src.getWidth(), src.getHeight());
    return out;
  }
}
