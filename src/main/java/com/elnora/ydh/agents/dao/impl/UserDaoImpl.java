/*
 * Reads User rows by exact username through the ORMLite dao on BaseDao's dbHelper;
 * findOneByUsername reuses the list lookup and keeps only its first element.
 */
package com.elnora.ydh.agents.dao.impl;

import android.content.Context;
import android.text.TextUtils;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.dao.UserDao;
import com.elnora.ydh.agents.o.po.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户数据库访问实现
 */
public class UserDaoImpl extends BaseDao implements UserDao {

	public UserDaoImpl(Context context) {
		super(context);
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public User findOneByUsername(String username) {
        List<User> listUser = findUserByUsername(username);
        // When several users share a username, it takes whichever row the query returns first;
        // when none match, it returns null.
        return CollectionUtils.isEmpty(listUser) ? null : listUser.get(0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<User> findUserByUsername(String username) {
        // A null or empty username short-circuits to a new empty list without touching the
        // database, so findOneByUsername returns null for it.
        if (TextUtils.isEmpty(username)) {
            return new ArrayList<User>();
        }
        // queryForEq matches the username column exactly, so case and surrounding spaces must
        // agree.
        return dbHelper.getRuntimeExceptionDao(User.class).queryForEq("username", username);
    }
}
