/*
 * Classifies a User by its numeric userType: isAgent is true only for 2 and isCorp only for 1.
 * Every other code returns false from both.
 */
package com.elnora.ydh.agents.o.po;

/**
 * 用户类型
 *
 */
public class UserUtils {

	/**
	 * 是否经销商
	 */
	public static boolean isAgent(User user) {
		return user.getUserType() == 2;
	}

	/**
	 * 是否代理商 1=代理商;2=经销商;20=员工,21=主管,22=店长
	 */
	public static boolean isCorp(User user) {
		int userType = user.getUserType();
		return (userType == 1);
	}
}
