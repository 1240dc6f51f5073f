/*
 * Restores the model from the per-page app cache on init, shows it and starts a quiet refresh. On
 * save, it writes the current model back to the same cache.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.o.vo.OrderVo;

import java.io.Serializable;

/**带缓存的订单数据*/
public class OrderFragmentWithCacheData extends OrderFragmentWithCore{
    @Override
    protected void onInitModel() {
        OrderVo orderVo = getAppManager().getCacheByPage(this, OrderVo.class);
        if(orderVo != null) {
            showContent();
            toUpdateModelAndView(orderVo);
            executeTaskRefreshQuiet();
            debug("恢复订单数据完成");
        }
    }

    @Override
    protected void onSaveModel() {
        // The model must be Serializable, or this cast throws.
        getAppManager().setCacheByPage(this, (Serializable) getModel());
        debug("缓存订单数据完成");
    }
}
