/*
 * Builds a TextStyle from a family code, a style code and a size, defaulting to serif and normal
 * style. Family codes map to Android's serif, sans-serif and monospace typefaces. The style code
 * is passed to TextStyle unchanged, and the STYLE constants use the same numbers as
 * Typeface.NORMAL, BOLD and ITALIC.
 */
package jp.ne.valrevex.ui;

import android.graphics.Typeface;

import jp.ne.valrevex.text.TextStyle;

/**
 * FontStyle manages the style for text display.
 * 
 */
public class FontStyle {
  
  public static int FAMILY_SANS = 1;
  public static int FAMILY_SERIF = 0;
  public static int FAMILY_MONO = 2;

  public static int STYLE_ITALIC = 2;
  public static int STYLE_BOLD = 1;
  public static int STYLE_NORMAL = 0;

  private TextStyle font;
  
  
  public FontStyle(int size) {
    this.font = new TextStyle(Typeface.SERIF, Typeface.NORMAL, size);
  }

  public FontStyle(int style, int size) {
    this.font = new TextStyle(Typeface.SERIF, style, size);
  }

  public FontStyle(int family, int style, int size) {
    this.font = new TextStyle(resolveTypeface(family), style, size);
  }
  
  private final Typeface resolveTypeface(int family) {
    if (family == FAMILY_SERIF) {
      return Typeface.SERIF;
    } else if (family == FAMILY_SANS) {
      return Typeface.SANS_SERIF;
    } else if (family == FAMILY_MONO) {
      return Typeface.MONOSPACE;
    }
    // Any family code not listed gives a null typeface.
    return null;
  }
  
  public TextStyle getFont() {
    return this.font;
  }

  
  @Override
  public boolean equals(Object aThat) {
    if (this == aThat)
      return true;
    if (!(aThat instanceof FontStyle))
      return false;
    FontStyle that = (FontStyle) aThat;

    // Two styles are equal when typeface, style and text size all match.
    return this.font.getTypeface().equals(that.font.getTypeface()) &&
          (this.font.getStyle() == that.font.getStyle()) &&
          (this.font.getTextSize() == that.font.getTextSize());
  }
}
