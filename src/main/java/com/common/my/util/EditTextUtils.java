/*
 * Static helpers that move text and numbers between an EditText and code. Reads build on each
 * other, getString then getStringExist then getDouble, each adding one check, so blank and
 * non-numeric input both come back as null. Writes go through setEditTextContent, so the cursor
 * always ends up after the new text.
 */
package com.common.my.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * EditText的读写：取文本、取数字、设置内容(光标放到末尾)、弹出软键盘
 */
public class EditTextUtils {

    /**
     * 输入的文本，不为null
     */
    public static String getString(EditText editText) {
        CharSequence text = editText.getText();
        return text == null ? "" : text.toString();
    }

    /**
     * 输入的文本，没有内容(空或只有空白)时为null
     */
    public static String getStringExist(EditText editText) {
        String text = getString(editText);
        // Blankness is judged on the trimmed length, but the untrimmed text is returned, e.g. "
        // 12 " comes back with its spaces.
        return TextUtils.getTrimmedLength(text) == 0 ? null : text;
    }

    /**
     * 输入的数字，没有内容或不是数字时为null
     */
    public static Double getDouble(EditText editText) {
        String text = getStringExist(editText);
        if (text == null) {
            return null;
        }
        try {
            // Trimmed again for parsing, so " 3.5 " gives 3.5, while "abc" or "1,5" throw and
            // become null.
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 显示数字(不带多余的0)，null时清空
     */
    public static void setDouble(EditText editText, Double value) {
        if (value == null) {
            setEditTextContent(editText, "");
        } else {
            // Going through String.valueOf keeps the short decimal form of the double, e.g. 2.50
            // shows as 2.5 and 100.0 as 100, and toPlainString turns 1.0E7 into 10000000 instead
            // of scientific notation.
            String text = new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
            setEditTextContent(editText, text);
        }
    }

    /**
     * 设置内容并把光标放到末尾，null时清空
     */
    public static void setEditTextContent(EditText editText, CharSequence content) {
        editText.setText(content == null ? "" : content);
        // The length is read after setText, so the cursor index matches the text the EditText now
        // holds.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 延时delayMillis毫秒后，让editText获得焦点并弹出(show为true)或收起(show为false)软键盘
     */
    public static void showSoftInput(final EditText editText, final boolean show, long delayMillis) {
        // The Runnable runs on the view's UI thread after delayMillis has passed, not during this
        // call.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return;
                }
                if (show) {
                    editText.requestFocus();
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    // Hiding uses the view's window token and does not change focus.
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }, delayMillis);
    }
}
