/*
 * Only forwards the context to the inherited user DAO.
 */
package com.elnora.ydh.compat;

import android.content.Context;

/**
 * 读取原生版数据库中的登录用户
 */
public class UserDaoImpl extends com.elnora.ydh.agents.dao.impl.UserDaoImpl {

    public UserDaoImpl(Context context) {
        super(context);
    }
}
