/*
 * Reads the stored status bar colour string and falls back to a colour resource.
 */
package com.elnora.ydh.agents.utils;

import android.content.Context;
import android.graphics.Color;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;

/**
 * 应用外观相关的工具
 */
public class Utils {

    /**
     * 保存的状态栏颜色("bg_app_bar"，默认#03b8cc)；无法解析时为theme_color
     */
    public static int getStatusBarColor(Context context) {
        try {
            // Color.parseColor throws IllegalArgumentException for a stored value such as "03b8cc"
            // without the '#'. The exception is caught and logged, and theme_color is used.
            return Color.parseColor(SharedPrefUtils.getInstance(context).getString("bg_app_bar", "#03b8cc"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getResources().getColor(R.color.theme_color);
    }
}
