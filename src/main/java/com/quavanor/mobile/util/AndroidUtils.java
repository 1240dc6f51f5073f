package com.quavanor.mobile.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

public class AndroidUtils {

    /**
     * 为null时提示msg并抛出异常
     */
    public static void assertNotNull(Context context, Object object, String msg) {
        if (object == null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * text中start到end的部分显示为color
     */
    public static SpannableStringBuilder buildStringSpannable(CharSequence text, int start, int end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
