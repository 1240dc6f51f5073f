/*
 * Serializable object for cache tests; the fixed serialVersionUID keeps stored copies readable
 * after compatible class changes.
 */
package com.elnora.domain;

import java.io.Serializable;

/**
 * 缓存测试用的对象
 */
public class People implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
}
