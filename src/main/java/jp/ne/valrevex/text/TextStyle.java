/*
 * Holds a typeface, a style value and a text size, and apply writes the size onto a Paint along
 * with a typeface created from the stored base and style on each call.
 */
package jp.ne.valrevex.text;

import android.graphics.Paint;
import android.graphics.Typeface;

public class TextStyle {
  private Typeface typeface;
  private int style;
  private int textSize;

  public TextStyle(Typeface typeface,int style,int textSize) {
    this.typeface=typeface;
    this.style=style;
    this.textSize=textSize;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public void apply(Paint paint) {
    paint.setTextSize(textSize);
    paint.setTypeface(Typeface.create(typeface,style));
  }

  public int getStyle() {
    return style;
  }

  public int getTextSize() {
    return textSize;
  }

}
