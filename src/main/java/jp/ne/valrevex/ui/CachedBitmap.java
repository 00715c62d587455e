/*
 * Wraps an Android Bitmap with an optional cache key, a display size and an alpha that
 * Painter.drawImage uses. Bitmaps created from a resource id come from BitmapCache under that id's
 * decimal string. Scaled copies are stored back into the cache under the key plus their size, so
 * repeated scaling to the same size reuses them.
 */
package jp.ne.valrevex.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class CachedBitmap {
  /**
   * 0 means no override, so getWidth and getHeight fall back to the bitmap's pixel size.
   */
  private int width;
  private int height;
  private int alpha = 255;
  
  private Bitmap bitmap;
  private String key;
  
  /**
   * The key matches the one BitmapCache uses for the same resource id, so hasBitmap and scaled can
   * find it.
   */
  public CachedBitmap(int resourceId) {
    this.key = resourceId + "";
    this.bitmap = BitmapCache.getInstance().getBitmap(resourceId);
  }

  public CachedBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }
  
  public CachedBitmap(String key, Bitmap bitmap) {
    this.key = key;
    this.bitmap = bitmap;
  }
  
  private final String keyFor(int w, int h) {
    return "_" + w + "_" + h;
  }
  
  public int getWidth() {
    return width != 0 ? width : bitmap.getWidth();
  }

  public CachedBitmap setSize(int w, int h) {
    this.width = w;
    this.height = h;
    return this;
  }
    
  public void setAlpha(int alpha) {
    this.alpha = alpha;
  }

  public int getHeight() {
    return height != 0 ? height : bitmap.getHeight();
  }

  public CachedBitmap scaled(int w, int h) {
    // Scaled variants are keyed by source key plus size, so key "42" at 64x32 becomes "42_64_32".
    // A bitmap without a key is scaled anew each time and not cached.
    String k = key != null ? key + keyFor(w, h) : null;
    
    CachedBitmap out = null;
    BitmapCache cache = BitmapCache.getInstance();
    if (k != null && cache.hasBitmap(k)) {
      out = new CachedBitmap(k, cache.getCachedBitmap(k));
    }
    else {
      int originalWidth = bitmap.getWidth();
      int originalHeight = bitmap.getHeight();
      Matrix postMatrix = new Matrix();
      float ratioWidth = (float) w / originalWidth;
      float ratioHeight = (float) h / originalHeight;
      postMatrix.postScale(ratioWidth, ratioHeight);
      // filter set to true smooths the scaled pixels.
      Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth,
          originalHeight, postMatrix, true);
      if (k != null && cache.isCaching()) {
        cache.putBitmap(k, scaledBitmap);
      }
      // The result has no size override and the default alpha of 255, so it draws at its new pixel
      // size and fully opaque whatever this wrapper's alpha is.
      out = new CachedBitmap(k, scaledBitmap);
    }
    return out;
  }


  public int bitmapWidth() {
    return bitmap.getWidth();
  }

  public int bitmapHeight() {
    return bitmap.getHeight();
  }

  public int getAlpha() {
    return alpha;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }
  
  @Override
  public void finalize() {
    recycleIfUnused();
  }
  
  /**
   * Only drops this wrapper's reference, and only when the key is no longer in the cache. The
   * Bitmap itself is not recycled here, and keyless bitmaps are kept.
   */
  public void recycleIfUnused() {
    if (bitmap != null && key != null && !BitmapCache.getInstance().hasBitmap(key)) {
      bitmap = null;
    }
  }
  
  static public void clearCacheKey(String key) {
  }
}
