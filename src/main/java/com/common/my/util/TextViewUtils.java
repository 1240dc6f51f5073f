/*
 * Adds a strike-through to a TextView by OR-ing the flag into its paint flags, keeping the others.
 */
package com.common.my.util;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * 文字加删除线(例如原价)
     */
    public static void setFlagStrikeThruTextFlag(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
