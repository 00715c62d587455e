/*
 * Process-wide singleton that loads bitmaps from Android resources and keeps them in static maps
 * keyed by string. init must run first to supply the Resources, and it clears anything held
 * before. Resource bitmaps are keyed by the decimal resource id, while CachedBitmap.scaled stores
 * derived bitmaps under its own keys through putBitmap.
 */
package jp.ne.valrevex.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class BitmapCache {
  static private Resources resources;
  static private Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
  static private Map<String, Bitmap[][]> bitmapArrayCache = new HashMap<String, Bitmap[][]>();
  static private BitmapCache instance;
  private boolean caching = true;
  
  
  private BitmapCache() {}
  
  static public BitmapCache getInstance() {
    if (instance == null) {
      instance = new BitmapCache();
    }
    return instance;
  }

  static public void init(Resources resources2) {
    // Recycles every cached bitmap before swapping Resources, so any CachedBitmap still holding
    // one of them can no longer draw it.
    clearAll();
    
    resources = resources2;
    instance = new BitmapCache();
  }

  static public void clearAll() {
    for (Bitmap b : bitmapCache.values()) {
      if (b != null) {
        b.recycle();
      }
    }
    bitmapCache.clear();
    for (Bitmap[][] arr2d : bitmapArrayCache.values()) {
      if (arr2d != null) {
        for (int i = arr2d.length - 1; i >= 0; i--) {
          for (int j = arr2d[i].length -1; j >=0; j--) {
            arr2d[i][j].recycle();
          }
        }
      }
    }
    bitmapArrayCache.clear();
  }

  public Bitmap getBitmap(int res) {
    return loadBitmap(res, caching);
  }
  
  public Bitmap loadBitmap(int res, boolean doCache) {
    Bitmap b;
    if (doCache && bitmapCache.containsKey(res + "")) {
      b = bitmapCache.get(res + "");
    }
    else {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Decodes at the resource's own pixel size instead of scaling it to the screen density.
      options.inScaled = false;
      b = BitmapFactory.decodeResource(resources, res, options);
      if (b == null) {
        // Fallback for when decodeResource yields null; an IOException leaves b null.
        try (InputStream in = resources.openRawResource(res)) {
          b = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
        }
      }
      // A null result is cached too, so later lookups for that id return null without decoding
      // again.
      if (doCache) {
        bitmapCache.put(res + "", b);
      }
    }
    return b;
  }

  public void putBitmap(String key, Bitmap image) {
    bitmapCache.put(key, image);
  }

  public boolean hasBitmap(String key) {
    return bitmapCache.containsKey(key) || bitmapArrayCache.containsKey(key);
  }

  public Bitmap getCachedBitmap(String key) {
    return bitmapCache.get(key);
  }


  public boolean isCaching() {
    return caching;
  }

}
