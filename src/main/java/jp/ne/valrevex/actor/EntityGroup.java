/*
 * An actor that owns a list of child actors, updating and drawing them along with itself and
 * counting as dead only once it and all its children are gone.
 */
package jp.ne.valrevex.actor;

import jp.ne.valrevex.ui.ItemList;
import jp.ne.valrevex.ui.Painter;

public class EntityGroup extends Actor {
	protected int layerIndex = 1;
	protected double defaultSize = 6;

	protected ItemList<Actor> children = new ItemList<Actor>();

	public EntityGroup(double x, double y, int flags) {
		super(x, y, flags);
	}

	@Override
	public void update(ItemList<AbstractControl> controls) {
		// ループ中に、要素を変える場合は、逆順にすると影響がないとか
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor a = children.get(i);
			if (a != null) {
				// Dead children are removed, and so are unfrozen children that have left the
				// screen; frozen children stay even when off screen.
				if (a.isDead() || (!a.frozen && a.isOffScreen())) {
					a.remove();
					children.removeAt(i);
				} else {
					a.update(controls);
				}
			}
		}
		super.update(controls);
	}

	@Override
	public void draw(Painter g) {
		super.draw(g);
		drawChildren(g);
	}

	public void drawChildren(Painter g) {
		// Children are drawn after the group itself and from the last index down, so index 0 is
		// painted on top.
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor a = children.get(i);
			if (a != null) {
				a.draw(g);
			}
		}
	}

	@Override
	public void finalize() {
		clearChildren();
		super.finalize();
	}

	@Override
	public boolean isDead() {
		boolean isDead = super.isDead();
		if (isDead && children.size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * clear children
	 */
	public void clearChildren() {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor a = children.get(i);
			if (a != null) {
				a.remove();
			}
		}
		children.clear();
	}

}
