package com.elnora.ydh.agents.ui.activity.scanner;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.base.BaseSimpleActivity;
import com.elnora.ydh.hybrid.interfaces.OnBarcodeListener;
import com.elnora.ydh.hybrid.interfaces.OnBarcodeUpdateListener;

/**
 * Scanner screen: hosts BarcodeScannerFragment and closes with the first barcode as its result
 * (extra "barcode").
 */
public class BarcodeScannerActivity extends BaseSimpleActivity implements OnBarcodeListener {

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, BarcodeScannerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.base_activity_with_single_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, BarcodeScannerFragment.newInstance(null)).commit();
    }

    @Override
    public void onBarcodeUpdate(String barcode) {
        setResult(RESULT_OK, new Intent().putExtra("barcode", barcode));
        finish();
    }

    // The camera fills this screen and the scanned code closes it: nothing to show, hide or hand on.
    @Override
    public void hideCamera() {
    }

    @Override
    public void showCamera(int marginTop) {
    }

    @Override
    public void setOnBarcodeUpdateListener(OnBarcodeUpdateListener listener) {
    }
}
