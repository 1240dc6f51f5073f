/*
 * Order message list screen with two launchers and a title bar showing an up arrow instead of the
 * home icon.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

public class OrderMessageListActivity extends IrBaseActivity {
	/**
	 * Starts with an explicit intent, which requires an Activity as the context.
	 */
	public static void start(Activity context) {
		Intent msg = new Intent();
		msg.setClass(context, OrderMessageListActivity.class);
		context.startActivity(msg);
	}
	
	/**
	 * Hands the start to IntentUtils so that callers holding only a Context can open the list.
	 */
	public static void startFromContext(Context context) {
		IntentUtils.startActivityFromContext(context, OrderMessageListActivity.class);
	}
	
    @Override
    public int getLayoutId() {
	return R.layout.order_message_list_activity;
    }

    @Override
    public void initViews() {
	super.initViews();
	initViewTitleBar();
    }

    /**
     * Hides the home icon and shows the up arrow, as the other screens here do.
     */
    private void initViewTitleBar() {
	ActionBar actionBar = getSupportActionBar();
	actionBar.setTitle("订单消息");
	actionBar.setDisplayShowHomeEnabled(false);
	actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
