/*
 * Hosts a Cordova web view and adds analytics, key handling and event-bus wiring that the app's
 * other Cordova screens share. makeWebView connects the web view's reload, key and page-load
 * callbacks to protected hooks (onPageFinished, onBackPress, onErrorReload), which subclasses
 * override; here the hooks do nothing. makeCordovaInterface watches plugin messages and, when a
 * page fails to load, sends a load-error event with the device IP to Sensors analytics on a
 * background thread. Event-bus registration happens in onViewCreated and is undone in onDestroy,
 * and both steps run only when isWithEventBus returns true.
 */
package com.elnora.ydh.hybrid.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.ui.activity.NetworkActivity;
import com.elnora.ydh.agents.utils.event.BusFactory;
import com.elnora.ydh.agents.utils.event.IEvent;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.AndroidUtils;
import com.elnora.ydh.agents.utils.simple.LogUtils;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.apache.cordova.CordovaFragment;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.MyCordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseCordovaFragment extends CordovaFragment {

    public static final String TAG = "BaseCordovaFragment";

    @Override
    protected CordovaInterfaceImpl makeCordovaInterface() {
        // Every plugin message passes through this interface; it is handed on to onMessageTo
        // whatever its id, so watching for errors here never swallows a message.
        return new CordovaInterfaceImpl((AppCompatActivity) getActivity()) {

            @Override
            public Object onMessage(String id, Object data) {
                final boolean isUIThread = Thread.currentThread() == Looper.getMainLooper().getThread();
                Log.d(TAG, "onMessage: id=" + id + ",data=" + data + ",isUIThread=" + isUIThread);

                //收到错误事件
                if ("onReceivedError".equals(id)) {
                    // track resolves the device IP and writes shared preferences, so it runs off
                    // the calling thread; passing true for isStart makes track take its own start
                    // time and ignore the -1.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //网络错误
                            track(data, true, -1);
                        }
                    }).start();
                }
                return BaseCordovaFragment.this.onMessageTo(id, data);

            }
        };
    }

    @Override
    protected CordovaWebView makeWebView() {
        SystemWebViewEngine viewEngine = (SystemWebViewEngine) makeWebViewEngine();

        // onReload calls onPageFinished before onErrorReload, so a loading hook is closed off
        // before the subclass reacts to the error.
        return new MyCordovaWebViewImpl(viewEngine,
                null,
                new MyCordovaWebViewImpl.OnReloadListener() {
                    @Override
                    public void onReload() {
                        BaseCordovaFragment.this.onPageFinished();
                        BaseCordovaFragment.this.onErrorReload();
                    }

                    @Override
                    public void onJumpActivity() {
                        NetworkActivity.start(BaseCordovaFragment.this.getActivity());
                    }
                },
                //KeyDown监听
                new MyCordovaWebViewImpl.OnKeyDownListener() {

                    @Override
                    public boolean onKeyDown(KeyEvent event) {
                        // Only the key-up event of the back key is acted on; key-down events and
                        // every other key return false so the web view handles them as usual.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            final boolean isBack = event.getKeyCode() == KeyEvent.KEYCODE_BACK;
                            Log.d(TAG, "onKeyDown: isBack:" + isBack);
                            if (isBack) {
                                // Returning true consumes the back press; the base onBackPress
                                // returns false, so without an override the key goes on to the
                                // default handling.
                                return onBackPress();
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onPageStarted() {
                    }

                    @Override
                    public void onPageError() {
                        // Errors and normal finishes both reach onPageFinished, so a subclass's
                        // loading listener is released whether or not the page loaded.
                        BaseCordovaFragment.this.onPageFinished();
                    }

                    @Override
                    public void onPageFinishedLoading() {
                        BaseCordovaFragment.this.onPageFinished();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    //页面加载完成回调
    protected void onPageFinished() {

    }

    protected boolean onBackPress() {
        return false;
    }

    protected void onErrorReload() {
    }

    /**
     * Read both at registration and at removal, so an override must return the same value for the
     * fragment's whole life or the two calls won't match.
     */
    protected boolean isWithEventBus() {
        return false;
    }

    protected void postEvent(IEvent event) {
        d(AndroidUtils.getClassSimpleName(this) + "发布事件 {}");
        BusFactory.getEventBus().post(event);
    }

    protected void d(String message) {
        LogUtils.d(message);
    }

    protected void registerToEventBus() {
        if (isWithEventBus()) {
            d(AndroidUtils.getClassSimpleName(this) + "将 {} 注册到事件总线");
            BusFactory.getEventBus().register(this);
        }
    }

    protected void unregisterToEventBus() {
        if (isWithEventBus()) {
            d(AndroidUtils.getClassSimpleName(this) + "将 {} 从事件总线移除");
            BusFactory.getEventBus().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration waits until the view exists; onDestroy removes it through onDestroyAction.
        registerToEventBus();
    }

    @Override
    public void onDestroy() {
        onDestroyAction();
        super.onDestroy();
    }

    /**
     * An override must call super, or a registered fragment stays on the bus after it is
     * destroyed.
     */
    protected void onDestroyAction() {
        unregisterToEventBus();
    }

    /**
     * data must be a JSONObject with url, errorCode and description. The fields are read in that
     * order and a JSONException stops the reading, so a missing url leaves url null with errorCode
     * -1, and the event is not sent. When isStart is true, startTime is taken just before the IP
     * lookup, so startTime to endTime covers only that lookup.
     */
    private void track(Object data, boolean isStart, long startTime) {
        int errorCode = -1;
        String description = null;
        String url = null;
        try {
            JSONObject object = (JSONObject) data;
            url = object.getString("url");
            errorCode = object.getInt("errorCode");
            description = object.getString("description");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        Log.d(TAG, "track: " + "url=" + url + ",errorCode=" + errorCode);
        // lastUrl is written before the empty check, so a failed parse stores null.
        SharedPrefUtils.getInstance(getContext()).putString("lastUrl", url);
        if (!TextUtils.isEmpty(url)) {
            if (isStart) {
                startTime = SystemClock.uptimeMillis();
            }
            String ip = parseHostToIP(url);
            Log.d(TAG, "track: ip=" + ip);
            long endTime = SystemClock.uptimeMillis();
            Log.d(TAG, "track: startTime=" + startTime + ",endTime=" + endTime);

            // If building the properties throws, the event is still sent with whatever was put
            // before the failure.
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                properties.put("userName", UserDataManager.getInstance(AppApplication.getAppApplication()).getUserName());
                properties.put("url", url);
                properties.put("errorCode", errorCode);
                properties.put("description", description);
                properties.put("ip", ip);
                properties.put("startTime", startTime);
                properties.put("endTime", endTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("ydh_android_LoadError", properties);
        }
    }

    /**
     * Always asks getIPAddress for the IPv6 form, using the application context.
     */
    private String parseHostToIP(String url) {
        Context context = AppApplication.getAppApplication();
        String ip = BaseCordovaFragment.getIPAddress(context, false);
        return ip;
    }


    /**
     * Returns "" when there is no active network, it isn't connected, nothing matches, or the
     * interface scan throws. Any active network that isn't mobile reads the address from
     * WifiManager, whatever useIPv4 says. On mobile the first up, non-loopback address of the
     * requested family is returned.
     */
    public static String getIPAddress(Context context, boolean useIPv4) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                String ip = intIP2StringIP(ipAddress);
                return ip;
            } else {
                //当前使用2G/3G/4G网络
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        if (!intf.isUp()) continue;
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                String hostAddress = inetAddress.getHostAddress();
                                // IPv6 text always holds ':' and dotted IPv4 text never does, so
                                // that character alone tells the two apart.
                                boolean isIPv4 = hostAddress.indexOf(':') < 0;

                                if (useIPv4) {
                                    if (isIPv4)
                                        return hostAddress;
                                } else {
                                    if (!isIPv4) {
                                        int end = hostAddress.indexOf('%');
                                        // Drops the zone suffix and upper-cases the address, e.g.
                                        // "fe80::1%wlan0" becomes "FE80::1".
                                        return end < 0 ? hostAddress.toUpperCase() : hostAddress.substring(0, end).toUpperCase();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }
}
