/*
 * Thin wrapper over slf4j's LoggerFactory that returns a logger by name or by class; where the
 * output goes depends on the slf4j binding that is present.
 */
package com.elnora.log;

import org.slf4j.Logger;

/**
 * 日志工厂：slf4j的Logger，由slf4j-android输出到Android的Log
 */
public class LoggerFactory {

    public static Logger getLogger(String name) {
        return org.slf4j.LoggerFactory.getLogger(name);
    }

    public static Logger getLogger(Class<?> clazz) {
        return org.slf4j.LoggerFactory.getLogger(clazz);
    }
}
