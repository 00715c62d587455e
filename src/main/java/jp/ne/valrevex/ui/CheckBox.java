/*
 * Check box that keeps its selection in `selected` and exposes it through the overridden
 * setEnabled and isEnabled. A hit with takeAction only ever selects, then hands the box to its
 * ToggleGroup if one was attached. In image mode drawContent draws the optional image, then the
 * label, then the checked or unchecked image at the left edge. Otherwise it only picks onColor or
 * offColor before the superclass draws.
 */
package jp.ne.valrevex.ui;

/**
 * Selectable widget. When useImages is set, a checked or unchecked image is
 * drawn to the left of the label; otherwise the label color shows the state.
 */
public class CheckBox extends ButtonWidget implements Attachable {

	public CheckBox(String text, int x, int y, boolean centered, FontStyle font) {
		super(text, x, y, centered, font);
	}

	protected boolean useImages;
	protected CachedBitmap checkedImage, uncheckedImage;
	protected int spacing;
	private ToggleGroup group;
	
	@Override
	public void attach(ToggleGroup group) {
		this.group = group;
	}

	private PaintColor onColor = PaintColor.BLACK, offColor = PaintColor.GRAY;

	public void setColors(PaintColor on, PaintColor off) {
		onColor = on;
		offColor = off;
	}

	@Override
	public void setFont(FontStyle font) {
		super.setFont(font);
		if (useImages && checkedImage != null) {
			// Makes room to the left of the label for the check image plus spacing.
			width += (checkedImage.getWidth() + spacing);
		}
	}

	@Override
	protected void drawContent(Painter painter) {
		if (useImages) {
			if (image != null) {
				if (checked && hoverImage != null) {
					painter.drawImage(hoverImage, x + checkedImage.getWidth(), y);
				} else {
					painter.drawImage(image, x + checkedImage.getWidth(), y);
				}
			}
			if (text != null) {
				if (font != null) {
					painter.setFont(font);
				}
				if (color != null) {
					painter.setColor(color);
				}
				drawText(painter);
			}
			// The check image is drawn last, vertically centred. checkedImage's height is used for
			// both images.
			painter.drawImage(selected ? checkedImage : uncheckedImage, x,
					y + height / 2 - checkedImage.getHeight() / 2);
		} else {
			// The colour is set before the superclass draws, so the label shows the selection
			// state.
			setColor(selected ? onColor : offColor);
			super.drawContent(painter);
		}

	}
	protected boolean selected;

	@Override
	public void setEnabled(boolean checked) {
		// These overrides repurpose enabled as selection. The parameter is the new selected value.
		selected = checked;
	}

	@Override
	public boolean isEnabled() {
		return selected;
	}

	@Override
	public boolean hitTest(double px, double py, boolean takeAction, boolean ignoreFilters) {
		boolean hit = super.hitTest(px, py, takeAction, ignoreFilters);
		// a press only selects; it never clears an already selected box
		if (takeAction && hit && !isEnabled()) {
			// Reached only when unselected, so this always sets selected to true.
			setEnabled(!isEnabled());
			if (group != null) {
				group.select(this);
			}
		}
		return hit;
	}

	@Override
	protected void drawText(Painter painter) {
		if (useImages) {
			// Centred at half the text width past the image and spacing, so the text's left edge
			// starts spacing pixels after the image.
			painter.drawCenteredText(text, x + checkedImage.getWidth() + spacing
					+ painter.measureText(text) / 2, y + height / 2);
		} else {
			super.drawText(painter);
		}
	}
}
