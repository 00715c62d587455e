/*
 * Base for positioned UI elements. Each keeps its coordinates, its size, and visible and enabled
 * flags, and may wrap an Android View. Once a view is attached, changing the position or showing
 * the widget registers it with the screen again, and hiding it removes it from the screen. Changes
 * to the view itself are posted to the UI thread.
 */
package jp.ne.valrevex.ui;

import android.view.View;

public class Widget{
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	protected View view;
	protected boolean visible = true;
	protected boolean enabled = true;

	public void handle(Painter p) {
		// 実装はサブクラスで行う
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public View getView() {
		return view;
	}

	public boolean isVisible() {
		return visible;
	}

    /**
     * Moving a widget that has a view registers it again with the screen.
     */
    public void setX(int x) {
	   this.x = x;
		if(view != null) {
			SharedState.getScreen().addWidget(this);
		}
	}
    public void setY(int y) {
 	   this.y = y;
		if(view != null) {
			SharedState.getScreen().addWidget(this);
		}
	}

	public void setPosition(int x, int y) {
	   this.x = x;
	   this.y = y;
		if(view != null) {
			SharedState.getScreen().addWidget(this);
		}
	}

	public void setCenter(int centerX, int centerY) {

		// Integer division rounds down. Width 101 and centerX 200 give left 150.
		int left = centerX - width / 2;
		int top = centerY - height / 2;

		this.setPosition(left, top);
	}

	public boolean setVisible(final boolean visible) {
		boolean result = false;
		// The result is true only when the flag really changes, so calling it twice with the same
		// value does no screen or view work the second time.
		if(visible != this.visible) {
			result = true;
		}
		this.visible = visible;
		if(result && (view != null)) {
			if(visible) {
				SharedState.getScreen().addWidget(this);
			}else {
				SharedState.getScreen().removeWidget(this);
			}
			SharedState.getScreen().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// INVISIBLE hides the view but keeps its layout space, unlike GONE.
					view.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
				}
			});

		}
		return result;
	}

	protected void attachView(final View view) {
		this.view = view;
		// Flags set before the view existed are copied onto it here, on the UI thread.
		SharedState.getScreen().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Widget.this.view.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
				Widget.this.view.setEnabled(enabled);
			}
		});
	}

}
