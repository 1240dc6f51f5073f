/*
 * Null-tolerant wrapper that forwards a progress value to a CircularProgressButton.
 */
package com.common.util;

import com.dd.CircularProgressButton;

public class CircularProgressButtonUtils {
    public static void setProgress(CircularProgressButton cpb, Integer progress){
        if(cpb == null || progress == null){
            return;
        }

        cpb.setProgress(progress);
    }
}
