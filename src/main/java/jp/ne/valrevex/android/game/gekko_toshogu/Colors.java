/*
 * Holds one shared fill colour (RGB 80, 80, 120) for background painting.
 */
package jp.ne.valrevex.android.game.gekko_toshogu;

import jp.ne.valrevex.ui.PaintColor;

public final class Colors {
    public static final PaintColor fillColor = new PaintColor(80, 80, 120);
}
