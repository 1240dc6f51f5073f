/*
 * A logistics bill list whose confirm-receipt task also reloads the order after signing a bill. It
 * fetches the order by orderNum and replaces the whole model with the order's current logistics
 * bills.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

/**
 * 确认收货后重新读取订单，用订单最新的物流单刷新列表
 */
public class LogisticsBillFragmentWithUpdateOrder extends LogisticsBillFragmentWithCore {

	@Override
	protected ConfirmDeliveryTask getConfirmDeliveryTask() {
		return new ConfirmDeliveryTaskWithUpdateOrder();
	}

	protected class ConfirmDeliveryTaskWithUpdateOrder extends ConfirmDeliveryTask {

		private OrderDetailVo orderDetailVo;

		@Override
		protected boolean doInBackground() throws Exception {
			// The order is fetched only after the sign step returned true, so orderNum must be set
			// as well as billNum.
			boolean finish = super.doInBackground();
			if (finish) {
				orderDetailVo = getOrderManager().getOrderDetailVo(orderNum);
			}
			return finish;
		}

		@Override
		protected void onSuccessAction() {
			super.onSuccessAction();
			// super runs first, so the broadcast and the single-row update happen before the full
			// reload. If no order or no bill set came back, the list keeps just that row update.
			AllLogisticsBillVo allLogisticsBillVo = orderDetailVo == null ? null : orderDetailVo.getAllLogisticsBill();
			if (allLogisticsBillVo != null) {
				setModelAndView(allLogisticsBillVo);
			}
		}
	}
}
