/*
 * Shows the confirm-add-to-cart screen. Both launchers put an AffirmAddToShoppingCartVo into the
 * intent under AFFIRM_ADD_TO_SHOPPING_CART_VO, and the activity reads it back under that same key.
 * That one object supplies the activity's title and, through IDataSource, the fragment's data.
 * startForResult launches through the fragment, so the result returns to that fragment with the
 * given requestCode.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;
import com.elnora.ydh.agents.fragment.AffirmAddToShoppingCartFragment;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartVo;

public class AffirmAddToShoppingCartActivity extends BaseActivityWithRelativeFragment
		implements AffirmAddToShoppingCartFragment.IDataSource {

	/**
	 * Shared key for the intent extra and the cache lookup; the two uses must stay equal.
	 */
	public static final String AFFIRM_ADD_TO_SHOPPING_CART_VO = "AffirmAddToShoppingCartVo";

	public static void start(Activity activity,
			AffirmAddToShoppingCartVo affirmAddToShoppingCartVo) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(),
				AffirmAddToShoppingCartActivity.class);
		intent.putExtra(AFFIRM_ADD_TO_SHOPPING_CART_VO,
				affirmAddToShoppingCartVo);
		activity.startActivity(intent);
	}
	
	public static void startForResult(Fragment fragment, AffirmAddToShoppingCartVo affirmAddToShoppingCartVo,int requestCode){
		Intent intent = new Intent();
		FragmentActivity activity = fragment.getActivity();
		intent.setClass(activity.getApplicationContext(),
				AffirmAddToShoppingCartActivity.class);
		intent.putExtra(AFFIRM_ADD_TO_SHOPPING_CART_VO, affirmAddToShoppingCartVo);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return getAffirmAddToShoppingCartVo().getTitle();
	}

	@Override
	public AffirmAddToShoppingCartVo getAffirmAddToShoppingCartVo() {
		// The cast assumes the launcher stored an AffirmAddToShoppingCartVo under this key.
		return (AffirmAddToShoppingCartVo)this.getCache(AFFIRM_ADD_TO_SHOPPING_CART_VO);
	}
}
