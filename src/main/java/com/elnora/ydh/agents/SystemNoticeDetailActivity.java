/*
 * Opens the system notice detail screen from an activity, a plain context or a fragment. The
 * launch carries either a notice id as an intent extra or a notice item object, and each getter
 * reads its value back by the key it was sent under. Layout and title are fixed here.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;

public class SystemNoticeDetailActivity extends BaseNotMainActivity {

    public static final String SYSTEM_NOTICE_ID = "SystemNoticeId";
    private static final String SYSTEM_NOTICE_ITEM_VO = "systemNoticeItemVo";


    public static void toHereFromActivity(Activity activity, Long systemNoticeId) {
        Intent intent = new Intent();
        intent.setClass(activity, SystemNoticeDetailActivity.class);
        intent.putExtra(SYSTEM_NOTICE_ID, systemNoticeId);
        activity.startActivity(intent);
    }

    public static void toHereFromContext(Context context, Long systemNoticeId) {
        Intent intent = new Intent();
        intent.setClass(context, SystemNoticeDetailActivity.class);
        intent.putExtra(SYSTEM_NOTICE_ID, systemNoticeId);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, since there is no current task to add it to.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toHereFromFragment(Fragment fragment, Long systemNoticeId) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SystemNoticeDetailActivity.class);
        intent.putExtra(SYSTEM_NOTICE_ID, systemNoticeId);
        // The launch goes through the fragment's own startActivity rather than through its host
        // activity.
        fragment.startActivity(intent);
    }

    public static void toHereFromFragment(Fragment fragment, SystemNoticeItemVo systemNoticeItemVo) {
        IntentUtils.jumpTo(fragment, SystemNoticeDetailActivity.class, SYSTEM_NOTICE_ITEM_VO, systemNoticeItemVo);
    }

    public Long getSystemNoticeId() {
        // Cast from getExtras under SYSTEM_NOTICE_ID, the key all three id launchers use.
        return (Long) getExtras(SYSTEM_NOTICE_ID);
    }

    public SystemNoticeItemVo getSystemNoticeItemVo() {
        return (SystemNoticeItemVo) getCache(SYSTEM_NOTICE_ITEM_VO);
    }


    @Override
    public int getLayoutId() {
        return R.layout.system_notice_detail_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "系统通知详情";
    }

}
