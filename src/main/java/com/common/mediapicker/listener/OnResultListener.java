package com.common.mediapicker.listener;

import android.net.Uri;

import java.util.List;

/**
 * Receives the picked items: their uris and the paths of their copies on disk.
 */
public interface OnResultListener {
    void onHandleResult(List<Uri> uris, List<String> paths);
}
