/*
 * Runs a full-screen barcode scanner for a Cordova plugin and returns the first decoded text to
 * the JavaScript side. start keeps the plugin's CallbackContext in a static field and launches the
 * activity. The embedded RemoteView, or the fragment callback onHandleResult, then sends a JSON
 * object holding "text" to that callback and closes the screen. Each activity lifecycle event is
 * also passed to the RemoteView, and a flash button shows up once the scanner reports that the
 * light control is available.
 */
package com.elnora.ydh.hybrid.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.data.event.UpdateStatusBarColorEvent;
import com.elnora.ydh.agents.ui.activity.BaseTitleMainActivity;
import com.elnora.ydh.hybrid.fragment.CordovaScannerFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.apache.cordova.CallbackContext;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CordovaScannerActivity extends BaseTitleMainActivity implements CordovaScannerFragment.IAction {

    private static final String TAG = "DefinedActivity";

    private ImageView backBtn;
    private ImageView flushBtn;
    private ImageView imgBtn;
    private FrameLayout frameLayout;
    private RemoteView remoteView;

    public static final String SCAN_RESULT = "scanResult";
    public static final String CODE = "code";
    /**
     * Static, so only the most recent start call's callback is kept; start has to run before any
     * result is delivered.
     */
    public static CallbackContext callback;
    /**
     * Side length of the square scan area in dp; it is multiplied by screen density to get pixels.
     */
    final int SCAN_FRAME_SIZE = 240;
    public static final int REQUEST_CODE_PHOTO = 0X1113;
    int mScreenWidth;
    int mScreenHeight;
    /**
     * Index 0 is the flashlight-on icon and index 1 is the flashlight-off icon, as used by the
     * flash button handler.
     */
    private int[] img = {R.drawable.flashlight_on, R.drawable.flashlight_off};

    public static void start(Activity context, CallbackContext callbackContext, int requestCode) {
        CordovaScannerActivity.callback = callbackContext;
        Intent intent = new Intent();
        intent.setClass(context, CordovaScannerActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onHandleResult(CordovaScannerFragment fragment, String text) {
        JSONObject result = new JSONObject();
        try {
            result.put("text", text);
            // A JSONException while building the object is reported as an error instead; the
            // screen finishes either way.
            callback.success(result);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.error("扫码异常");
        }
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateStatusBarColorEvent(UpdateStatusBarColorEvent updateStatusBarColorEvent) {
        try {
            initStatusBarColor();
            initActionBarBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameLayout = findViewById(R.id.rim);
        // frameLayout has to be found first, because initScanView adds the scanner view into it.
        initScanView(savedInstanceState);
    }

    private void initScanView(Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        Rect rect = new Rect();
        // The box is centered on the screen. For example, with density 3, width 1080 and height
        // 2340, the side is 720 px, so left 180, right 900, top 810 and bottom 1530.
        rect.left = mScreenWidth / 2 - ((int) (SCAN_FRAME_SIZE * density)) / 2;
        rect.right = mScreenWidth / 2 + ((int) (SCAN_FRAME_SIZE * density)) / 2;
        rect.top = mScreenHeight / 2 - ((int) (SCAN_FRAME_SIZE * density)) / 2;
        rect.bottom = mScreenHeight / 2 + ((int) (SCAN_FRAME_SIZE * density)) / 2;
        // Accepts all barcode formats that HmsScan supports, limited to the bounding box above.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.ALL_SCAN_TYPE).build();
        flushBtn = findViewById(R.id.flush_btn);
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // The button is only ever shown here, never hidden, so it stays visible after the
                // first time the light becomes usable.
                if (visible) {
                    flushBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Ignores null or empty result arrays, a null first entry and an empty original
                // value; only the first code found is used, and the scanner keeps running until a
                // usable one arrives.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    String s = result[0].getOriginalValue();
                    JSONObject jObj = new JSONObject();
                    try {
                        jObj.put("text", s);
                        callback.success(jObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.error("扫码异常");
                    }
                    finish();
                }
            }
        });
        // Must get the activity's saved state before the view is attached, so the scanner's own
        // lifecycle begins before onStart forwards the next step.
        remoteView.onCreate(savedInstanceState);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, params);
        setFlashOperation();
    }

    private void setFlashOperation() {
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read before toggling: when the light is on, switching turns it off
                // and shows the off icon, and the other way round.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[1]);
                } else {
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[0]);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lifecycle calls below follow the activity's own, so the camera starts, pauses and is
        // released together with the screen.
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_cordova_scanner;
    }


    @Override
    protected boolean isUseEventBus() {
        // Turns on event-bus registration in the base class so onUpdateStatusBarColorEvent
        // receives status-bar color updates on the main thread.
        return true;
    }

}
