/*
 * Keeps at most one of its items enabled by disabling all the others after each selection.
 */
package jp.ne.valrevex.ui;

public class ToggleGroup {
	
	private ItemList<Attachable> items;
	
	public ToggleGroup() {
		items = new ItemList<Attachable>();
	}
	
	public void addItem(Attachable item) {
		items.add(item);
		item.attach(this);
		select(null);
	}
	
	/**
	 * Null picks the first enabled item, so adding items keeps the earliest enabled one. The
	 * chosen item's own state is never changed, and if nothing is enabled, nothing happens.
	 */
	public void select(Attachable item) {
		
		Attachable newOn = null;
		
		if(item == null) {
			for(int i = 0; i < items.size(); i++) {
				Attachable ch = items.get(i);
				if(ch.isEnabled()) {
					newOn = ch;
					break;
				}
			}
			if(newOn == null) {
				return;
			}
		}
		else {
			newOn = item;
		}
		
		for(int i = 0; i < items.size(); i++) {
			if(items.get(i) != newOn) {
				items.get(i).setEnabled(false);
			}
		}
	}
}
