/*
 * Refreshes the inherited commodity list on the main thread whenever a shopping cart update event
 * arrives.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.event.ShoppingCartUpdateEvent;

public class CollectionCommodityFragment extends CollectionCommodityFragment3 {
    
    public void onEventMainThread(ShoppingCartUpdateEvent event) {
        debug("收到购物车更新事件,刷新当前界面!!!!");
        notifyDataSetChanged();
    }
}
