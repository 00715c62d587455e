/*
 * A clickable widget that draws an image, a text label, or both, with an optional rounded border,
 * and keeps a checked flag that hit tests set. The stored x and y are the content origin inside
 * the padding. getX, getY, getWidth and getHeight report the padded outer box, so setX, setY and
 * the padding setters convert between the two. The constructors size the button before positioning
 * it, because centring needs the size. handle draws the content, moving it down by pressOffset
 * while a raised button is checked, and click forwards to the listener.
 */
package jp.ne.valrevex.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import jp.ne.valrevex.text.TextStyle;

public class ButtonWidget extends Widget {
	
	protected static final FontStyle defaultFont = new FontStyle(14);
	
	protected boolean checked;
	protected boolean raised;
	protected boolean bordered;
	protected PaintColor color;
	protected PaintColor activeColor;
	protected PaintColor textColor;
	protected PaintColor borderColor;
	protected int centerX, centerY;
	protected int paddingX, paddingY;
	protected String text;
	protected FontStyle font;
	protected CachedBitmap image;
	protected CachedBitmap hoverImage;
	protected CachedBitmap pressedImage;
	/**
	 * Pixels the content moves down while a raised button is checked; initialize sets it to 2.
	 */
	protected int pressOffset;
	protected boolean centered;
	protected boolean pressed;
	
	protected Updatable listener;
	
	public ButtonWidget(String text, int x, int y, boolean centered, FontStyle fontStyle) {
		
		// A null style falls back to defaultFont. The font must be set before initText, because
		// initialize measures the text only when a font is present.
		this.font = fontStyle == null ? defaultFont : fontStyle;
		
		initText(text, x, y, 0, 0, centered);
	}
	
	public ButtonWidget(CachedBitmap bitmap, int x, int y, boolean centered) {
		
		// The image path has no font yet, so initialize keeps this size instead of measuring text;
		// with no bitmap it stays 0 by 0.
		int width = 0, height = 0;
		if(bitmap != null) {
			width =  bitmap.getWidth();
			height = bitmap.getHeight();
		}
		initImage(bitmap, x, y, width, height, centered);
	}
	
	protected void initImage(CachedBitmap bitmap, int x, int y, int width, int height, boolean centered) {
		image = bitmap;
		initialize(x, y, width, height, centered);
	}
	
	protected void initText(String text, int x, int y, int width, int height, boolean centered) {
		this.text = text;
		initialize(x, y, width, height, centered);
	}
	
	private final void initialize(int x, int y, int width, int height, boolean centered) {
		
		this.centered = centered;
		// サイズ未指定でフォントがある場合はテキストから測る
		if((width != 0 && height != 0) || font == null) {
			this.width = width;
			this.height = height;
		}
		else {
			setFont(font);
		}
		
		// The size must be final here: setCenter subtracts half of it, and setX and setY add half
		// of it to derive the centre.
		if(centered) {
			setCenter(x, y);
		}
		else {
			setPosition(x, y);
		}
		// These defaults overwrite any colours assigned earlier, so colour changes must come after
		// construction.
		color = PaintColor.BLACK;
		activeColor = PaintColor.BLACK;
		textColor = PaintColor.WHITE;
		borderColor = new PaintColor(140, 140, 140);
		pressOffset = 2;
	}
	
	public void setListener(Updatable listener) {
		this.listener = listener;
	}
	
	public void setColor(PaintColor color) {
		this.color = color;
	}
	
	/**
	 * Width is the advance of the whole string. Height is bottom minus top of the font metrics, so
	 * it spans the full line box rather than only the glyphs. Position is not recomputed.
	 */
	public void setFont(FontStyle f) {
		font = f;
		
		Paint paint = new Paint();
		TextStyle fontWrapper = f.getFont();
		
		fontWrapper.apply(paint);
		
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		
		width = (int) paint.measureText(text);
		height = (int)(fontMetrics.bottom - fontMetrics.top);
	}
	
	public void setImage(CachedBitmap image) {
		this.image = image;
	}
	
	/**
	 * A button that is not clickable answers no hit test.
	 */
	public void setClickable(boolean clickable) {
		enabled = clickable;
	}
	
	public boolean hitTest(double x, double y) {
		return this.hitTest(x, y, true, false);
	}
	
	public boolean hitTest(double x, double y, boolean takeAction) {
		return this.hitTest(x, y, takeAction, false);
	}
	
	/**
	 * The box includes padding and its edges: with x 10, width 50 and paddingX 4, the horizontal
	 * range is 6 to 64 inclusive. ignoreFilters tests geometry only, skipping the enabled and
	 * visible check and never touching checked.
	 */
	public boolean hitTest(double checkX, double checkY, boolean takeAction, boolean ignoreFilters) {
		boolean isHit = false;
		
		if(!ignoreFilters && (!enabled || !visible))
			return false;
		
		if(this.x - this.paddingX <= checkX && checkX <= this.x + this.width + this.paddingX && this.y - this.paddingY <= checkY && checkY <= this.y + this.height + this.paddingY) {
			isHit = true;
		}
		
		// A hit only ever sets checked to true; a miss leaves it as it was.
		if(!ignoreFilters && takeAction && isHit) {
			setChecked(isHit);
		}
		return isHit;
	}
	
	/**
	 * ウィジェットの位置を設定します。
	 */
	@Override
	public void setPosition(int x, int y) {
		setX(x);
		setY(y);
	}
	
	@Override
	public void setCenter(int x, int y) {
		// Centres the unpadded content, and integer halving rounds down, so width 51 at centre 100
		// gives x 75.
		this.x = x - width / 2;
		this.y = y - height / 2;
		
		centerX = x;
		centerY = y;
	}
	
	@Override
	public int getX() {
		return x - paddingX;
	}
	
	@Override
	public void setX(int val) {
		// val is the outer left edge: val 10 with paddingX 4 stores x 14 and centerX 14 plus
		// width/2.
		super.setX(val + paddingX);
		
		centerX = val + paddingX + width / 2;
	}
	
	@Override
	public int getY() {
		return y - paddingY;
	}
	
	@Override
	public void setY(int val) {
		super.setY(val + paddingY);
		
		centerY = val + paddingY + height / 2;
	}
	
	public void setBordered(boolean bordered) {
		this.bordered = bordered;
	}
	
	public void setBorderColor(PaintColor c) {
		borderColor = c;
	}
	
	@Override
	public void handle(Painter painter) {
		if(visible) {
			
			boolean press = checked;
			
			// The shift is undone after drawing, so the stored y used by hit tests and layout
			// never keeps the offset.
			if(raised && press) {
				y += pressOffset;
			}
			
			drawContent(painter);
			
			if(raised && press) {
				y -= pressOffset;
			}
		}
	}
	
	protected void drawContent(Painter painter) {
		if(image != null) {
			// handle has already moved y down by pressOffset for a raised checked button.
			// Disabled shows pressedImage if present; otherwise checked shows hoverImage;
			// otherwise the base image.
			if(!enabled && pressedImage != null) {
				painter.drawImage(pressedImage, x, y);
			}
			else if(checked && hoverImage != null) {
				painter.drawImage(hoverImage, x, y);
			}
			else {
				painter.drawImage(image, x, y);
			}
		}
		if(text != null) {
			if(font != null) {
				painter.setFont(font);
			}
			// Enabled text uses color and disabled text uses activeColor; a null colour leaves the
			// painter's current colour in place.
			if(enabled) {
				if(color != null) {
					painter.setColor(color);
				}
			}
			else if(activeColor != null) {
				painter.setColor(activeColor);
			}
			drawText(painter);
		}
		if(bordered) {
			drawBorder(painter);
		}
	}
	
	@Override
	public boolean setVisible(boolean visible) {
		// Showing the button clears any checked or pressed state left from before it was hidden.
		boolean ret = super.setVisible(visible);
		
		if(visible) {
			pressed = false;
			checked = false;
		}
		return ret;
	}
	
	public boolean setChecked(boolean value) {
		// Reports a change only when the button is visible and the value differs; a hidden button
		// keeps its state and returns false.
		boolean ret = visible && (value != checked);
		
		if(visible) {
			checked = value;
		}
		return ret;
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public void onToggle(boolean checked) {
		
	}
	
	/**
	 * Hit tests never call this, so the caller decides when a hit counts as a click.
	 */
	public void click() {
		if (listener != null) {
			listener.update();
		}
	}
	
	@Override
	public int getWidth() {
		return width + paddingX * 2;
	}
	
	@Override
	public int getHeight() {
		return height + paddingY * 2;
	}
	
	public void setPaddingX(int val) {
		// Keeps the outer left edge fixed: x 14 with paddingX 4, changed to padding 6, gives x 16,
		// and the outer left stays 10.
		x = x - paddingX + val;
		paddingX = val;
	}
	
	public void setPaddingY(int val) {
		y = y - paddingY + val;
		paddingY = val;
	}
	
	public void setPadding(int x, int y) {
		setPaddingX(x);
		setPaddingY(y);
	}
	
	protected void drawText(Painter painter) {
		// Both branches anchor the label at the content centre. Centred buttons draw outlined text
		// with color and textColor; others draw plain centred text in the painter's current
		// colour.
		if(centered) {
			painter.drawOutlinedText(text, x + width / 2, y + height / 2, color, textColor);
		}
		else {
			painter.drawCenteredText(text, x + width / 2, y + height / 2);
		}
	}
	
	/**
	 * Strokes a 2-pixel rounded rectangle around the padded box on the painter's shared Paint,
	 * then restores the previous stroke width and style.
	 */
	protected void drawBorder(Painter painter) {
		
		Canvas canvas = painter.getCanvas();
		Paint paint = painter.getPaint();
		
		float w = paint.getStrokeWidth();
		Paint.Style s = paint.getStyle();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2.0f);
		paint.setColor(borderColor.getArgb());
		
		RectF rFrame = new RectF(x - paddingX, y - paddingY, x + width + paddingX, y + height + paddingY);
		canvas.drawRoundRect(rFrame, 6.0f, 6.0f, paint);
		
		paint.setStrokeWidth(w);
		paint.setStyle(s);
	}
	
	public void setRaised(boolean raised) {
		this.raised = raised;
	}
	
	public PaintColor getColor() {
		return color;
	}
	
	/**
	 * Sets each widget's width to the largest width, or to minWidth if that is larger, and returns
	 * it. Widths 80 and 120 with minWidth 100 give 120; widths 60 and 70 give 100. Only width
	 * changes, so x stays put.
	 */
	public static int matchWidths(int minWidth, ButtonWidget... widgets) {
		
		int maxWidth = widgets[0].width;
		for(int i = 1; i < widgets.length; i++) {
			if(widgets[i] == null) {
				continue;
			}
			if(maxWidth < widgets[i].width) {
				maxWidth = widgets[i].width;
			}
		}
		if(maxWidth < minWidth) {
			maxWidth = minWidth;
		}
		
		for(int i = 0; i < widgets.length; i++) {
			if(widgets[i] == null) {
				continue;
			}
			widgets[i].width = maxWidth;
		}
		
		return maxWidth;
	}
}
