package com.elnora.android.core;

/**
 * Shows a brief message to the user; see DefaultToast.
 */
public interface IToast {
    /**
     * 弹出一个显示信息的Toast
     * @param message
     */
   public void toShowToast(String message);
}
