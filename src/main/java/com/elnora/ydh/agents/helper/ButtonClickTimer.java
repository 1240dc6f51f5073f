/*
 * Throttles clicks per view. isClickValid stores the time of each accepted click in a map keyed by
 * the view, and it rejects a later click on the same view that comes within validInterval
 * milliseconds. checkClick turns a rejection into a RuntimeException that carries the localized
 * lc10 message.
 */
package com.elnora.ydh.agents.helper;

import android.view.View;

import com.elnora.ydh.agents.R;

import java.util.HashMap;

/**
 * 防止按钮重复点击
 */
public class ButtonClickTimer {


    /**
     * The map holds each clicked view as a key, so those views stay reachable for as long as this
     * timer object is alive.
     */
    public HashMap<View, Long> viewTimeMap = new HashMap<View, Long>();

    /**
     * The window is in milliseconds. Because the test below is >=, a click exactly 3000 ms after
     * the last accepted one is accepted.
     */
    public long validInterval = 3000;




    public void checkClick(View v) {
        boolean clickable = isClickValid(v);
        if (!clickable) {
            throw new RuntimeException(v.getContext().getString(R.string.lc10));
        }
    }


    public boolean isClickValid(View v) {

        boolean result = true;

        Long preTime = viewTimeMap.get(v);
        if (preTime == null) {
            long nowTime = System.currentTimeMillis();
            viewTimeMap.put(v, nowTime);
        } else {
            long nowTime = System.currentTimeMillis();
            long valueTime = nowTime - preTime;
            // A rejected click does not update the stored time, so the window counts from the last
            // accepted click. For example, clicks at 0, 2000 and 3000 ms give accepted, rejected,
            // accepted.
            if (valueTime >= validInterval) {
                viewTimeMap.put(v, nowTime);
            } else {
                result = false;
            }
        }

        return result;

    }



}
