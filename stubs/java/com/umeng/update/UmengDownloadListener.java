package com.umeng.update;

/**
 * Stand-in for Umeng's update download callback (no registry serves it).
 */
public interface UmengDownloadListener {

    void OnDownloadEnd(int result, String file);
}
