/*
 * Read-only view of a saved user; wrapper types let each value be null, and Serializable lets it
 * travel in Intents and Bundles.
 */
package com.elnora.ydh.compat;

import java.io.Serializable;

/**
 * 原生版保存的登录用户(agents.o.po.User)中网页版读取的部分
 */
public interface User extends Serializable {

    Integer getId();

    String getUsername();

    String getAccessToken();

    Long getExpiresIn();

    Integer getUserType();
}
