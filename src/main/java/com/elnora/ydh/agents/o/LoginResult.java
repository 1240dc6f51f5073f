package com.elnora.ydh.agents.o;

import com.elnora.sdk.o.so.core.CommonExistSo;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.o.po.UserUtils;

/**
 * 登录结果
 * <p>The saved user of a production login and the server's answer on whether the account already
 * has customers and products. That answer is null when its lookup failed.</p>
 */
public class LoginResult {

	private final User user;

	private final CommonExistSo commonExistSo;

	public LoginResult(User user, CommonExistSo commonExistSo) {
		this.user = user;
		this.commonExistSo = commonExistSo;
	}

	/**
	 * 是否经销商
	 */
	public boolean isAgent() {
		return user != null && UserUtils.isAgent(user);
	}

	/**
	 * 是否代理商（品牌商）
	 */
	public boolean isCorp() {
		return user != null && UserUtils.isCorp(user);
	}

	/**
	 * 是否还没有数据：既没有客户，也没有商品
	 * <p>An unknown answer (null) counts as not empty.</p>
	 */
	public boolean isExistDataEmpty() {
		return commonExistSo != null && !commonExistSo.isCustomerExist() && !commonExistSo.isProductExist();
	}
}
