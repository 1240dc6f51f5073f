/*
 * Restores order details from a cache keyed by order number and saves the current model back
 * there.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

import java.io.Serializable;

public class OrderDetailFragmentWithCacheData extends OrderDetailFragment2 {
    @Override
    protected void onInitModel() {
        // On a cache hit the cached data is shown at once and a quiet load task then refreshes it;
        // on a miss this method does nothing.
        OrderDetailVo orderDetailVo = getAppManager().getCacheOrder(getOrderNum(), OrderDetailVo.class);
        if (orderDetailVo != null) {
            showContent();
            toUpdateModelAndView(orderDetailVo);
            executeNetTask(new BaseSinglePageFragment.LoadDataQuietTask());
            debug("恢复订单详细数据完成");
        }
    }

    @Override
    protected void onSaveModel() {
        getAppManager().setCacheOrder(getOrderNum(), (Serializable) getModel());
        debug("缓存订单详细数据完成");
    }
}
