/*
 * Hosts a UserLoginNoProductFragment in the single-fragment layout. Callers can launch it from a
 * Fragment or an Activity. initViews puts the fragment into the content container; unlike
 * RegisterActivity, the action bar stays visible.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.UserLoginNoProductFragment;

public class UserLoginNoProductActivity extends BaseNotMainActivity {
	public static void start(Fragment fragment) {
		Intent intent = new Intent();
		// The context comes from fragment.getActivity(), so the fragment must be attached when
		// this runs.
		intent.setClass(fragment.getActivity(), UserLoginNoProductActivity.class);
		fragment.startActivity(intent);
	}

    public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, UserLoginNoProductActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.base_activity_with_single_fragment;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewFragments();
	}
	
	protected void initViewFragments() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		
		UserLoginNoProductFragment fragment = new UserLoginNoProductFragment();
		// replace keeps a single fragment in the content container; commit schedules the change
		// rather than applying it at once.
		transaction.replace(android.R.id.content, fragment).commit();
	}
}
