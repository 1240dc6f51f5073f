/*
 * Restores a sales-return detail from the app manager's cache, keyed by order number. The cached
 * order is shown at once, then a quiet reload runs in the background. Saving writes the current
 * model back under the same key.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

import java.io.Serializable;

/**
 * 售后订单缓存
 */
public class SalesReturnOrderDetailFragmentWithCacheData extends SalesReturnOrderDetailFragment3 {

	@Override
	protected void onInitModel() {
		OrderDetailVo orderDetailVo = getAppManager().getCacheOrder(getOrderNum(), OrderDetailVo.class);
		// With no cached order, this step does nothing.
		if (orderDetailVo != null) {
			showContent();
			toUpdateModelAndView(orderDetailVo);
			executeNetTask(new BaseSinglePageFragment.LoadDataQuietTask());
			debug("恢复退货单详细数据完成");
		}
	}

	@Override
	protected void onSaveModel() {
		// The model must be Serializable, or the cast throws.
		getAppManager().setCacheOrder(getOrderNum(), (Serializable) getModel());
		debug("缓存退货单详细数据完成");
	}

}
