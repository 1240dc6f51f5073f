/*
 * Launches the system notice screen, optionally with a notice object that it reads back under the
 * same key.
 */
package com.elnora.ydh.agents;

import android.app.Activity;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

public class SystemNoticeActivity extends SystemNoticeActivity1 {

    private static final String SYSTEM_NOTICE_VO = "systemNoticeVo";


    public static void start(Activity activity) {
        IntentUtils.jumpTo(activity, SystemNoticeActivity.class);
    }

    public static void start(Activity activity, SystemNoticeVo systemNoticeVo) {
        IntentUtils.jumpTo(activity, SystemNoticeActivity.class, SYSTEM_NOTICE_VO, systemNoticeVo);
    }

    /**
     * Cast from getCache under SYSTEM_NOTICE_VO; the plain start launcher passes nothing under
     * that key.
     */
    public SystemNoticeVo getSystemNoticeVo() {
        return (SystemNoticeVo) getCache(SYSTEM_NOTICE_VO);
    }

}
