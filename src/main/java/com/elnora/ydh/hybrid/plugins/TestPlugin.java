/*
 * Bridges a web page and native code by acting as a Cordova plugin that dispatches JavaScript
 * actions by name. It registers with the shared PluginObserver under its tag on initialize and
 * unregisters on onDestroy. It keeps two JavaScript callbacks open for repeated results: a data
 * channel opened by getData and fed through update, and a camera channel opened by barcodeScanner
 * and later reused by allowJump and goBack. Those later calls therefore assume the matching action
 * has already been executed. Camera show and hide requests go to the host activity only when it
 * implements OnTestListener.
 */
package com.elnora.ydh.hybrid.plugins;

import android.app.Activity;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.app.PermissionManager;
import com.elnora.ydh.agents.ui.activity.scanner.BarcodeScannerActivity;
import com.elnora.ydh.agents.utils.simple.LogUtils;
import com.elnora.ydh.hybrid.interfaces.OnTestListener;
import com.elnora.ydh.hybrid.observer.PluginObserver;
import com.elnora.ydh.hybrid.utils.YDHLog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class TestPlugin extends CordovaPlugin {
    private static final String TAG = "TestPlugin";

    private static final String ACT_GET_DATA = "getData";
    private static final String ACT_BARCODE_SCANNER = "barcodeScanner";
    private static final String ACT_DESTROY = "onDestroy";

    private static final String ACT_RESUME = "onResume";

    /**
     * Last "data" string received from getData; update is handed the same value.
     */
    private String jsData;
    private CallbackContext mCallbackContext;
    /**
     * Shared result reused for every push on the data channel; it is created once and its message
     * is replaced on each send.
     */
    private PluginResult mPluginResult;

    private PluginObserver mPluginObserver;
    /**
     * Makes the first update send a fixed greeting instead of the data.
     */
    boolean isFirst = true;
    String otherData = null;

    /**
     * Camera-channel result, created lazily with keepCallback set, so allowJump and goBack can
     * keep posting to the same JavaScript callback.
     */
    private PluginResult mCameraPlugin;
    private CallbackContext mCameraCallback;

    private OnTestListener mOnTestListener;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        mPluginObserver = PluginObserver.getInstance();
        mPluginObserver.registerPluginListener(TAG, this);

        Activity activity = cordova.getActivity();
        // The listener stays null when the activity does not implement OnTestListener, and the
        // show and hide actions then only report success.
        if (activity instanceof OnTestListener) {
            this.mOnTestListener = (OnTestListener) activity;
        }
    }

    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        YDHLog.Logd(TAG, "execute: rawArgs:" + rawArgs);
        // A malformed rawArgs makes the JSONArray constructor throw JSONException, which
        // propagates to Cordova before any action runs.
        return onPostExecute(action, new JSONArray(rawArgs), callbackContext);
    }

    /**
     * Stores each channel's callback before handling the action so later pushes can reach it;
     * returning false for an unknown action lets Cordova report it as invalid.
     */
    private boolean onPostExecute(String action, JSONArray args, CallbackContext callbackContext) {
        if (ACT_GET_DATA.equals(action)) {
            this.mCallbackContext = callbackContext;
            return updateData(args);
        } else if (ACT_BARCODE_SCANNER.equals(action)) {
            YDHLog.Logd(TAG, "onPostExecute: barcodeScanner:" + callbackContext);
            mCameraCallback = callbackContext;
            return jumpToBarcodeScanner(args);
        } else if (ACT_DESTROY.equals(action)) {
            return hideCamera(args, callbackContext);
        } else if (ACT_RESUME.equals(action)) {
            return showCamera(args, callbackContext);
        }
        return false;
    }

    private boolean hideCamera(JSONArray args, CallbackContext callbackContext) {
        // Success is sent before the listener is called, so JavaScript is answered even when no
        // listener exists.
        callbackContext.success();
        if (mOnTestListener != null) {
            mOnTestListener.hideCamera();
        }
        return true;
    }

    private boolean showCamera(JSONArray args, CallbackContext callbackContext) {
        callbackContext.success();
        if (mOnTestListener != null) {
            mOnTestListener.showCamera();
        }
        return true;
    }

    private boolean jumpToBarcodeScanner(JSONArray args) {
        try {
            JSONObject jsonObject = new JSONObject();
            Activity activity = cordova.getActivity();
            // The reply always carries isGranted; when it is false, a request with code 4 is also
            // started, the same code checkCameraPermission is bound to.
            if (EasyPermissions.hasPermissions(activity, PermissionManager.PERMISSION_CAMERA)) {
                jsonObject.put("isGranted", true);
            } else {
                jsonObject.put("isGranted", false);
                EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_camera), 4
                        , PermissionManager.PERMISSION_CAMERA);
            }

            if (mCameraPlugin == null) {
                this.mCameraPlugin = new PluginResult(PluginResult.Status.OK);
                this.mCameraPlugin.setKeepCallback(true);
            }
            mCameraPlugin.setMessage(jsonObject);
            // Because keepCallback is true, this callback stays registered for later results.
            mCameraCallback.sendPluginResult(mCameraPlugin);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            mCameraCallback.error("跳转页面异常");
        }
        return false;
    }

    /**
     * Posts isGranted true on the camera channel; it expects barcodeScanner to have run first so
     * mCameraCallback is set.
     */
    public boolean allowJump() {
        YDHLog.Logd(TAG, "allowJump: ");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isGranted", true);
            if (mCameraPlugin == null) {
                this.mCameraPlugin = new PluginResult(PluginResult.Status.OK);
                this.mCameraPlugin.setKeepCallback(true);
            }
            mCameraPlugin.setMessage(jsonObject);
            mCameraCallback.sendPluginResult(mCameraPlugin);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            mCameraCallback.error("跳转页面异常");
        }
        return false;
    }

    /**
     * Posts a goBack flag on the same camera channel. Like allowJump, it needs an earlier
     * barcodeScanner call.
     */
    public boolean goBack() {
        YDHLog.Logd(TAG, "goBack: ");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("goBack", true);
            if (mCameraPlugin == null) {
                this.mCameraPlugin = new PluginResult(PluginResult.Status.OK);
                this.mCameraPlugin.setKeepCallback(true);
            }
            mCameraPlugin.setMessage(jsonObject);
            mCameraCallback.sendPluginResult(mCameraPlugin);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            mCameraCallback.error("销毁页面异常");
        }
        return false;
    }

    /**
     * Bound to permission request code 4; it opens the scanner when the camera permission is held
     * and asks for it again otherwise.
     */
    @AfterPermissionGranted(4)
    private void checkCameraPermission() {
        Activity activity = cordova.getActivity();
        LogUtils.d("onPermissionGranted: " + activity);
        if (EasyPermissions.hasPermissions(activity, PermissionManager.PERMISSION_CAMERA)) {
            BarcodeScannerActivity.start(activity);
        } else {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_camera), 4
                    , PermissionManager.PERMISSION_CAMERA);
        }
    }

    /**
     * Expects args[0] to be an object with a string "data" field. If the field is missing,
     * JSONException reports an error on the callback that onPostExecute has just stored, and the
     * method returns false.
     */
    private boolean updateData(JSONArray args) {
        try {
            CordovaArgs cordovaArgs = new CordovaArgs(args);
            JSONObject jsonObject = cordovaArgs.getJSONObject(0);
            jsData = jsonObject.getString("data");
            YDHLog.Logd(TAG, "updateData: jsData:" + jsData + ",first:" + isFirst);

            update(jsData);

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            mCallbackContext.error("更新数据异常");
        }
        return false;
    }

    public String getOtherData() {
        return otherData;
    }

    /**
     * Does nothing until getData has stored a callback. For example, after getData with "a" and
     * then with "b", JavaScript receives "hello" and then "b", while otherData holds "a" and then
     * "b".
     */
    public void update(String otherData) {
        if (mCallbackContext != null) {
            if (mPluginResult == null) {
                mPluginResult = new PluginResult(PluginResult.Status.OK);
                mPluginResult.setKeepCallback(true);
            }
            this.otherData = otherData;
            if (isFirst) {
                isFirst = false;
                mPluginResult.setMessage("hello");
            } else {
                mPluginResult.setMessage(otherData);
            }

            YDHLog.Logd(TAG, "update: otherData:" + this.otherData);
            mCallbackContext.sendPluginResult(mPluginResult);
        }
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        YDHLog.Logd(TAG, "execute: cordovaArgs:" + args);
        return super.execute(action, args, callbackContext);
    }

    @Override
    public void onPause(boolean multitasking) {
        super.onPause(multitasking);
    }

    @Override
    public void onResume(boolean multitasking) {
        super.onResume(multitasking);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset let onDestroy run again without unregistering twice.
        if (mPluginObserver != null) {
            mPluginObserver.unregisterPluginListener(TAG);
            mPluginObserver = null;
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        return super.onMessage(id, data);
    }
}
