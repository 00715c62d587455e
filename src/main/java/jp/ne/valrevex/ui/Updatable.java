/*
 * Contract for objects that refresh their own state when update() is called.
 */
package jp.ne.valrevex.ui;

public interface Updatable {
	public abstract void update();
}
