/*
 * Converts a percentage into a 0–360 angle and applies it to a ProgressWheel, ignoring null
 * arguments.
 */
package com.common.util;

import com.todddavies.components.progressbar.ProgressWheel;

public class ProgressWheelUtils {
    public static void setProgress(ProgressWheel pw, Integer present){
        if(pw == null || present == null){
            return;
        }

        // Integer arithmetic truncates: 50 gives 180, and 33 gives 11880 / 100 = 118.
        int angle = present * 360 / 100;
        pw.setProgress(angle);
    }
}
