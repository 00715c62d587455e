/*
 * Shows a damage number that moves vertically at the given speed and removes itself once it is
 * more than 60 pixels from where it started. Negative damage is drawn in red as the bare number
 * (e.g. "-5"); other values are drawn in green prefixed with "X " (e.g. "X 3").
 */
package jp.ne.valrevex.android.game.gekko_toshogu.ui;

import jp.ne.valrevex.ui.FontStyle;
import jp.ne.valrevex.ui.PaintColor;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.actor.Actor;

class DamagePopup extends Actor {
  private int originY;
  private String text;
  private boolean negative;

  DamagePopup(int x, int y, int damage, double speed) {
    super(x, y, 0);
    originY = y;
    velocityY = speed;
    if (damage < 0) {
      text = "" + damage;
      negative = true;
    } else {
      text = "X " + damage;
    }
  }

  @Override
  protected void preUpdate() {
    // 元の位置から60以上離れたら消える
    if (60 < Math.abs(originY - tileY)) {
      remove();
    }
  }

  @Override
  protected void drawBase(Painter painter) {
    painter.setFont(new FontStyle(FontStyle.STYLE_BOLD, 18));
    painter.setColor(negative ? PaintColor.RED : new PaintColor(50, 130, 50));
    painter.drawCenteredText(text, savedTileX, savedTileY);
  }


}
