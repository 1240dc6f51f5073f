/*
 * Passes each decoded barcode's text to the hosting activity, which must implement IAction. The
 * barcode format is only logged.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;

public class ScannerFragment extends ScannerFragment2 {

	public interface IAction {

		void onHandleResult(ScannerFragment scannerFragment, String rawResult);
		
	}

	IAction action;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException at attach time if the activity does not implement IAction.
		action = (IAction) activity;
	}

	@Override
	public void handleResult(final com.google.zxing.Result rawResult) {
		debug("处理扫描结果");
		final String contents = rawResult.getText();
		final String format = rawResult.getBarcodeFormat().toString();

		debug("Contents = " + contents + ", Format = " + format);

		action.onHandleResult(this, contents);
	}

}
