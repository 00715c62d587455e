package jp.ne.valrevex.actor;

/**
 * 2D position
 */
public class Position {
	/** x coordinate */
	private double posX;
	/** y coordinate */
	private double posY;

	/**
	 * @return x
	 */
	public double getPosX() {
		return posX;
	}

	public void setPosX(double x) {
		posX = x;
	}

	/**
	 * Sets x and then y through the setters, so an override of either one still applies.
	 */
	public void setPosition(double x, double y) {
		setPosX(x);
		setPosY(y);
	}

	/**
	 * @return y
	 */
	public double getPosY() {
		return posY;
	}

	public void setPosY(double y) {
		posY = y;
	}
}
