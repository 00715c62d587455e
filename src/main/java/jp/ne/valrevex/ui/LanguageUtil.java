/*
 * Reports the default locale's language code, such as "ja" or "en".
 */
package jp.ne.valrevex.ui;

import java.util.Locale;

public class LanguageUtil {
	
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
