/*
 * Colours the status bar in one of two ways, chosen by the caller by API level: set the window's
 * status bar colour, or make the bar translucent and lay a coloured view under it. Both then call
 * setDarkText, which changes nothing below API 23.
 */
package com.elnora.ydh.agents.utils.manager;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elnora.ydh.agents.utils.simple.AndroidUtils;

/**
 * 状态栏颜色
 */
public class StatusBarColorManager {

    /**
     * API 21及以上：直接设置状态栏颜色，isDarkText为true时(API 23及以上)状态栏文字为深色
     */
    public static void setStatusBarColorOther(Activity activity, int color, boolean isDarkText) {
        Window window = activity.getWindow();
        // A translucent status bar ignores setStatusBarColor, so the flag is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window draws the bar's background itself only with this flag; without it
        // setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setDarkText(window, isDarkText);
    }

    /**
     * API 19、20：透明状态栏，在其下方铺一条该颜色的View
     */
    public static void setStatusBarColor(Activity activity, int color, boolean isDarkText) {
        Window window = activity.getWindow();
        // Lets content draw under the status bar, so the view added below shows through it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View statusBarView = new View(activity);
        statusBarView.setBackgroundColor(color);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Each call adds another view to the decor view; views from earlier calls stay there.
        decorView.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AndroidUtils.getStatusBarHeight(activity)));
        setDarkText(window, isDarkText);
    }

    private static void setDarkText(Window window, boolean isDarkText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Read, change and write back, so the other system UI flags are kept.
            int flags = decorView.getSystemUiVisibility();
            if (isDarkText) {
                // The light status bar flag makes the bar's icons and text dark.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
