package com.huawei.hms.hmsscankit;

/** Stand-in for HMS Scan Kit's flashlight-button callback (no registry serves it). */
public interface OnLightVisibleCallBack {

    void onVisibleChanged(boolean visible);
}
