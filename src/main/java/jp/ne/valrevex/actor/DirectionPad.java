/*
 * Round direction pad that turns a touch point into either a direction bit set or a raw angle,
 * depending on mode. hitTest first asks the superclass whether the point hits. Only on a hit does
 * it update direction (modes 0 and 1) or angle (mode 2), so the last value stays when the pad is
 * missed. drawContent draws an outline circle and four arrow triangles. An arrow is filled with
 * highlightColor when the pad is checked, the mode is not the angle mode, and that arrow's bit is
 * set in direction.
 */
package jp.ne.valrevex.actor;

import jp.ne.valrevex.ui.MathUtil;
import jp.ne.valrevex.ui.PaintColor;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.ui.ButtonWidget;

/**
 * Round direction pad. The direction is a bit set:
 * 1 up, 2 right, 4 down, 8 left.
 */
public class DirectionPad extends ButtonWidget {

	/**
	 * Diagonals combine two bits: 6 is right plus down, 9 is up plus left.
	 */
	private int direction;
	/**
	 * Radians from atan2, in the range -PI to PI.
	 */
	private double angle;

	public DirectionPad(int x, int y, int size) {
		this(x,y,size,0);
	}
	
	/**
	 * 
	 * @param x
	 * @param y
	 * @param size
	 * @param mode 0: eight directions, 1: four directions, 2: angle
	 */
	public DirectionPad(int x, int y, int size, int mode) {
		super("", x, y, false, null);
		width = height = size;
		this.mode = mode;
		highlightColor = new PaintColor(150, 150, 150, 100);
		inactiveColor = new PaintColor(255, 255, 255, 100);
	}

	public int getDirection() {
		return direction;
	}
	private PaintColor highlightColor, inactiveColor;
	private int mode;

	@Override
	protected void drawContent(Painter painter) {
		painter.setColor(inactiveColor);
		painter.strokeOval(x, y, width, height);
		// One right-pointing arrow around the origin, with its tip at size and a base len back and
		// 2*w tall. Example: size 100 gives a tip at (47,0) and base corners at (22,18) and
		// (22,-18).
		int size = width / 2 - 3;
		int len = MathUtil.toInt(width * 0.25);
		int w = MathUtil.toInt(height * 0.18);
		int[][] triangle = new int[][] {
				{ size, size - len, size - len },
				{ 0, w, -w },
		};
		int cx = x + width / 2, cy = y + height / 2;
		for (int i = 0; i < triangle[0].length; i++) {
			triangle[0][i] += cx;
			triangle[1][i] += cy;
		}
		// direction bit of each arrow, in rotation order starting at the right
		int[] a = new int[] { 2, 4, 8, 1 };
		// In angle mode arrows are never highlighted.
		boolean active = checked && mode != 2;
		for (int i = 0; i < 4; i++) {
			painter.saveMatrix();
			painter.rotate(i * Math.PI / 2, cx, cy);
			painter.setColor((active && (a[i] & direction) != 0) ? highlightColor
					: inactiveColor);
			painter.fillPolyline(triangle[0], triangle[1]);
			painter.setColor(inactiveColor);
			painter.strokePolyline(triangle[0], triangle[1]);
			painter.restoreMatrix();
		}
	}

	@Override
	public boolean hitTest(double xx, double yy, boolean takeAction,
			boolean ignoreFilters) {
		boolean hit = super.hitTest(xx, yy, takeAction, ignoreFilters);
		if (hit) {
			if (mode == 0 || mode == 1) {
				direction = computeDirection(xx, yy);
			} else if (mode == 2) {
				angle = computeAngle(xx, yy);
			}
		}
		return hit;
	}

	public int computeDirection(double xx, double yy) {
		// Screen y grows downward, so positive angles point down. That is why the band around PI/2
		// maps to 4.
		double a = Math.atan2(yy - (y + height / 2), xx - (x + width / 2));
		double PI = Math.PI;
		int direction = 0;
		if (mode == 0) {
			// Eight 45-degree sectors, each centred on a direction. For example, a = PI/4 falls in
			// the second band, giving 6. The final else takes |a| > 7*PI/8, which is left.
			if (-PI / 8 < a && a <= PI / 8) {
				direction = 2;
			} else if (PI / 8 < a && a <= 3 * PI / 8) {
				direction = 6;
			} else if (3 * PI / 8 < a && a <= 5 * PI / 8) {
				direction = 4;
			} else if (5 * PI / 8 < a && a <= 7 * PI / 8) {
				direction = 12;
			} else if (-7 * PI / 8 < a && a <= -5 * PI / 8) {
				direction = 9;
			} else if (-5 * PI / 8 < a && a <= -3 * PI / 8) {
				direction = 1;
			} else if (-3 * PI / 8 < a && a <= -1 * PI / 8) {
				direction = 3;
			} else {
				direction = 8;
			}
		} else if (mode == 1) {
			// Four 90-degree sectors. In mode 2 neither branch runs, so direction becomes and
			// stays 0.
			if (PI / 4 < a && a <= 3 * PI / 4) {
				direction = 4;
			} else if (-PI / 4 < a && a <= +PI / 4) {
				direction = 2;
			} else if (-3 * PI / 4 < a && a <= -PI / 4) {
				direction = 1;
			} else {
				direction = 8;
			}
		}
		this.direction = direction;
		return direction;
	}

	public double computeAngle(double xx, double yy) {
		// Also stores the result in the angle field, so calling this directly has the same effect
		// as a hit.
		angle = Math.atan2(yy - (y + height / 2), xx - (x + width / 2));
		return angle;
	}

}
