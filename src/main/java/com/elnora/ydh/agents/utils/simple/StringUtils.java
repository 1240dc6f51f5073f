/*
 * isSpace is the inverse of the inherited hasText.
 */
package com.elnora.ydh.agents.utils.simple;

/**
 * 字符串工具
 */
public class StringUtils extends com.quavanor.mobile.util.StringUtils {

    /**
     * null或只有空白字符
     */
    public static boolean isSpace(String str) {
        return !hasText(str);
    }
}
