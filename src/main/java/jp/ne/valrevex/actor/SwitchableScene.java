/*
 * A button that toggles the screen's pause state on click and swaps its image between two
 * textures; it starts with a color-scaled copy of the normal texture.
 */
package jp.ne.valrevex.actor;

import jp.ne.valrevex.ui.BitmapFilters;
import jp.ne.valrevex.ui.CachedBitmap;
import jp.ne.valrevex.ui.ColorScaleFilter;
import jp.ne.valrevex.ui.SharedState;

/**
 * Scene pause/resume button
 *
 */
public class SwitchableScene extends Button {
	
	private CachedBitmap normalTexture;
	private CachedBitmap alternateTexture;
	
	/**
	 * 
	 * @param normal normal
	 * @param paused paused
	 */
	SwitchableScene(CachedBitmap normal, CachedBitmap paused) {
		super(normal, 0, 0);
		CachedBitmap bmp = BitmapFilters.applyFilter(normal, new ColorScaleFilter());
		setImage(bmp);
		setPadding(5, 5);
		normalTexture = normal;
		alternateTexture = paused;
	}

	public void restoreNormal() {
		image = normalTexture;
	}

	/*
	 * (非 Javadoc)
	 * @see jp.ne.valrevex.actor.Button#click()
	 */
	@Override
	public void click() {
		// The paused state is read before the toggle is requested, so a paused screen gets the
		// normal texture and a running one gets the alternate.
		image = SharedState.getScreen().isPaused() ? normalTexture : alternateTexture;
		SharedState.getScreen().requestPauseToggle();
		super.click();
	}

}
