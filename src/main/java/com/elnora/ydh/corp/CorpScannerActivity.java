/*
 * Single-fragment scanner screen. start opens it for a result with the caller's request code, and
 * when the scanner fragment reports a bar code it opens the commodity detail for that code and
 * closes itself.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.BaseActivityWithSingleFragment;
import com.elnora.ydh.agents.fragment.ScannerFragment;

public class CorpScannerActivity extends BaseActivityWithSingleFragment implements ScannerFragment.IAction {

    public static void start(Activity activity,int requestCode){
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), CorpScannerActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected Fragment[] getFragments() {
        return new Fragment[]{new ScannerFragment()};
    }

    @Override
    public void onHandleResult(ScannerFragment scannerFragment, String barCode) {
        Jumper.startCommodityDetailActivity(scannerFragment,barCode);
        // The scanner is finished after the jump, so it does not stay on the back stack.
        finish();
    }
}
