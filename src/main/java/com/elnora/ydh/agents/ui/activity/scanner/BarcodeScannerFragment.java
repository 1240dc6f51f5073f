/*
 * Fragment offering two ways to enter a barcode: camera scanning through an HMS RemoteView placed
 * in viewFinderContainer, or typing into etBarcode and confirming with btnOK, with ivCamera and
 * ivWrite switching between them. Decoded results pass a visibility gate, then onBarcodeUpdate
 * beeps, resets the edit field and forwards the code to the host activity's OnBarcodeListener,
 * captured in onAttach. After each HMS result, continuous scanning pauses and InnerHandler resumes
 * it 800 ms later. stopCamera destroys remoteView and sets it to null, and startCamera rebuilds
 * it, so every lifecycle forward checks it for null. Hiding the fragment stops the camera, and
 * showing it again restarts the camera after a permission check.
 */
package com.elnora.ydh.agents.ui.activity.scanner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hugo.android.scanner.BeepManager;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.app.PermissionManager;
import com.elnora.ydh.agents.base.BaseSimpleFragment;
import com.elnora.ydh.agents.ui.view.ZXingScannerView;
import com.elnora.ydh.agents.utils.simple.AndroidUtils;
import com.elnora.ydh.agents.utils.simple.StringUtils;
import com.elnora.ydh.agents.utils.simple.ToastUtils;
import com.elnora.ydh.hybrid.PermissionActivity;
import com.elnora.ydh.hybrid.interfaces.OnBarcodeListener;
import com.elnora.ydh.hybrid.utils.PermissionCheckListener;
import com.elnora.ydh.hybrid.utils.PermissionCheckUtils;
import com.elnora.ydh.hybrid.utils.YDHLog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫描窗口实现
 */
public class BarcodeScannerFragment extends BaseSimpleFragment implements View.OnClickListener, ZXingScannerView.ResultHandler {
    /**
     * Argument key under which newInstance stores the tip and onAttach reads it back.
     */
    private static final String KEY = "tip";
    private static final String KEY2 = "granted";
    public static final double LIMIT = 1.0;
    private static final String TAG = "BarcodeScannerFragment";

    /**
     * 提示标头
     */
    @SuppressWarnings("FieldCanBeLocal")
    private TextView mScanTipView;
    /**
     * Set from the arguments and applied in initListener; after that, setScanTip keeps it in step
     * with the view.
     */
    private String mTip;

    /**
     * 手写输入区域
     */
    private View editContainer;
    private EditText etBarcode;
    private Button btnOK;
    /**
     * 自身包含扫描View
     */
    private View scannerContainer;
    /**
     * 相机设置按钮
     */
    private ImageView ivCamera;
    /**
     * 手写设置按钮
     */
    private ImageView ivWrite;

    private boolean isOpenCamera;

    /**
     * 条码扫描监听，方便上级处理
     */
    private OnBarcodeListener mOnBarcodeListener;

    /**
     * 音效
     */
    private BeepManager beepManager;

    /**
     * 码扫描SDK
     */
    private RemoteView remoteView;
    /**
     * Created in initListener; before then it is null, so an early scan result neither pauses nor
     * reschedules scanning.
     */
    private InnerHandler innerHandler;

    /**
     * 溫馨提示：外部调用它时，fragment可能還沒加載好，造成空指針異常
     */
    public String getBarcodeScanner(){
        // etBarcode is null until initListener runs, so callers get null rather than a crash.
        if (etBarcode == null){
            return null;
        }
        // Trimmed, so input of only spaces returns an empty string.
        return etBarcode.getText().toString().trim();
    }

    public static BarcodeScannerFragment newInstance(String tip) {
        Bundle args = new Bundle();
        args.putString(KEY, tip);
        BarcodeScannerFragment fragment = new BarcodeScannerFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public void setScanTip(String tip) {
        // Before the view exists, the call is ignored completely and mTip is left unchanged too.
        if (mScanTipView != null) {
            this.mTip = tip;
            mScanTipView.setText(tip);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken only from a host that implements OnBarcodeListener; otherwise
        // barcodes are never forwarded.
        if (context instanceof OnBarcodeListener) {
            mOnBarcodeListener = (OnBarcodeListener) context;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // onAttach runs before onCreate, so mTip is ready by the time initListener applies it.
            mTip = bundle.getString(KEY, null);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_barcode_scanner;
    }

    private boolean isStopCamera = true;

    private Bundle savedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because addScannerView may rebuild the RemoteView later, and each rebuild passes
        // this state to remoteView.onCreate.
        this.savedInstanceState = savedInstanceState;
        createRemoteScanView();
    }

    private void createRemoteScanView() {
        // ALL_SCAN_TYPE lets the view decode every format the SDK supports.
        remoteView = new RemoteView.Builder().setContext(requireActivity()).setFormat(HmsScan.ALL_SCAN_TYPE).build();
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
            }
        });

        // 扫描结果回调
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //判断是否有数据返回
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    final String barcode = result[0].getOriginalValue();
                    boolean userVisibleHint = getUserVisibleHint();
                    boolean resumed = isResumed();
                    boolean visible = isVisible();
                    boolean ScanViewShow = scannerContainer != null && scannerContainer.getVisibility() == View.VISIBLE;
                    Log.d(TAG, "handleResult: " + barcode);
                    if (innerHandler != null) {
                        // Pausing stops the same code from being reported again at once; for
                        // example, a code read at time t can next be reported no earlier than t +
                        // 800 ms, when the handler resumes scanning.
                        remoteView.pauseContinuouslyScan();
                        innerHandler.sendEmptyMessageDelayed(InnerHandler.MSG_RESTART_CAMERA, 800);
                    }
                    // A result is forwarded only when the fragment is user-visible, resumed and
                    // visible and the scanner container is shown; otherwise the pause and restart
                    // still happen but nothing is beeped or forwarded.
                    if (userVisibleHint && resumed  && visible  && ScanViewShow ) {
                        onBarcodeUpdate(barcode);
                    }
                }
            }
        });
        remoteView.onCreate(savedInstanceState);
    }

    //表示重回并激活
    public void resetSurface() {
        // Reopens the camera, rebuilding the RemoteView if stopCamera had destroyed it.
        startCamera();
        isOpenCamera = true;
    }

    /**
     * 初始化相关的View
     */
    @Override
    protected void initListener() {
        editContainer = findViewById(R.id.editContainer);
        etBarcode = (EditText) findViewById(R.id.etBarcode);
        //扫描View部分
        mScanTipView = (TextView) findViewById(R.id.scanTip);
        if (!TextUtils.isEmpty(mTip)) {
            mScanTipView.setText(mTip);
        }
        btnOK = (Button) findViewById(R.id.btnOK);
        btnOK.setOnClickListener(this);
        ivCamera = (ImageView) findViewById(R.id.ivCamera);
        ivCamera.setOnClickListener(this);
        scannerContainer = findViewById(R.id.barcodeScannerContainer);
        ivWrite = (ImageView) findViewById(R.id.ivWrite);
        ivWrite.setOnClickListener(this);

        beepManager = new BeepManager(getActivity());
        // The handler is created before startCamera below, so scans from this point are paused and
        // rescheduled.
        innerHandler = new InnerHandler(this);

        //开启相机
        if(EasyPermissions.hasPermissions(this.getContext(), PermissionManager.PERMISSION_CAMERA)){
            //相机权限
            isOpenCamera = true;
            startCamera();
        }
    }

    private void addScannerView() {
        // stopCamera leaves remoteView null, so a fresh view is built here on the next start.
        if (remoteView == null) {
            createRemoteScanView();
        }
        FrameLayout rootView = (FrameLayout) findViewById(R.id.viewFinderContainer);
        // Clearing the container first ensures only the current RemoteView is inside it, not the
        // one stopCamera destroyed.
        rootView.removeAllViews();
        // -1 is MATCH_PARENT for both width and height, so the scanner fills the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        rootView.addView(remoteView, params);
    }

    /**
     * 页面显示状态改变触发，再出触发打开相机
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d(TAG, "onHiddenChanged: hidden=" + hidden);
        if (hidden) {
            // Clears the manual field and refocuses it after 500 ms, then releases the camera.
            requestFocus();
            //表示隐藏了页面，关闭相机
            stopCamera();
        } else {
            //表示显示了页面，重开相机
            //检测相机权限
            PermissionCheckUtils.checkCameraPermissions((PermissionActivity) getActivity(), new PermissionCheckListener(){
                @Override
                public void onSucceed(int requestCode, List<String> grantPers) {
                    //打开相机，开始扫描
                    isOpenCamera = true;
                    startCamera();
                }

                @Override
                public void onFailed(int requestCode, List<String> deniePers) {
                    //权限未申请通过
                }
            });
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onHiddenChanged: onResume");
        // A null view here means stopCamera ran, so nothing is forwarded until startCamera
        // rebuilds it.
        if (remoteView != null) {
            remoteView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onHiddenChanged: onPause");
        if (remoteView != null) {
            remoteView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (remoteView != null) {
            remoteView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (remoteView != null) {
            remoteView.onDestroy();
        }
    }

    /**
     * 关闭相机
     */
    public void stopCamera() {
        Log.d(TAG, "stopCamera: isOpenCamera=" + isOpenCamera+",isStopCamera="+isStopCamera);
        if (remoteView != null) {
            // Full teardown in lifecycle order, then the field is set to null so startCamera must
            // build a new view.
            remoteView.pauseContinuouslyScan();
            remoteView.onPause();
            remoteView.onStop();
            remoteView.onDestroy();
            remoteView = null;
        }
    }

    public void startCamera() {
        // Adding the view comes first so the start, resume and resumeContinuouslyScan calls reach
        // a view that is in the layout.
        addScannerView();
        //开启相机
        if (remoteView != null) {
            remoteView.onStart();
            remoteView.onResume();
            remoteView.resumeContinuouslyScan();
        }
    }

    /**
     * 处理相关的点击事件
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCamera:
                //隐藏手写区域，显示扫描
                inVisibleWrite();
                break;
            case R.id.ivWrite:
                //隐藏扫描区域，显示手写
                inVisibleCamera();
                break;
            case R.id.btnOK:
                //条码确认
                String barcode = etBarcode.getText().toString().trim();
                // Empty input shows a toast instead of forwarding.
                if (StringUtils.hasText(barcode)) {
                    //告诉上级
                    if(mOnBarcodeListener != null){
                        // Manual entry is forwarded directly, without the beep and refocus that a
                        // scanned code gets.
                        mOnBarcodeListener.onBarcodeUpdate(barcode);
                    }
                    //关闭键盘
                    AndroidUtils.hideInputMethod(AppApplication.getAppApplication().getApplicationContext(), etBarcode);
                } else {
                    //提示填写条码
                    ToastUtils.showLongToast(getString(R.string.tips_barcode));
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 点击使用相机
     */
    private void inVisibleWrite() {
        if (editContainer.getVisibility() != View.GONE) {
            editContainer.setVisibility(View.GONE);
        }
        if (scannerContainer.getVisibility() != View.VISIBLE) {
            scannerContainer.setVisibility(View.VISIBLE);
        }
        //开启相机
        isOpenCamera = true;
        startCamera();
    }

    /**
     * 点击使用手写
     */
    private void inVisibleCamera() {
        // Clears earlier input so manual mode starts empty.
        etBarcode.setText("");
        if (editContainer.getVisibility() != View.VISIBLE) {
            editContainer.setVisibility(View.VISIBLE);
        }
        if (scannerContainer.getVisibility() != View.GONE) {
            scannerContainer.setVisibility(View.GONE);
        }
        isOpenCamera = true;
        etBarcode.setFocusable(true);
        etBarcode.setFocusableInTouchMode(true);
        etBarcode.requestFocus();
        //暂停相机，释放资源
        stopCamera();
    }

    /**
     * 更新条码
     */
    public void onBarcodeUpdate(String barcode){
        //播放提示音
        if(beepManager != null) {
            beepManager.playBeepSoundAndVibrate();
        }
        // Resets the manual field so a later typed entry does not mix with the scanned one.
        requestFocus();
        //告诉上级
        if(mOnBarcodeListener != null){
            mOnBarcodeListener.onBarcodeUpdate(barcode);
        }
    }

    /**
     * 请求焦点
     */
    public void requestFocus() {
        etBarcode.setText("");
        // The focus calls are delayed by 500 ms and run on etBarcode's message queue.
        etBarcode.postDelayed(new Runnable() {
            @Override
            public void run() {
                etBarcode.setFocusable(true);
                etBarcode.setFocusableInTouchMode(true);
                etBarcode.requestFocus();
            }
        }, 500);
    }

    @Override
    public void handleResult(Result rawResult) {
        // ZXing result path: it uses the same visibility gate as the HMS callback but schedules a
        // restart without pausing scanning first.
        boolean userVisibleHint = getUserVisibleHint();
        boolean resumed = isResumed();
        boolean visible = isVisible();
        boolean ScanViewShow = scannerContainer != null && scannerContainer.getVisibility() == View.VISIBLE;
        Log.d(TAG, "handleResult: ");
        if (innerHandler != null) {
            innerHandler.sendEmptyMessageDelayed(InnerHandler.MSG_RESTART_CAMERA, 800);
        }
        if (userVisibleHint && resumed  && visible  && ScanViewShow ) {
            // The raw result is parsed first, and its toString text becomes the barcode that is
            // forwarded.
            final String barcode = ResultParser.parseResult(rawResult).toString();
            YDHLog.Logd(TAG, "handleDecode: barcode:" + barcode);
            onBarcodeUpdate(barcode);
        }
    }

    /**
     * 重新开启相机扫描
     */
    public void restartPreviewAfterDelay() {
        // Does nothing if the camera was stopped before the delayed message arrived.
        if (remoteView != null) {
            remoteView.resumeContinuouslyScan();
        }
    }

    /**
     * 自定义Handler，处理相应的消息
     */
    public static class InnerHandler extends Handler {
        public static final int MSG_RESTART_CAMERA = 1;

        /**
         * A weak reference lets a pending restart message be dropped once the fragment is gone,
         * instead of keeping it in memory.
         */
        private final WeakReference<BarcodeScannerFragment> weakReference;

        public InnerHandler(BarcodeScannerFragment barcodeScannerFragment) {
            // The main looper makes the restart run on the UI thread.
            super(Looper.getMainLooper());
            weakReference = new WeakReference<BarcodeScannerFragment>(barcodeScannerFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BarcodeScannerFragment fragment = weakReference.get();
            if(fragment == null){
                return;
            }
            switch (msg.what) {
                case MSG_RESTART_CAMERA:
                    Log.d(TAG, "handleMessage: " );
                    fragment.restartPreviewAfterDelay();
                    break;
            }
        }
    }

    public String getBarcode() {
        return null;
    }
}
