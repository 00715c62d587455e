package jp.ne.valrevex.entity.scene;

import jp.ne.valrevex.actor.StageScreen;
import jp.ne.valrevex.ui.ItemList;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.ui.SharedState;
import jp.ne.valrevex.ui.Widget;

/**
 * Scene
 */
public class Scene {
	protected int frameCount;
	protected int stepCount;
	protected int layer;
	protected boolean active = true;
	protected boolean disposed;
	protected boolean resetPending;
	protected int pendingLayer;
	protected int pendingStepCount;

	protected ItemList<Widget> children;
	protected ItemList<Widget> suspended;

	protected StageScreen renderer;
	/** width of display area */
	protected int baseWidth;
	/** height of display area */
	protected int baseHeight;

	/**
	 * constructor
	 */
	public Scene() {
		renderer = SharedState.getScreen();
		baseWidth = renderer.getBaseDrawWidth();
		baseHeight = renderer.getBaseDrawHeight();
		children = new ItemList<Widget>();
		suspended = new ItemList<Widget>();
	}

	/**
	 * 規定のスクリーンサイズが変更された時に呼ばれる
	 */
	public void onResize(int w, int h) {
		// Width and height are ignored; baseWidth and baseHeight keep their constructor values.
		show();
	}

	public void removeChild(Widget child) {
		renderer.removeSprite(child);
		children.remove(child);
	}

	protected void onDraw(Painter g) {
	}

	/**
	 * シーンの有効無効を切り替える
	 * @param a true 有効, false 無効.
	 */
	public void setActive(boolean a) {
		// A repeated call with the same value does nothing, so a second deactivation cannot
		// overwrite the suspended list.
		if (active != a) {
			if (a) {
				for (int i = children.size() - 1; i >= 0; i--) {
					Widget item = children.get(i);
					// Only children that were visible when the scene was deactivated become
					// visible again; children hidden before that stay hidden.
					if (suspended.contains(item)) {
						item.setVisible(true);
					}
				}
				suspended.clear();
			} else {
				// Records the visible children and then hides all of them, so reactivation
				// restores exactly that set.
				suspended.clear();
				for (int i = children.size() - 1; i >= 0; i--) {
					Widget item = children.get(i);
					if (item.isVisible()) {
						suspended.add(item);
					}
					item.setVisible(false);
				}
			}
			active = a;
		}
	}

	public boolean onTouchMove(double x, double y) {
		return false;
	}

	public boolean onTouchDown(double x, double y, int touchId) {
		return false;
	}

	protected void onStep() {

	}

	/**
	 * シーンの層を設定する<br>
	 * @param z 層
	 */
	public void setLayer(int z) {
		// The hook runs before frameCount, stepCount and layer change, so it still sees the old
		// values.
		onLayerChanged(z);
		frameCount = 0;
		stepCount = 0;
		layer = z;
	}

	/**
	 * 層が設定される時に呼ばれる<br>
	 * @param lyr 新しい層
	 */
	protected void onLayerChanged(int lyr) {

	}

	/**
	 * Renders this scene.
	 * @param g painter
	 */
	public void draw(Painter g) {
		onDraw(g);
	}

	public boolean onTouchUp(double x, double y, int touchId) {
		return false;
	}

	/**
	 * destroy children, remove items and dispose this scene<br>
	 */
	public void dispose() {
		// Children are removed before disposed is set and finalize runs.
		removeAll();
		disposed = true;
		finalize();
	}

	/**
	 * シーンの時間を設定する<br>
	 * @param s 刻み
	 */
	public void setStepCount(int s) {
		onStepCountChanged(s);
		// Unlike setLayer, stepCount becomes s instead of 0.
		frameCount = 0;
		stepCount = s;
	}

	/**
	 * @param step step count
	 */
	protected void onStepCountChanged(int step) {

	}

	/**
	 * 状態をすべてリセットして再開する<br>
	 */
	public void reset() {
		// -1 means no pending change; step() applies a pending value only when it is not -1.
		pendingLayer = -1;
		pendingStepCount = -1;
		onInit();
	}

	/**
	 * 初期化
	 */
	protected void onInit() {

	}

	/**
	 * remove all items
	 */
	public void removeAll() {
		// Reverse order, because removeChild deletes from children during the loop.
		for (int i = children.size() - 1; i >= 0; i--) {
			Widget w = children.get(i);
			removeChild(w);
		}
	}

	/*
	 * (非 Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	@Override
	public void finalize() {
	}

	/**
	 * update this view group game mechanics and objects<br>
	 */
	public void step() {
		// A pending reset disposes the scene instead of stepping it, and frameCount does not
		// advance that frame.
		if (resetPending) {
			resetPending = false;
			dispose();
		} else {
			// The pending layer is applied before the pending step count, and both before onStep, so
			// onStep sees the new values with frameCount at 0.
			if (pendingLayer != -1) {
				setLayer(pendingLayer);
				pendingLayer = -1;
			}
			if (pendingStepCount != -1) {
				setStepCount(pendingStepCount);
				pendingStepCount = -1;
			}
			onStep();
			frameCount++;
		}
	}

	/**
	 * 表示を更新する
	 */
	public void show() {
		onShow();
	}

	/**
	 * サブクラスで表示を調整するためのフック
	 */
	protected void onShow() {
	}

	/**
	 * @return true: 廃棄されている false: していない
	 */
	public boolean isDisposed() {
		return disposed;
	}

}
