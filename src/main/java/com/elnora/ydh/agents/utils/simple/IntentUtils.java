package com.elnora.ydh.agents.utils.simple;

/**
 * Intent工具
 */
public class IntentUtils extends com.common.my.util.IntentUtils {
}
