/*
 * Changes its base only in initViews, hiding the action bar once the base views exist.
 */
package com.elnora.ydh.agents;

/**
 * 登录界面。登录表单由 fragment.LoginFragment 提供（按类名对应），
 * 登录界面不显示标题栏。
 */
public class LoginActivity extends BaseActivityWithRelativeFragment {

	@Override
	public void initViews() {
		super.initViews();
		// 和注册界面一样，不显示标题栏
		getSupportActionBar().hide();
	}

}
