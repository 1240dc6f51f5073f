/*
 * Small helpers for reading and setting TextView text, toggling selection, setting visibility,
 * underlining text, finding a child's index and padding a GridView. The text, selection and
 * visibility helpers do nothing for a null view; getText returns null for a null or non-TextView
 * view, and getTextTrim passes that null on.
 */
package com.quavanor.mobile.util;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

public class ViewUtils {
    public static CharSequence getText(View v) {
        // instanceof is false for null, so a null view also yields null.
        if (v instanceof TextView) {
            return ((TextView)v).getText();
        }

        return null;
    }

    public static String getTextTrim(View view) {
        CharSequence text = getText(view);
        return text != null ? text.toString().trim() : null;
    }

    public static void setText(View view, CharSequence text) {
        if (view != null && view instanceof TextView) {
            ((TextView)view).setText(text);
        }
    }

    /**
     * 设置下划线
     */
    public static void setUnderLine(TextView textView) {
        // Adds the underline bit to the existing flag set.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public static void toggleSelect(View view) {
        if (view != null) {
            view.setSelected(!view.isSelected());
        }
    }

    /**
     * 设置GridView水平居中
     */
    public static void setGridViewContentInHorizontalCenter(GridView gridView, int totalWidth,
            int numColumns, int horizontalSpacing) {
        // Width left after spacing is split over the columns, and half the leftover remainder pads
        // each side: width 1000, 3 columns, spacing 10 gives 980, remainder 2, padding 1. Zero
        // columns throws ArithmeticException.
        int tmp = totalWidth - (numColumns - 1) * horizontalSpacing;
        tmp = (tmp % numColumns) / 2;
        // Top and bottom padding are kept as they were.
        int paddingTop = gridView.getPaddingTop();
        int paddingBottom = gridView.getPaddingBottom();
        gridView.setPadding(tmp, paddingTop, tmp, paddingBottom);
    }

    /**
     * 获取view在父容器中的第几个index,找不到返回-1
     */
    public static int getChildIndex(ViewGroup viewGroup, View view) {
        int childCount = viewGroup.getChildCount();
        int index = -1;
        for (int i = 0; i < childCount; i++) {
            // Compares by reference and stops at the first match; -1 means the view is not a
            // direct child.
            if (view == viewGroup.getChildAt(i)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }


    /**
     * 显示或隐藏控件,显示则设置View.VISIBLE,否则设置View.GONE
     */
    public static void showView(View view, boolean show) {
        if (show) {
            setVisibility(view, View.VISIBLE);
        } else {
            // GONE also frees the view's layout space, unlike INVISIBLE.
            setVisibility(view, View.GONE);
        }
    }

}
