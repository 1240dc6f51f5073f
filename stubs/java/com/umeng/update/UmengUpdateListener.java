package com.umeng.update;

/**
 * Stand-in for Umeng's update SDK callback (no registry serves it). Status 0: an update, 1: none,
 * 2: not on wifi, 3: timed out.
 */
public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
