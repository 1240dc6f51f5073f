/*
 * Supplies the root URL for server calls.
 */
package com.elnora.sdk;

/**
 * 接口的根地址
 */
public interface IUrl {

    String getRootURL();
}
