/*
 * Check box used for the attack grid: white and gray colours, 15 by 8 padding and a border.
 */
package jp.ne.valrevex.android.game.gekko_toshogu.ui;

import jp.ne.valrevex.ui.CheckBox;
import jp.ne.valrevex.ui.FontStyle;
import jp.ne.valrevex.ui.PaintColor;

class StyledCheckBox extends CheckBox {
  public StyledCheckBox(String text, int x, int y, boolean centered, FontStyle font) {
    super(text, x, y, centered, font);
    setColors(PaintColor.WHITE, PaintColor.GRAY);
    setPadding(15, 8);
    setBordered(true);
  }

}
