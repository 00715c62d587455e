/*
 * Opens a URL in another app by sending an ACTION_VIEW intent from an Activity. The one-argument
 * form uses the Activity stored by setActivity, so setActivity has to be called before it. If no
 * app can take the intent, an error dialog built from the engine's strings is shown and nothing is
 * thrown.
 */
package jp.ne.valrevex.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * ブラウザ起動クラス.
 * 
 */
public class BrowserLauncher {
	private static Activity activity;

	/**
	 * Activityを登録しておく.
	 * 
	 * @param a Activity
	 */
	public static void setActivity(Activity a){
		activity = a;
	}
	/**
	 * Browserを起動する。.
	 * 
	 * @param url URL を指定
	 */
	public static void openUrl(String url) {
		openUrl(url, activity);
	}

	/**
	 * Browserを起動する。ブラウザがなければエラーを表示する。.
	 * 
	 * @param url URL を指定
	 * @param a Activity を指定
	 */
	public static void openUrl(String url, Activity a) {

		Uri uri= Uri.parse(url);
		Intent intent= new Intent(Intent.ACTION_VIEW, uri);
		try{
			// ActivityNotFoundException here means no installed app handles the view intent, so it
			// is caught and the dialog is shown instead.
			a.startActivity(intent);
		}catch(ActivityNotFoundException ae) {
			String title = SharedState.getEngineStrings().getStringByName("title_error_no_browser");
			String msg = SharedState.getEngineStrings().getStringByName("error_no_browser");
			MessageDialog dialog = new MessageDialog("alert_no_browser", title, msg);
			dialog.setShowing(true);
		}
	}
}
