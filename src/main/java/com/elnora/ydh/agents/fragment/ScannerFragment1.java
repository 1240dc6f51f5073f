/*
 * Barcode scanner screen built on ZXingScannerView. The camera starts in onResume when permission
 * is held and stops in onPause. Results go to handleResult, which by default logs the text and
 * resumes the preview. Without permission it asks once per fragment instance, and the next
 * onResume after a grant starts the camera.
 */
package com.elnora.ydh.agents.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫描条码。界面可见时打开相机，不可见时关闭；扫描结果交给 handleResult，子类处理。
 * 没有相机权限时先申请，授权后回到界面时打开相机。
 */
public class ScannerFragment1 extends BaseFragment implements ZXingScannerView.ResultHandler {

	/**
	 * Request id passed to requestPermissions. Since the activity makes the request, the result is
	 * delivered to the activity; this class does not handle it.
	 */
	private static final int REQUEST_CODE_CAMERA = 1040;

	/**
	 * The flag is set before the first request, so a denial does not trigger another prompt on
	 * each later resume.
	 */
	private boolean cameraPermissionRequested = false;

	protected ZXingScannerView scannerView;

	@Override
	public int getLayoutId() {
		return R.layout.scanner_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		scannerView = (ZXingScannerView) findViewByIdExist(R.id.scannerView);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isCameraPermissionGranted()) {
			scannerView.setResultHandler(this);
			scannerView.startCamera();
		} else if (!cameraPermissionRequested) {
			cameraPermissionRequested = true;
			requestCameraPermission();
		}
	}

	@Override
	public void onPause() {
		scannerView.stopCamera();
		super.onPause();
	}

	private boolean isCameraPermissionGranted() {
		// Before API 23, permissions are granted at install time, so no runtime check is needed.
		if (Build.VERSION.SDK_INT < 23) {
			return true;
		}
		return getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	private void requestCameraPermission() {
		Activity activity = getActivity();
		if (Build.VERSION.SDK_INT >= 23 && activity != null) {
			activity.requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CODE_CAMERA);
		}
	}

	/**
	 * 默认只记录结果并继续扫描
	 */
	@Override
	public void handleResult(Result rawResult) {
		debug("扫描结果：" + rawResult.getText());
		// resumeCameraPreview lets the scanner deliver further results to this handler.
		scannerView.resumeCameraPreview(this);
	}
}
