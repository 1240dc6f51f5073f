package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/** Stand-in for HMS Scan Kit's result callback (no registry serves it). */
public interface OnResultCallback {

    void onResult(HmsScan[] result);
}
