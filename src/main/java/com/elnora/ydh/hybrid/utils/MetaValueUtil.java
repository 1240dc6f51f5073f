/*
 * Builds, on the first call, a map from channel key strings to `RegisterUrlVo` values, each made
 * from a numeric code string and a short label, then caches it in a static field. Later calls
 * return that same map object.
 */
package com.elnora.ydh.hybrid.utils;

import com.elnora.ydh.agents.data.bean.RegisterUrlVo;

import java.util.HashMap;

/**
 * 列出渠道号
 */

public class MetaValueUtil {

    /**
     * This is null until the first `getChannelData` call. It is package-private and static, so
     * every caller in the package shares one map.
     */
    static HashMap<String, RegisterUrlVo> map;

    public static HashMap<String, RegisterUrlVo> getChannelData() {

        // The map is filled only when the field is null. Changes a caller makes to the returned
        // map persist for every later caller.
        if (map == null){
            map = new HashMap<String, RegisterUrlVo>();
            // There are nineteen entries and every key is distinct, so no `put` overwrites
            // another.
            map.put("UMENG_360_CHANNEL", new RegisterUrlVo("601100100010100001","360sc"));
            map.put("UMENG_ANZHI_CHANNEL", new RegisterUrlVo("602100100010100001","anzhisc"));
            map.put("UMENG_APPTAOBAO_CHANNEL", new RegisterUrlVo("605100100010100001","TAOBAOsc"));
            map.put("UMENG_APPXIAOMI_CHANNEL", new RegisterUrlVo("606100100010100001","xiaomisc"));
            map.put("UMENG_ASBAIDU_CHANNEL", new RegisterUrlVo("607100100010100001","baidusc"));
            map.put("UMENG_ADBAIDU_CHANNEL", new RegisterUrlVo("607100100010100003","baiduad"));
            map.put("UMENG_BRAND_CHANNEL", new RegisterUrlVo("608100100010100001"," "));
            map.put("UMENG_DEVELOPMENT_CHANNEL", new RegisterUrlVo("609100100010100001","DEVELOPMENT"));
            map.put("UMENG_DINGHUO123_CHANNEL", new RegisterUrlVo("610100100010100001","dinghuo123"));
            map.put("UMENG_HUAWEI_CHANNEL", new RegisterUrlVo("612100100010100001","huaweisc"));
            map.put("UMENG_MEIZU_CHANNEL", new RegisterUrlVo("613100100010100001","meizusc"));
            map.put("UMENG_MYAPP_CHANNEL", new RegisterUrlVo("614100100010100001","myappsc"));
            map.put("UMENG_TEST_CHANNEL", new RegisterUrlVo("615100100010100001","test"));
            map.put("UMENG_SIMULATION_CHANNEL", new RegisterUrlVo("617100100010100001","moni"));
            map.put("UMENG_SUNMI_CHANNEL", new RegisterUrlVo("618100100010100001","shangmisc"));
            map.put("UMENG_OPPO_CHANNEL", new RegisterUrlVo("619100100010100001","OPPOsc"));
            map.put("UMENG_VIVO_CHANNEL", new RegisterUrlVo("620100100010100001","VIVOsc"));
            map.put("UMENG_LENOVO_CHANNEL", new RegisterUrlVo("621100100010100001","lianxiangsc"));
            map.put("UMENG_MYAPP_AD_CHANNEL", new RegisterUrlVo("614100100010100002","myapp_ad"));
        }
        return map;
    }
}
