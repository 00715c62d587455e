/*
 * Contract for items that a ToggleGroup can hold, each with an enabled flag.
 */
package jp.ne.valrevex.ui;

public interface Attachable {
	public void attach(ToggleGroup g);
	public void setEnabled(boolean b);
	public boolean isEnabled();
}
