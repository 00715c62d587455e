/*
 * Draws the bullet1 image centred on its saved tile position and removes itself once its timer
 * reaches the lifetime it was given.
 */
package jp.ne.valrevex.android.game.gekko_toshogu.ui;

import jp.ne.valrevex.android.game.gekko_toshogu.R;
import jp.ne.valrevex.ui.CachedBitmap;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.actor.Actor;

class BulletSprite extends Actor
{
  private int duration;
  private CachedBitmap image;

  BulletSprite(int x, int y, int lifetime)
  {
    super(x, y, 0);
    this.duration = lifetime;
    this.image = new CachedBitmap(R.raw.bullet1);
  }

  @Override
  protected void drawBase(Painter g)
  {
    int w = this.image.getWidth();
    int h = this.image.getHeight();
    g.drawImage(this.image, this.savedTileX - w / 2, this.savedTileY - h / 2);
  }

  @Override
  protected void preUpdate()
  {
    // Because the test is <=, a lifetime of 30 removes it on the first update where timer is 30 or
    // more.
    if (this.duration <= this.timer)
      remove();
  }
}
