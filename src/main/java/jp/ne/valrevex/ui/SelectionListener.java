/*
 * Callback that gets the selected item's text and its position.
 */
package jp.ne.valrevex.ui;

public interface SelectionListener {
	public void onSelect(String item, int pos);

}
