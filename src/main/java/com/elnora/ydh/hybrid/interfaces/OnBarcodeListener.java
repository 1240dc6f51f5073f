/*
 * Lets a scanning host show the camera below a top margin, hide it, and route scanned barcodes.
 */
package com.elnora.ydh.hybrid.interfaces;

/**
 * 承载扫码的页面：显示/隐藏相机，接收扫到的条码
 */
public interface OnBarcodeListener {
    void hideCamera();

    void showCamera(int marginTop);

    void setOnBarcodeUpdateListener(OnBarcodeUpdateListener listener);

    void onBarcodeUpdate(String barcode);
}
