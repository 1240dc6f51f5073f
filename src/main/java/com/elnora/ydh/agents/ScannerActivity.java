/*
 * Hosts a single ScannerFragment. When the fragment reports a bar code, the activity opens the
 * commodity detail for it and closes itself.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.fragment.ScannerFragment;

public class ScannerActivity extends BaseActivityWithSingleFragment implements ScannerFragment.IAction {
	public static void start(Activity activity, int requestCode) {
		// requestCode is forwarded to IntentUtils.jumpTo.
		IntentUtils.jumpTo(activity, ScannerActivity.class, requestCode);
	}

	@Override
	protected Fragment[] getFragments() {
		return new Fragment[] { new ScannerFragment() };
	}

	@Override
	public void onHandleResult(ScannerFragment scannerFragment, String barCode) {
		// The detail is started from the scanner fragment, and finish then removes the scanner so
		// Back from the detail does not return to it.
		Jumper.startCommodityDetailActivity(scannerFragment, barCode);
		finish();
	}
	/**
	 * SearchActivity reads a scan result under this key.
	 */
	public static final String CODE = "code";
}
