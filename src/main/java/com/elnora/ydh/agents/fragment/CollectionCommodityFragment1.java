/*
 * Builds each commodity row through a helper object, CollectionCommodityFragmentItem2, instead of
 * a view holder, and names the row layout that the base class uses. For every row a new helper
 * receives the recycled view, this fragment, the analytics object, the photo-mode flag, the row's
 * merged goods item and the shopping cart, and then returns the built row from buildView.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.layout.CollectionCommodityFragmentItem2;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;

public class CollectionCommodityFragment1 extends CollectionCommodityFragmentWithMuchSpecification {
    
    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent,
            BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        
        // A new helper is created on every call; the recycled convertView is handed to it, so
        // reuse depends on buildView. The item is read through getInternalListAdapter() rather
        // than the adapter parameter.
        CollectionCommodityFragmentItem2 collectionCommodityFragmentItem2 = new CollectionCommodityFragmentItem2(
                getActivity());
        collectionCommodityFragmentItem2.convertView = convertView;
        collectionCommodityFragmentItem2.fragment = this;
        collectionCommodityFragmentItem2.elnoraAnalytics = getElnoraAnalytics();
        collectionCommodityFragmentItem2.isPhotoMode = isPhotoMode();
        collectionCommodityFragmentItem2.item = (MergeGoodsItemVo) getInternalListAdapter().getItem(position);
        collectionCommodityFragmentItem2.shoppingCart = getShoppingCart();
        
        return collectionCommodityFragmentItem2.buildView();
    }
    
    @Override
    protected int getViewItemRes() {
        
        return R.layout.collection_commodity_fragment_item_2;
    }
}
