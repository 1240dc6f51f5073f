/*
 * Two-call contract for showing and hiding a camera, with no parameters.
 */
package com.elnora.ydh.hybrid.interfaces;

/**
 * 测试插件控制相机
 */
public interface OnTestListener {
    void hideCamera();

    void showCamera();
}
