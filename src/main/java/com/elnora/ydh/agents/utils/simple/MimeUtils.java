package com.elnora.ydh.agents.utils.simple;

/**
 * 按文件内容判断类型
 */
public class MimeUtils extends com.common.util.MimeUtils {
}
