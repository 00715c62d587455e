package jp.ne.valrevex.actor;

import jp.ne.valrevex.ui.ItemList;
import jp.ne.valrevex.ui.Painter;

/**
 * Holds a list of {@link AbstractControl} instances. All hooks do nothing by default.
 */

public class ActorGroup {

    /**
     * Returns the actor list currently managed by this group.
     */
    public ItemList<AbstractControl> getActors() {
        // Returns the field as is. This class never assigns it, so it is null unless a subclass
        // sets it.
        return actors;
    }

    /**
     * Does nothing by default. Can be overridden in subclasses.
     */
    public void update(int stage, int frame) {
    }

    /**
     * Does nothing by default. Can be overridden in subclasses.
     */
    public void drawLayer(Painter g, int layer) {
    }

    /**
     * Does nothing by default. Can be overridden in subclasses.
     */
    public void drawLayerRect(Painter g, int x, int y, int rX, int rY) {
    }

    /**
     * Does nothing by default. Can be overridden in subclasses.
     */
    public void drawOverlay(Painter g, int id) {
    }

    /**
     * Does nothing by default. Can be overridden in subclasses.
     */
    public void drawTop(Painter g, int id) {
    }

    /**
     * Does nothing by default. Can be overridden in subclasses.
     */
    @Override
    public void finalize() {
    }

    /**
     * The actor list managed by this group.
     */
    protected ItemList<AbstractControl> actors;
}
