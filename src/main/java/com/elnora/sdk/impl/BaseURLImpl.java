package com.elnora.sdk.impl;

import com.elnora.sdk.IUrl;

/**
 * 根据具体情况自己进行根据环境,实现不同独立的url
 */
public abstract class BaseURLImpl implements IUrl {
}
