/*
 * An immutable colour packed into one ARGB int through android.graphics.Color, with named presets,
 * channel getters, equality by channel and a darker copy.
 */
package jp.ne.valrevex.ui;

import android.graphics.Color;

public class PaintColor {
	
	public static PaintColor WHITE 		= new PaintColor(255, 255, 255);
	public static PaintColor BLACK 		= new PaintColor(0, 0, 0);
	public static PaintColor GRAY 		= new PaintColor(128, 128, 128);
	public static PaintColor LIGHT_GRAY	= new PaintColor(192, 192, 192);
	public static PaintColor DARK_GRAY	= new PaintColor(64, 64, 64);
	public static PaintColor RED 		= new PaintColor(255, 0, 0);
	public static PaintColor YELLOW 	= new PaintColor(255, 255, 0);
	public static PaintColor GREEN 		= new PaintColor(0, 255, 0);
	public static PaintColor BLUE 		= new PaintColor(0, 0, 255);
	public static PaintColor ORANGE 	= new PaintColor(255, 200, 0);
	public static PaintColor PINK 		= new PaintColor(255, 175, 175);
	public static PaintColor CYAN 		= new PaintColor(0, 255, 255);
	
	private final int argb;
	
	/**
	 * Alpha 255 makes the colour fully opaque.
	 */
	public PaintColor(int r, int g, int b) {
		argb = Color.argb(255, r, g, b);
	}
	
	/**
	 * Alpha comes last in this constructor but first in Color.argb.
	 */
	public PaintColor(int r, int g, int b, int a) {
		argb = Color.argb(a, r, g, b);
	}
	
	public int getArgb() {
		return argb;
	}
	
	public int getRed() {
		return Color.red(argb);
	}
	
	public int getGreen() {
		return Color.green(argb);
	}
	
	public int getBlue() {
		return Color.blue(argb);
	}
	
	public int getAlpha() {
		return Color.alpha(argb);
	}
	
	/**
	 * Comparing the four channels one by one amounts to comparing the packed argb values.
	 */
	@Override
	public boolean equals(Object o) {
		
		if(this == o) {
			return true;
		}
		
		if(!(o instanceof PaintColor)) {
			return false;
		}
		
		PaintColor c = (PaintColor) o;
		if(Color.red(this.argb) != Color.red(c.argb)) {
			return false;
		}
		if(Color.green(this.argb) != Color.green(c.argb)) {
			return false;
		}
		if(Color.blue(this.argb) != Color.blue(c.argb)) {
			return false;
		}
		if(Color.alpha(this.argb) != Color.alpha(c.argb)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Scales red, green and blue by 0.7 with truncation and keeps alpha: 255 becomes 178 and 128
	 * becomes 89.
	 */
	public PaintColor darker() {
		int a = this.getAlpha();
		PaintColor ret = new PaintColor(
					Math.max((int)(getRed() * 0.7), 0),
					Math.max((int)(getGreen() * 0.7), 0),
					Math.max((int)(getBlue() * 0.7), 0),
					a);
		return ret;
	}
}
