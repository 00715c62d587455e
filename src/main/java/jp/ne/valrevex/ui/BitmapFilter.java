/*
 * One-step transformation from one Bitmap to another, applied by BitmapFilters.applyFilter.
 */
package jp.ne.valrevex.ui;

import android.graphics.Bitmap;

public interface BitmapFilter {
  Bitmap apply(Bitmap input);
}
