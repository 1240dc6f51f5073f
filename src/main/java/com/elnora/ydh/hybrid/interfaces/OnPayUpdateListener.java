/*
 * Single callback that takes a payment result code as a string.
 */
package com.elnora.ydh.hybrid.interfaces;

/**
 * 支付结果码的接收者
 */
public interface OnPayUpdateListener {
    void onUpdate(String code);
}
