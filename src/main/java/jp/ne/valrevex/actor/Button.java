/*
 * Draws a push button whose background, when hasGradient is set, is a rounded rectangle filled
 * with a vertical gradient from highlightColor to shadowColor. That background is painted first
 * and the superclass then draws the button's own content on top. The text constructors set
 * padding, black text, a grey border and turn the gradient on.
 */
package jp.ne.valrevex.actor;

import jp.ne.valrevex.ui.CachedBitmap;
import jp.ne.valrevex.ui.FontStyle;
import jp.ne.valrevex.ui.GradientShader;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.ui.PaintColor;
import jp.ne.valrevex.ui.ButtonWidget;

public class Button extends ButtonWidget {

	public static final FontStyle defaultButtonFont = new FontStyle(
			FontStyle.FAMILY_SERIF,
			FontStyle.STYLE_BOLD,
			18);
	public static final PaintColor defaultBorderColor = new PaintColor(140, 140, 140);

	protected boolean hasGradient;
	protected PaintColor highlightColor, shadowColor;

	public Button(String text, int x, int y) {
		this(text, x, y, defaultButtonFont);
	}

	public Button(String text, int x, int y, FontStyle font) {
		super(text, x, y, true, font);
		setPadding(20, 10);
		setColor(PaintColor.BLACK);
		setBordered(true);
		setBorderColor(defaultBorderColor);
		hasGradient = true;
		
		highlightColor = new PaintColor(255, 240,240);
		shadowColor = new PaintColor(180,180,180); 
	}

	/**
	 * hasGradient is never set here, so it keeps its default of false and image buttons get no
	 * gradient background.
	 */
	public Button(CachedBitmap image, int x, int y) {
		super(image, x, y, true);
		setPadding(0, 0);
		setBorderColor(defaultBorderColor);
		
		highlightColor = new PaintColor(255, 240,240);
		shadowColor = new PaintColor(180,180,180); 
	}

	@Override
	protected void drawContent(Painter painter) {
		if (hasGradient) {
			PaintColor h = highlightColor, s = shadowColor;
			// pressed or disabled buttons are drawn darker
			if (checked || !enabled) {
				h = h.darker();
				s = s.darker();
			}
			painter.setShader(new GradientShader(x, y - paddingY, h,
					x, y + height+paddingY*2, s));
			painter.fillRoundRect(x - paddingX, y - paddingY, width + paddingX*2,
					height+paddingY*2, 6, 6);
			// Clearing the shader keeps the gradient from being applied to whatever
			// super.drawContent paints next.
			painter.setShader(null);
		}
		// Runs after the background fill so the superclass content lands on top of the gradient.
		super.drawContent(painter);
	}

}
