/*
 * Looks up stored users by username, either the first match or every match.
 */
package com.elnora.ydh.agents.dao;

import com.elnora.ydh.agents.o.po.User;

import java.util.List;

/**
 * 用户数据库访问接口
 */
public interface UserDao {

	User findOneByUsername(String username);

	List<User> findUserByUsername(String username);

}
