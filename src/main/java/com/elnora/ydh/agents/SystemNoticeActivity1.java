/*
 * Base system notice screen, supplying its layout and the fixed title 系统通知.
 */
package com.elnora.ydh.agents;

public class SystemNoticeActivity1 extends BaseNotMainActivity {

    @Override
    public int getLayoutId() {
        return R.layout.system_notice_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "系统通知";
    }

}
