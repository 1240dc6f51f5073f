/*
 * Shows the remarks of an order passed in as a RemarkListVo. It also relays order updates to every
 * fragment it hosts. start puts the model in the launch intent. initExtras copies that extra into
 * the base-class cache under REMARK_LIST_VO, and the public getModel reads it back from there.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.RemarkListVo;

import java.util.List;

public class RemarkListActivity extends IrBaseActivity {

	/**
	 * The model travels as an intent extra under REMARK_LIST_VO, and requestCode is passed
	 * straight to startActivityForResult.
	 */
	public static void start(Activity activity, int requestCode, RemarkListVo remarkListVo) {
		Intent intent = new Intent();
		intent.putExtra(REMARK_LIST_VO, remarkListVo);
		intent.setClass(activity, RemarkListActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Caches the extra under the same key start used, so that getModel can find it.
		setExtrasCache(REMARK_LIST_VO);
	}

	public RemarkListVo getModel() {
		return (RemarkListVo) getCache(REMARK_LIST_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.remark_list_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
	}

	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("备注信息");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		super.onReceiveOrderUpdated(orderDetailVo);
		// Each fragment this activity manages is offered the update by reflection. The call names
		// the method "onReceiveOrderUpdated" with an OrderDetailVo parameter, so the fragments
		// need no shared interface.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			BeanUtils.invokeMethod(fragment, "onReceiveOrderUpdated", orderDetailVo, OrderDetailVo.class);
		}
	}

	public static final String REMARK_LIST_VO = "remarkListVo";
}
