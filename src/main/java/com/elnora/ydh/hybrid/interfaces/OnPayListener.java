/*
 * Lets a host register a receiver for payment result codes.
 */
package com.elnora.ydh.hybrid.interfaces;

/**
 * 承载支付的页面：登记支付结果的接收者
 */
public interface OnPayListener {
    void setPayListener(OnPayUpdateListener onPayUpdateListener);
}
