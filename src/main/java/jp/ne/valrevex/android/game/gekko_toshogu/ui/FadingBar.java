/*
 * Draws a 20 by 40 half-oval of pale blue gradient that fades over duration update ticks, then
 * removes itself. The gradient runs from the flat side outward, and its transparent end jumps
 * between four offsets so the bar flickers. facingLeft chooses which half of the oval is clipped
 * and drawn.
 */
package jp.ne.valrevex.android.game.gekko_toshogu.ui;

import jp.ne.valrevex.ui.GradientShader;
import jp.ne.valrevex.ui.MathUtil;
import jp.ne.valrevex.ui.PaintColor;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.actor.Actor;

/**
 * 時間とともに薄くなって消えるグラデーションの帯
 */
class FadingBar extends Actor {
  private int duration;
  private boolean facingLeft;

  FadingBar(int x, int y, int duration, boolean facingLeft) {
    super(x, y, 0);
    this.duration = duration;
    this.facingLeft = facingLeft;
    width = 20;
    height = 40;
  }

  @Override
  protected void drawBase(Painter painter) {
    // Opacity falls linearly with the actor's timer. Example: duration 20, timer 5 gives 255 × 15
    // / 20 = 191.25 before conversion. The clamp keeps it at 0 if the timer runs past duration.
    int alpha = MathUtil.toInt(255.0 * ((double) duration - timer) / duration);
    if (alpha < 0) {
      alpha = 0;
    }
    // The offset cycles 0, 32, 64, 96 as the timer advances, moving where the gradient becomes
    // fully transparent.
    int offset = (timer % 4) * 32;
    if (facingLeft) {
      // Facing left keeps the right half (savedTileX to +10), with the opaque end at the right
      // edge; the other branch keeps the left half, with the opaque end at the left edge.
      painter.clipRect(savedTileX , savedTileY - height / 2, width / 2, height);
      PaintColor startColor = new PaintColor(180, 180, 255, alpha);
      PaintColor endColor = new PaintColor(180, 180, 255, 0);
      GradientShader shader = new GradientShader(savedTileX + width / 2, savedTileY,
        startColor, savedTileX - width / 4 - offset, savedTileY, endColor);
      painter.setShader(shader);
      painter.fillOval(savedTileX - width / 2, savedTileY - height / 2, width, height);
    } else {
      painter.clipRect(savedTileX - width / 2, savedTileY - height / 2, width / 2, height);
      GradientShader shader = new GradientShader(savedTileX - width / 2, savedTileY,
        new PaintColor(180, 180, 255, alpha),
        savedTileX + width / 4 + offset, savedTileY, new PaintColor(180, 180, 255,0));
      painter.setShader(shader);
      painter.fillOval(savedTileX - width / 2, savedTileY - height / 2, width, height);
    }
    // Clearing the shader keeps later fills on the same painter from using this gradient.
    painter.setShader(null);
    painter.restoreCanvas();
  }

  @Override
  protected void preUpdate() {
    // Removal happens once the timer reaches duration, which is also when opacity reaches 0.
    if (duration <= timer) {
      remove();
    }
  }

}
