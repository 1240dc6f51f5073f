/*
 * Single callback that takes a scanned barcode as text.
 */
package com.elnora.ydh.hybrid.interfaces;

/**
 * 扫到条码的接收者
 */
public interface OnBarcodeUpdateListener {
    void onBarcodeUpdate(String barcode);
}
