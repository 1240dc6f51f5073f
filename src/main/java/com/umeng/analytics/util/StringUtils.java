package com.umeng.analytics.util;

/**
 * 字符串工具，同 com.quavanor.mobile.util.StringUtils
 */
public class StringUtils extends com.quavanor.mobile.util.StringUtils {
}
