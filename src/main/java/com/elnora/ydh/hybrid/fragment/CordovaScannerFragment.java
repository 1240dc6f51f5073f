/*
 * Shows a ZXing camera scanner and hands the first decoded code back to its host activity. The
 * camera runs only between onResume and onPause, and the result handler is attached again on each
 * resume. A result is stored under CODE in a RESULT_OK intent on the activity, passed to the
 * activity's IAction callback, and then the activity is finished. The other lifecycle overrides
 * only report to Sensors analytics.
 */
package com.elnora.ydh.hybrid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.elnora.ydh.agents.ui.view.ZXingScannerView;
import com.elnora.ydh.agents.utils.simple.LogUtils;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class CordovaScannerFragment extends Fragment implements ZXingScannerView.ResultHandler {

    public static final String CODE = "code";

    /**
     * The host activity must implement this, since onAttach casts it to IAction.
     */
    public interface IAction {
        void onHandleResult(CordovaScannerFragment cordovaScannerFragment, String rawResult);
    }

    IAction action;
    private ZXingScannerView mScannerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        action = (IAction) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Programmatically initialize the scanner view
        mScannerView = new ZXingScannerView(getActivity(), false);
        return mScannerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register ourselves as a handler for scan results.
        mScannerView.setResultHandler(this);
        // Start camera on resume
        mScannerView.startCamera();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void handleResult(Result rawResult) {
        LogUtils.d("处理扫描结果");
        String scannerResult = rawResult.getText();
        LogUtils.d("Contents = " + scannerResult +
                ", Format = " + rawResult.getBarcodeFormat().toString());

        // setResult runs before finish so the caller receives the code; the IAction callback also
        // runs before the activity finishes.
        Intent intent = new Intent();
        intent.putExtra(CODE, scannerResult);
        setResult(Activity.RESULT_OK, intent);
        action.onHandleResult(this, scannerResult);
        finish();
    }

    protected void finish() {
        getActivity().finish();
    }

    /**
     * Sets the result on the host activity, because this Fragment has no result of its own to
     * return.
     */
    public final void setResult(int resultCode, Intent data) {
        getActivity().setResult(resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
