/*
 * Maps the channel name stored in the app manifest meta-data under UMENG_CHANNEL_KEY to a short
 * channel label that BuglySDK passes to the crash reporter. The static table is keyed by the
 * manifest value, not by the label, so a manifest value of UMENG_MEIZU_CHANNEL yields MEIZU. Any
 * value missing from the table, including an absent one, falls back to OFFICIAL_CHANNEL.
 */
package com.elnora.ydh.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.elnora.ydh.agents.app.AndroidManifestUtils;

import java.util.HashMap;
import java.util.Map;

public class BuglyChannelSource implements IChannelSource {
    public static final String UMENG_CHANNEL_KEY = "UMENG_CHANNEL_KEY";
    public static final String OFFICIAL_CHANNEL = "DINGHUO123";
    /**
     * Filled once by the static block and only read afterwards, so all instances share it.
     */
    private static final Map<String, String> channelMap = new HashMap<>();

    private Context context;

    static {
        channelMap.put("UMENG_TEST_CHANNEL", "TEST");
        channelMap.put("UMENG_360_CHANNEL", "QIHU360");
        channelMap.put("UMENG_ASBAIDU_CHANNEL", "ASBAIDU"); //百度手机助手
        channelMap.put("UMENG_ANZHI_CHANNEL", "ANZHI"); //安智
        channelMap.put("UMENG_APPCHINA_CHANNEL", "APPCHINA"); // 应用汇
        channelMap.put("UMENG_APPTAOBAO_CHANNEL", "APPTAOBAO"); //淘宝助手
        channelMap.put("UMENG_APPXIAOMI_CHANNEL", "APPXIAOMI");//小米
        channelMap.put("UMENG_MYAPP_CHANNEL", "MYAPP");//应用宝
        channelMap.put("UMENG_WANDOUJIA_CHANNEL", "WANDOUJIA");  //豌豆荚
        channelMap.put("UMENG_MEIZU_CHANNEL", "MEIZU"); //魅族
        channelMap.put("UMENG_GFAN_CHANNEL", "GFAN");//机锋
        channelMap.put("UMENG_HUAWEI_CHANNEL", "HUAWEI");//华为
        channelMap.put("UMENG_SIMULATION_CHANNEL", "SIMULATION");//模拟器
        channelMap.put("UMENG_DINGHUO123_CHANNEL", OFFICIAL_CHANNEL);
    }

    public BuglyChannelSource(Context context) {
        this.context = context;
    }

    @Override
    public String getChannel() {
        String channelValue = AndroidManifestUtils.getMetaValue(context, UMENG_CHANNEL_KEY);
        // HashMap accepts a null key, so a missing meta value gives null here and the fallback
        // applies; an unknown value such as UMENG_FOO also ends as DINGHUO123.
        String channel = channelMap.get(channelValue);
        if (TextUtils.isEmpty(channel)) {
            channel = OFFICIAL_CHANNEL;
        }
        return channel;
    }
}
