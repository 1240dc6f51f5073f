/*
 * Adds analytics to activities: an IAnalytics instance is created in initInject and notified on
 * every resume and pause. onEvent records an event when it has an id and then runs the given
 * action on the UI thread. Because the analytics instance is only assigned in initInject, the
 * lifecycle callbacks and event methods need initInject to have run first.
 */
package com.elnora.ydh.agents.activity.base;

import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.analytics.ElnoraAnalytics;
import com.elnora.ydh.agents.core.IAnalytics;

import org.springframework.util.StringUtils;

/**
 * 带umeng的activity
 */
public class BaseActivityWithUmeng extends BaseActivityWithTask {
    /**
     * Null until initInject assigns it.
     */
    private IAnalytics elnoraAnalyticsc;

    @Override
    public void initInject() {
        super.initInject();
        debug("当前不是云测试模式");
        elnoraAnalyticsc = new ElnoraAnalytics(getActivity());
    }

    /**
     * 获取IrcloudAnalytics
     *
     * @return
     */
    public IAnalytics getElnoraAnalytics() {
        return elnoraAnalyticsc;
    }

    /**
     * 设置友盟输出为调试模式
     */
    protected void setUmengDebugMode() {
        getElnoraAnalytics().setDebugMode(Constants.DEBUG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getElnoraAnalytics().onResume();
    }


    /**
     * 进行在线更新
     */
    protected void updateOnlineConfig() {
        getElnoraAnalytics().updateOnlineConfig();
    }



    @Override
    protected void onPause() {
        // Pause is reported before super.onPause, mirroring onResume, which reports after
        // super.onResume.
        getElnoraAnalytics().onPause();
        super.onPause();
    }

    /**
     * 进行点击事件分析
     *
     * @param runnable
     */
    public void onEvent(Runnable runnable) {
        onEvent(runnable, null);
    }

    /**
     * 进行点击事件分析
     *
     * @param runnable
     * @param eventId
     */
    public void onEvent(Runnable runnable, String eventId) {
        // Null or whitespace-only ids are not recorded, but the runnable still runs in every case.
        if (StringUtils.hasText(eventId)) {
            debug("onEvent=" + eventId);
            getElnoraAnalytics().onEvent(eventId);
        }
        runOnUiThreadSafety(runnable);
    }
}
