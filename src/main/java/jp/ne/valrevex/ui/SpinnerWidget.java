/*
 * Widget that wraps an Android Spinner filled from an ArrayAdapter of strings. The adapter is
 * created at once on the calling thread. The Spinner itself is built on the UI thread, given the
 * adapter and the dropdown background, then handed to attachView so the base class applies its
 * visible and enabled flags. Each selection is passed to the optional SelectionListener.
 */
package jp.ne.valrevex.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Spinner の Widget.
 */
public class SpinnerWidget extends Widget {

	protected int spinnerLayoutRes;
	protected int dropDownLayoutRes;
	protected Spinner spinner;
	protected ArrayAdapter<String> adapter;
	protected SelectionListener listener;

	public Spinner getSpinner() {
		return spinner;
	}

	/**
	 * コンストラクタ. 独自のレイアウトを使う
	 */
	public SpinnerWidget() {
		this(AppResources.LayoutRes.custom_spinner_item, AppResources.LayoutRes.custom_spinner_dropdown_item);
	}
	/**
	 * コンストラクタ. spinner、dropDown のレイアウトリソースを指定する
	 */
	public SpinnerWidget(int spinnerLayoutRes, int dropDownLayoutRes) {
		this.spinnerLayoutRes = spinnerLayoutRes;
		this.dropDownLayoutRes = dropDownLayoutRes;

		// Created outside the UI-thread block, so adapter is never null once the constructor
		// returns.
		adapter = new ArrayAdapter<String>(SharedState.getScreen().getContext(), spinnerLayoutRes);
		adapter.setDropDownViewResource(dropDownLayoutRes);

		// Views have to be created on the UI thread. If the constructor runs on another thread,
		// spinner may still be null just after it returns.
		SharedState.getScreen().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				spinner= new Spinner(SharedState.getScreen().getContext());
				spinner.setAdapter(adapter);
				spinner.setBackgroundResource(AppResources.DrawableRes.dropdown_style);
				spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){

					@Override
					public void onItemSelected(AdapterView<?> adapter, View arg1,int pos, long id) {
						if(listener != null) {
							// The text and position are read back from the spinner rather than the
							// callback arguments. When listener is null, the selection is ignored.
							listener.onSelect((String) spinner.getSelectedItem(), spinner.getSelectedItemPosition());
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});
				attachView(spinner);

			}
		});
	}

}
