/*
 * Static helpers around the Umeng agents: a JSON device identity, update checks, a configuration
 * lookup that never throws, and events that carry a numeric value. Every update method first calls
 * UmengUpdateAgent.setDefault and then applies its own settings on top before starting the check.
 */
package com.umeng.analytics.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

import java.util.HashMap;

import org.json.JSONObject;

public class UmengUtils {
    
    /**
     * 获取设备的ID
     * 
     * @param tv
     * @return
     */
    public static String getDeviceInfo(Context tv) {
        // Any exception, such as a missing system service or permission, is printed and makes the
        // result null.
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) tv.getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = tm.getDeviceId();

            WifiManager wifi = (WifiManager) tv.getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();

            json.put("mac", mac);

            // Falls back from the telephony device id to the MAC address, then to ANDROID_ID, each
            // tried only when the one before is null or empty.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(tv.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 检查更新
     * 
     * @param context
     */
    public static void update(Context context) {
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.update(context);
    }
    
    /**
     * 强制检查更新
     * 
     * @param context
     */
    public static void forceUpdate(Context context) {
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.forceUpdate(context);
    }
    
    /**
     * 强制检查更新
     * 
     * @param context
     * @param listener
     */
    public static void forceUpdate(Context context, UmengUpdateListener listener) {
        UmengUpdateAgent.setDefault();
        
        // 监听器
        UmengUpdateAgent.setUpdateListener(listener);
        
        // 强制检查
        UmengUpdateAgent.forceUpdate(context);
    }
    
    /**
     * 强制检查更新，并设置是否自动弹出提示
     * 
     * @param context
     * @param umengUpdateListener
     * @param autoPopup
     */
    public static void forceUpdate(Context context, UmengUpdateListener umengUpdateListener, boolean autoPopup) {
        UmengUpdateAgent.setDefault();
        
        // 监听器
        UmengUpdateAgent.setUpdateListener(umengUpdateListener);
        
        // 是否提示
        UmengUpdateAgent.setUpdateAutoPopup(autoPopup);
        
        UmengUpdateAgent.forceUpdate(context);
    }
    
    /**
     * 设置检查更新的默认参数
     * 
     */
    public static void setDefault() {
        // Sets the update agent to fixed values: null app key and channel, Wi-Fi only, delta
        // updates, automatic popup and rich notification, and clears the update, dialog and
        // download listeners.
        UmengUpdateAgent.setAppkey(null);
        UmengUpdateAgent.setChannel(null);
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        UmengUpdateAgent.setDeltaUpdate(true);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setRichNotification(true);
        UmengUpdateAgent.setUpdateUIStyle(0);
        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.setDialogListener(null);
        UmengUpdateAgent.setDownloadListener(null);
    }
    
    public static String getConfigParamsValue(Context context, String key, String defValue) {
        String result = null;
        try {
            result = MobclickAgent.getConfigParams(context, key);
            // Logs every lookup to standard output, null results included.
            System.out.println("Umeng参数：" + key + "=" + result);
            if (!StringUtils.hasText(result)) {
                result = defValue;
            }
        } catch (Exception e) {
            // Any failure from the agent also yields defValue, so callers never see an exception
            // from here.
            e.printStackTrace();
            result = defValue;
        }
        return result;
    }
    
    public static void onEventValue(Context context, String id, HashMap<String, String> args, long value) {
        if (args == null) {
            args = new HashMap<String, String>();
        }
        
        // Records the value under the "__ct__" key and overwrites any caller entry there; a
        // non-null args map is changed in place, e.g. value 30 adds "__ct__"="30" to the caller's
        // map.
        args.put("__ct__", String.valueOf(value));
        
        MobclickAgent.onEvent(context, id, args);
    }
}
