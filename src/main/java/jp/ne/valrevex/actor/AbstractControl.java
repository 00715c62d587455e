package jp.ne.valrevex.actor;

/**
 * Base class for controls; provides the default control size.
 */
public class AbstractControl extends Actor {

	/**
	 * This is shared by every control and only a getter is shown, so it stays 30.
	 */
	private static int defaultSize = 30;

	public static int getDefaultSize() {
		return defaultSize;
	}

	// does nothing at this level
	protected void attachChild(Actor child) {
	}

	protected AbstractControl() {
		super(0.0, 0.0, 0);
	}

}
