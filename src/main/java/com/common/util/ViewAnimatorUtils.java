/*
 * Switches a ViewAnimator to show a given child view.
 */
package com.common.util;

import android.view.View;
import android.widget.ViewAnimator;

public class ViewAnimatorUtils {
    /**
     * 切换ViewAnimator显示的子view，已显示时不做处理
     */
    public static void setDisplayedChild(ViewAnimator view_animate, View view){
        int index = view_animate.indexOfChild(view);
        int currDispIndex = view_animate.getDisplayedChild();
        // Skipping the call when that child is already shown avoids re-running the switch for an
        // unchanged state.
        if(currDispIndex != index){
            view_animate.setDisplayedChild(index);
        }
    }
}
