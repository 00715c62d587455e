/*
 * Shows a titled message in an Android AlertDialog with an OK button, posting both showing and
 * dismissal to the activity's UI thread.
 */
package jp.ne.valrevex.ui;

import android.app.AlertDialog;

public class MessageDialog {

	private String title;
	private String message;
	private AlertDialog dialog;
	
	public MessageDialog(String humanName, String title, String message) {
		this(humanName, title, message, true);
	}
	
	public MessageDialog(String humanName, String title, String message, boolean isItPopUp) {
		this.title = title;
		this.message = message;
	}
	
	public void setShowing(boolean isShowing) {
		if(isShowing) {
			// The OK label is resolved on the calling thread before the show is posted.
			final String okText = SharedState.getEngineStrings().getStringByName("ok");
			SharedState.getScreen().getActivity().runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						dialog = new AlertDialog.Builder(SharedState.getScreen().getActivity())
								.setTitle(title)
								.setMessage(message)
								.setPositiveButton(okText, null)
								.show();
					}
				});
		}
		else {
			// Queued behind any show, on the thread that assigns dialog.
			SharedState.getScreen().getActivity().runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						if(dialog != null) {
							dialog.dismiss();
						}
					}
				});
		}
	}
}
