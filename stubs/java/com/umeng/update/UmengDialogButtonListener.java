package com.umeng.update;

/**
 * Stand-in for Umeng's update dialog button callback (no registry serves it).
 */
public interface UmengDialogButtonListener {

    void onClick(int status);
}
