/*
 * Screen for adding an attachment to an order. start passes an AddOrderAccessoryVo as an intent
 * extra. The single OrderAccessoryFragment reads its OrderAccessoryVo through IDataSource. On
 * save, the activity writes the fragment's model back into the cached vo, validates it and runs
 * SaveTask. SaveTask sends the vo through the order manager in the background and closes the
 * screen on success.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.fragment.OrderAccessoryFragment;
import com.elnora.ydh.agents.o.vo.AddOrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;

public class AddOrderAccessoryActivity extends BaseActivityWithSingleFragment
		implements OrderAccessoryFragment.IDataSource, OrderAccessoryFragment.IAction {

	public static final String ADD_ORDER_ACCESSORY_VO = "addOrderAccessoryVo";

	public static void start(Activity activity, AddOrderAccessoryVo addOrderAccessoryVo) {
		Intent intent = new Intent();
		Context context = activity.getApplicationContext();
		intent.setClass(context, AddOrderAccessoryActivity.class);
		intent.putExtra(ADD_ORDER_ACCESSORY_VO, addOrderAccessoryVo);
		activity.startActivity(intent);
	}

	// ============IDatasource==================
	@Override
	public OrderAccessoryVo getOrderAccessoryVo() {
		// Throws NullPointerException if nothing is cached under ADD_ORDER_ACCESSORY_VO.
		return ((AddOrderAccessoryVo) getCache(ADD_ORDER_ACCESSORY_VO)).getOrderAccessoryVo();
	}

	// ============IAction==================
	@Override
	public void onClickSave(OrderAccessoryFragment fragment) {
		// A validation failure or any other exception is printed and its message toasted, and no
		// task starts. The model is stored before validate, so the cached vo keeps the edited
		// values even when validation fails.
		try {
			AddOrderAccessoryVo addOrderAccessoryVo = (AddOrderAccessoryVo) getCache(ADD_ORDER_ACCESSORY_VO);
			addOrderAccessoryVo.setOrderAccessoryVo((OrderAccessoryVo) fragment.getModel());
			// 校验数据
			addOrderAccessoryVo.validate();
			// 保存数据
			executeTask(new SaveTask(addOrderAccessoryVo));
		} catch (Exception e) {
			e.printStackTrace();
			toShowToast(e.getMessage());
		}
	}

	// =================提交数据task===================
	class SaveTask extends BaseActivityWithTaskCache.BaseActionTask2 {
		private final AddOrderAccessoryVo addOrderAccessoryVo;

		public SaveTask(AddOrderAccessoryVo addOrderAccessoryVo) {
			super();
			this.addOrderAccessoryVo = addOrderAccessoryVo;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// 添加附件
			getOrderManager().addOrderAccessory(addOrderAccessoryVo);
			return true;
		}

		@Override
		protected String getActionDesc() {
			return "新增附件";
		}

		@Override
		protected void onSuccessAction() {
			finish();
		}
	}

	// =================fragment====================
	@Override
	protected Fragment[] getFragments() {
		// Builds a new fragment instance on each call.
		return new Fragment[] { new OrderAccessoryFragment() };
	}

}
