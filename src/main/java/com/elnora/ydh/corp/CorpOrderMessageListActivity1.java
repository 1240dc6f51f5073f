/*
 * Enterprise order message list that only swaps in its own layout; all other behaviour comes from
 * OrderMessageListActivity.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.OrderMessageListActivity;
import com.elnora.ydh.agents.R;

public class CorpOrderMessageListActivity1 extends OrderMessageListActivity{

	@Override
	public int getLayoutId() {
		return R.layout.corp_order_message_list_activity;
	}

}
