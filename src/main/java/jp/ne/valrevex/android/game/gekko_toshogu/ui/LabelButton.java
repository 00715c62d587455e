/*
 * Raised, bordered white text button with an 18-point font and 16 by 8 padding, whose border turns
 * orange while it is pressed.
 */
package jp.ne.valrevex.android.game.gekko_toshogu.ui;

import jp.ne.valrevex.ui.FontStyle;
import jp.ne.valrevex.ui.PaintColor;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.ui.ButtonWidget;

class LabelButton extends ButtonWidget
{
	LabelButton(String label)
	{
		super(label, 0, 0, true, new FontStyle(18));
		setPadding(16, 8);
		setRaised(true);
		setColor(PaintColor.WHITE);
		setBordered(true);
	}
	@Override
	protected void drawContent(Painter g)
	{
		super.drawContent(g);
		PaintColor color = null;
		if(pressed)
		{
			color = PaintColor.ORANGE;
		}
		else
		{
			color = getColor();
		}
		// The border colour is set on each draw, so it follows the current pressed state.
		setBorderColor(color);
		drawBorder(g);
	}
}
