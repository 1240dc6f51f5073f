/*
 * Adds helpers to the inherited AndroidUtils: system dimensions looked up by name, hiding the
 * keyboard, and thin wrappers over inherited methods.
 */
package com.elnora.ydh.agents.utils.simple;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Android常用工具
 */
public class AndroidUtils extends com.quavanor.mobile.util.AndroidUtils {

    public static String getClassSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    /**
     * 状态栏高度(像素)，取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /**
     * 导航栏高度(像素)，取不到时为0
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        // getIdentifier returns 0 when the android package has no dimen with that name, so 0 is
        // returned without reading a size.
        int resId = context.getResources().getIdentifier(name, "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Takes its token from the given view, so the view has to be attached to a window. Flag 0
        // hides the keyboard however it was opened.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 打开短信界面，收件人和内容已填好
     */
    public static void sendMessage(Context context, String phone, String content) {
        sendMsg(context, phone, content);
    }
}
