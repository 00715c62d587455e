/*
 * Key-value storage on top of one private SharedPreferences file. Reads go straight to the
 * preferences. Writes build up in one editor that the first put creates, and they are saved only
 * when commit() runs. Until then the getters still return the old values.
 */
package jp.ne.valrevex.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

// SharedPreferences を使ったキー・値の保存領域
public class PrefsStore {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public PrefsStore(Context context, String storeName) {
		// The file name is the store name with "_pref" added, so store "game" reads "game_pref".
		prefs = context.getSharedPreferences(storeName + "_pref", Context.MODE_PRIVATE);
	}

	public void release() {
		// 不要
	}

	public boolean isAvailable() {
		return true;
	}

	public String getAsString(String key) {
		// Any stored type is turned into text by toString, and a missing key gives null.
		Object val = prefs.getAll().get(key);
		return (val == null) ? null : val.toString();
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void commit() {
		if (editor != null) {
			// The save is synchronous. Clearing the editor afterwards makes the next put start a
			// new batch.
			editor.commit();
			editor = null;
		}
	}

	public void putString(String key, String value) {
		if (editor == null) {
			editor = prefs.edit();
		}
		editor.putString(key, value);
	}

	public void putBoolean(String key, boolean value) {
		if (editor == null) {
			editor = prefs.edit();
		}
		editor.putBoolean(key, value);
	}

	public String[] listKeys(String nameBeginsWith) {
		Map<String, ?> map = prefs.getAll();
		ArrayList<String> list = new ArrayList<String>();

		for (Map.Entry<String, ?> entry : map.entrySet()) {
			String key = entry.getKey();
			// A null or empty prefix keeps every key. Otherwise, with prefix "save_", the key
			// "save_1" is kept and "opt" is skipped. The order follows the map's iteration.
			if (nameBeginsWith != null
					&& !nameBeginsWith.equals("")
					&& !key.startsWith(nameBeginsWith)) {
				continue; // 対象外なので飛ばす
			}
			list.add(key);
		}

		String[] keys = new String[list.size()];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = list.get(i);
		}
		return keys;
	}
}
