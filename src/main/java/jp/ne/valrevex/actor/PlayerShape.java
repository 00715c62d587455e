/*
 * Draws a stick figure as line segments between eleven points plus a filled circle for the head.
 * The current pose lives in shape; interpolateFrame, interpolateLooped and interpolateBetween
 * blend keyframes into it. drawBase then rotates the canvas and mirrors, scales and offsets the
 * pose into the transformed buffer before drawing it. preUpdate sets the mirroring from the
 * horizontal velocity, setScale ties the drawing scale to the entity's size and hit box, and
 * health picks which of two colours is used.
 */
package jp.ne.valrevex.actor;

import jp.ne.valrevex.ui.MathUtil;
import jp.ne.valrevex.ui.PaintColor;
import jp.ne.valrevex.ui.Painter;

/**
 * 人型のシェイプを線と円で描画する基底アクター。
 * 形状は {X配列, Y配列} の座標で定義し、フレーム間の線形補間でアニメーションできる。
 */
public class PlayerShape extends EntityGroup {
	/**
	 * Current pose as {X array, Y array}; written by setShape and the interpolation methods, read
	 * by drawShapeAt.
	 */
	protected int shape[][];
	/**
	 * Scratch buffer that each draw overwrites, sized from outlineCoords (11 points), so a pose
	 * with more points than that cannot be drawn.
	 */
	protected int transformed[][];

	/**
	 * True when the last nonzero horizontal velocity was positive; drawing then negates every X
	 * coordinate.
	 */
	protected boolean flipped;
	protected double shapeScale;

	protected PaintColor paintOn;
	protected PaintColor paintOff;

	/** 基本形状の座標定義 {X配列, Y配列} */
	protected int outlineCoords[][] = { { -12, -6, -12, -6, 0, 0, 0, 6, 12, 6, 12 }, { 20, 12, 4, -2, 4, -8, -15, -2, 4, 12, 20 } };

	/**
	 * Playerのanimation用の角度をセット
	 */
	protected double rotation;

	/**
	 * コンストラクタ
	 *
	 * @param x x座標
	 * @param y y座標
	 * @param flags フラグ
	 */
	public PlayerShape(double x, double y, int flags) {
		// setScale must run before anything reads width or height, because it sets both along with
		// the hit-box half extents.
		super(x, y, flags);
		health = 1;
		maxHealth = 1;
		shape = new int[2][11];
		transformed = new int[2][outlineCoords[0].length];
		paintOn = PaintColor.BLACK;
		paintOff = PaintColor.BLACK;
		setScale(1);
		setShape(outlineCoords);
	}

	// -----------------------------
	// 継承側が override するメソッド
	// -----------------------------

	/**
	 * 横方向の速度から左右反転を決める
	 */
	@Override
	protected void preUpdate() {
		// A velocity of zero keeps the previous facing, so a figure that stops still faces the way
		// it last moved.
		if (velocityX != 0) {
			flipped = (0 < velocityX);
		}
	}

	@Override
	protected void drawBase(Painter p) {
		// The pivot is the saved tile X at half the height below the saved tile Y; the
		// save/restore pair keeps the rotation from affecting later drawing.
		double centerX = savedTileX;
		double centerY = savedTileY + height / 2;
		applyPaint(p);
		p.saveMatrix();
		p.rotate(-rotation, centerX, centerY);
		drawShapeAt(p, tileX, tileY, shapeScale, flipped);
		p.restoreMatrix();
	}

	protected void drawShapeAt(Painter g, int x, int y, double scale, boolean flip) {
		drawTransformedShape(g, shape[0], shape[1], x, y, scale, flip);
	}

	/**
	 * For the default coordinates, consecutive pairs 0-1, 2-3, 4-5, 5-6, 7-8 and 9-10 are joined,
	 * and indices 1, 3, 6 and 8 break the chain. The four extra lines below then join 1-4 and 9-4
	 * (legs to hip), and 3-5 and 7-5 (arms to shoulder).
	 */
	protected void drawOutline(Painter g, int[] x, int[] y, double s) {
		for (int i = 0; i < x.length - 1; i++) {
			if (i == 1 || i == 3 || i == 6 || i == 8) {
				continue;
			}
			g.drawLine(x[i], y[i], x[i + 1], y[i + 1]);
		}
		g.drawLine(x[1], y[1], x[4], y[4]);
		g.drawLine(x[3], y[3], x[5], y[5]);
		g.drawLine(x[7], y[7], x[5], y[5]);
		g.drawLine(x[9], y[9], x[4], y[4]);
		drawHead(g, x, y, s);
	}

	protected void drawTransformedShape(Painter g, int x0[], int y0[], int x, int y, double scale, boolean flip) {
		for (int i = 0; i < x0.length; i++) {
			transformed[0][i] = x0[i];
			transformed[1][i] = y0[i];
		}
		for (int i = 0; i < x0.length; i++) {
			// Flipping negates X before scaling, which mirrors the figure around its own origin.
			// The compound int assignments truncate: point (-12, 20) at scale 1.5 flipped becomes
			// (18, 30) before the x, y offset is added.
			if (flip) {
				transformed[0][i] *= -1;
			}
			transformed[0][i] *= scale;
			transformed[1][i] *= scale;
			transformed[0][i] += x;
			transformed[1][i] += y;
		}
		drawOutline(g, transformed[0], transformed[1], scale);
	}

	protected void setShape(int[][] shape) {
		if (this.shape == null) {
			this.shape = new int[2][];
			this.shape[0] = new int[shape[0].length];
			this.shape[1] = new int[shape[1].length];
		}
		// The copy length comes from this.shape, so the source must hold at least as many points
		// as the current pose (11 after construction).
		System.arraycopy(shape[0], 0, this.shape[0], 0, this.shape[0].length);
		System.arraycopy(shape[1], 0, this.shape[1], 0, this.shape[1].length);
	}

	/**
	 * シェイプのコピー
	 *
	 * @param src 元シェイプ
	 * @param trg 先シェイプ
	 */
	protected void copyShape(int[][] src, int[][] trg) {
		System.arraycopy(src[0], 0, trg[0], 0, src[0].length);
		System.arraycopy(src[1], 0, trg[1], 0, src[1].length);
	}

	/**
	 * 各フレーム間を線形補間する（ループなし）
	 * 結果は shape に出力する
	 *
	 * @param x       フレーム
	 * @param n       経過フレーム数
	 * @param span    フレーム間隔
	 * @return endFlag
	 */
	protected boolean interpolateFrame(int x[][][], int n, int span) {
		return interpolateLooped(x,n,span,false);
	}

	/**
	 * 各フレーム間を線形補間する
	 * 結果は shape に出力する
	 *
	 * @param x       フレーム
	 * @param frame   経過フレーム数
	 * @param span    フレーム間隔
	 * @param loop    true ならアニメーションを繰り返す
	 * @return endFlag
	 */
	protected boolean interpolateLooped(int x[][][], int frame, int span, boolean loop) {
		// Looping wraps frame by the total length: 3 keyframes with span 10 give a cycle of 20, so
		// frame 25 is treated as 5.
		return interpolateBetween(x, shape[0], shape[1], loop ? frame % ((x.length - 1) * span) : frame,span);
	}

	protected boolean interpolateBetween(int x[][][], int x1[], int y1[], int frame, int span) {
		// With span 10 and frame 15, index is 1 and d is 5, giving the point halfway between
		// keyframes 1 and 2. Integer arithmetic rounds toward zero. A span of 0 would throw.
		int index = frame / span;
		int d = frame % span;
		boolean finish = false;
		for (int i = 0; i < x1.length; i++) {
			// A negative index pins the pose to the first keyframe. An index with no following
			// keyframe pins it to the last keyframe and reports the animation as finished: with 3
			// keyframes and span 10, that happens from frame 20 on.
			if (index < 0) {
				x1[i] = x[0][0][i];
				y1[i] = x[0][1][i];
			} else if (x.length > index && x.length > index + 1) {
				x1[i] = x[index][0][i] + (x[index + 1][0][i] - x[index][0][i]) * d / span;
				y1[i] = x[index][1][i] + (x[index + 1][1][i] - x[index][1][i]) * d / span;
			} else {
				x1[i] = x[x.length - 1][0][i];
				y1[i] = x[x.length - 1][1][i];
				finish = true;
			}
		}
		return finish;
	}

	/**
	 * 頭（6 番目の座標を中心とする円）を描画する
	 */
	protected void drawHead(Painter g, int x[], int y[], double s) {
		int r = MathUtil.toInt(5 * s);
		g.fillOval(x[6] - r, y[6] - r, r * 2, r * 2);
	}

	/**
	 * 拡大率を設定し、サイズと当たり判定を更新する
	 *
	 */
	public void setScale(double scale) {
		// Scale 1 gives shapeScale 1.5, a 36 x 60 box and half extents 18 and 30.
		this.shapeScale = 1.5 * scale;
		width = (int) (24 * shapeScale);
		height = (int) (40 * shapeScale);
		hitHalfWidth = width >> 1;
		hitHalfHeight = height >> 1;
	}

	protected void applyPaint(Painter g) {
		// A health of exactly 0 selects paintOff; any other value uses paintOn.
		g.setColor(health == 0 ? paintOff : paintOn);
	}
}
