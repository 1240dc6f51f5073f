/*
 * Lists an order's attachments. The OrderAttachmentVo passed at launch is read back through the
 * cache and served to the fragment through IDataSource. The menu's add action opens the
 * add-accessory screen with the current object. When an OrderAttachmentUpdateEvent arrives, the
 * cached object is replaced and the fragment is refreshed.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.OrderAttachmentUpdateEvent;
import com.elnora.ydh.agents.fragment.OrderAttachmentFragment;
import com.elnora.ydh.agents.o.vo.OrderAttachmentVo;

public class OrderAttachmentActivity extends BaseActivityWithRelativeFragment implements OrderAttachmentFragment.IDataSource {
	public static final String ORDER_ATTACHMENT_VO = "orderAttachmentVo";
	
	
	public static void start(Activity activity,OrderAttachmentVo orderAttachmentVo){
		// The application context is used only to name the component; the launch still goes
		// through the activity.
		Context context = activity.getApplicationContext();
		Intent intent = new Intent();
		intent.putExtra(ORDER_ATTACHMENT_VO, orderAttachmentVo);
		intent.setClass(context, OrderAttachmentActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public OrderAttachmentVo getOrderAttachmentVo() {
		return (OrderAttachmentVo)getCache(ORDER_ATTACHMENT_VO);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 // Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.order_attachment_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean result = false;
		// Returning true marks the add item as handled; any other item goes to the superclass,
		// which decides the result.
		if (item.getItemId() == R.id.action_add) {
			onOptionsItemSelectedAdd();
			result = true;
		}else{
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	void onOptionsItemSelectedAdd() {
		Jumper.startAddOrderAccessoryActivity(getActivity(),getOrderAttachmentVo());
	}
	
	
	public void onEventMainThread(OrderAttachmentUpdateEvent event) {
		logger.debug("收到订单附件更新事件 - onEventMainThread({})",event);
		OrderAttachmentVo orderAttachmentVo = event.getData();
		//更新对象数据
		setCache(ORDER_ATTACHMENT_VO, orderAttachmentVo);
		//并且刷新视图
		OrderAttachmentFragment orderAttachmentFragment = (OrderAttachmentFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
		orderAttachmentFragment.toRefreshView();
	}
	@Override
	protected boolean isWithEventBus() {
		return true;
		
	}
}
