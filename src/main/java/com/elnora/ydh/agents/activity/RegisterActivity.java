/*
 * Hosts the registration form. It uses the single-fragment layout, and during initViews it puts a
 * new RegisterFragment into the content container and hides the action bar.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.fragment.RegisterFragment;

public class RegisterActivity extends IrBaseActivity {

	public static void start(Fragment fragment) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), RegisterActivity.class);
		fragment.startActivity(intent);
	}
	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, RegisterActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.base_activity_with_single_fragment;
	}
	
	@Override
	public void initViews() {
		// super.initViews runs first, so base setup is done before the fragment is added and the
		// bar is hidden.
		super.initViews();
		initViewFragments();
		getSupportActionBar().hide();
	}
	
	protected void initViewFragments() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		RegisterFragment fragment = new RegisterFragment();
		// replace rather than add keeps at most one fragment in android.R.id.content if this runs
		// again; commit schedules the change rather than applying it at once.
		transaction.replace(android.R.id.content, fragment).commit();
	}
}
