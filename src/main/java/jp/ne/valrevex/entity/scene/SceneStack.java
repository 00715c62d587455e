/*
 * Keeps scenes in a list whose last element is the top, the only scene that gets draw, step and
 * touch events, while resize reaches every scene. Pushing deactivates the old top; disposed scenes
 * stay in the list until removeDisposed drops them and reactivates whatever is then on top.
 */
package jp.ne.valrevex.entity.scene;

import java.util.ArrayList;
import java.util.List;

import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.ui.SharedState;

/**
 * Scene stack for transitions
 */
public class SceneStack {
	protected List<Scene> scenes;

	/**
	 * コンストラクタ
	 */
	public SceneStack() {
		scenes = new ArrayList<Scene>();
	}

	public void resize(int width, int height) {
		for (int i = scenes.size() - 1; i >= 0; i--) {
			Scene s = scenes.get(i);
			s.onResize(width, height);
		}
	}

	/**
	 * @param scene 挿入するシーン
	 */
	public void push(Scene scene) {
		if (scenes.size() != 0) {
			Scene old = scenes.get(scenes.size() - 1);
			// The old top is deactivated before the new scene is added, which hides its visible
			// widgets until it becomes top again.
			old.setActive(false);
		}
		scene.setActive(true);
		scenes.add(scene);
	}

	public void draw(Painter g) {
		if (scenes.size() != 0) {
			Scene last = scenes.get(scenes.size() - 1);
			last.draw(g);
		}
	}

	/**
	 * 何か入っているか？
	 * @return true: 何か入っている false: 空っぽ
	 */
	public boolean isNotEmpty() {
		return scenes.size() != 0;
	}

	public boolean onTouchMove(double x, double y) {
		if (scenes.size() != 0) {
			// Any exception from the top scene's handler is swallowed, and the event is reported
			// as unhandled by returning false.
			try {
				Scene last = scenes.get(scenes.size() - 1);
				if (last.onTouchMove(x, y)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return false;
	}

	public boolean onTouchDown(double x, double y, int touchID) {
		if (scenes.size() != 0) {
			try {
				Scene last = scenes.get(scenes.size() - 1);
				if (last.onTouchDown(x, y, touchID)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return false;
	}

	public void step() {
		if (scenes.size() != 0) {
			Scene last = scenes.get(scenes.size() - 1);
			last.step();
		}
	}

	public boolean onTouchUp(double x, double y, int touchId) {
		if (scenes.size() != 0) {
			try {
				Scene last = scenes.get(scenes.size() - 1);
				if (last.onTouchUp(x, y, touchId)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return false;
	}

	/**
	 * 廃棄されたシーンがあるか
	 * @return true: ある
	 */
	public boolean hasDisposedScene() {
		try {
			for (int i = scenes.size() - 1; i >= 0; i--) {
				Scene s = scenes.get(i);
				if (s.isDisposed()) {
					return true;
				}
			}
		} catch (Exception e) {
			SharedState.getScreen().logError(e);
		}
		return false;
	}

	/**
	 * 終了したシーンをスタックから削除する
	 */
	public void removeDisposed() {
		try {
			// Walking from the end keeps the indices of unvisited scenes valid as disposed ones
			// are removed.
			for (int i = scenes.size() - 1; i >= 0; i--) {
				Scene s = scenes.get(i);
				if (s.isDisposed()) {
					scenes.remove(i);
				}
			}
			// 直前の画面を有効化する
			if (scenes.size() != 0) {
				Scene top = scenes.get(scenes.size() - 1);
				// The top is reactivated even if nothing was removed; setActive does nothing when
				// the scene is already active.
				top.setActive(true);
			}
		} catch (Exception e) {
			SharedState.getScreen().logError(e);
		}
	}

	/**
	 * clear all scene
	 */
	public void clear() {
		for (int i = scenes.size() - 1; i >= 0; i--) {
			Scene s = scenes.get(i);
			// Scenes already disposed are skipped, so dispose runs at most once per scene here
			// before the list is emptied.
			if (!s.isDisposed()) {
				s.dispose();
			}
		}
		scenes.clear();
	}
}
