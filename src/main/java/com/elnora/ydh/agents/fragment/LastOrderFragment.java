/*
 * Shows the products of the last order in a single page and lets the user add each one to the
 * shopping cart. The list asks for page 1 with a page size of Integer.MAX_VALUE. Each row is built
 * by a LastOrderFragmentItem, which gets the row's Product, the shopping cart and one shared
 * cart-click listener. A cart tap reads the Product from the tapped view's ViewHolder tag and
 * hands its mgProductSummaryId to the two-argument onClickShoppingCart. A row tap opens
 * CommodityDetailActivity. The fragment joins the event bus, and each ShoppingCartUpdateEvent
 * redraws the rows without fetching again.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.event.ShoppingCartUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.layout.LastOrderFragmentItem;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.product.Product;

public class LastOrderFragment extends BaseListFragment3 {

    /**
     * One listener instance is reused by every row built in getViewItem.
     */
    private OnShoppingCartClickListener onShoppingCartClickListener = new OnShoppingCartClickListener();

    private class OnShoppingCartClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onClickShoppingCart(v);
        }
    }

    public void onClickShoppingCart(View view) {
        // The tapped cart view must carry a ViewHolder tag whose item is a Product, or these casts
        // fail.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        Product item = (Product) viewHolder.item;
        Long mgProductSummaryId = item.getMgProductSummaryId();
        onClickShoppingCart(view, mgProductSummaryId);
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // A new builder is made on every call, and all binding happens here, which is why
        // bindViewItem is empty.
        LastOrderFragmentItem lastOrderFragmentItem = new LastOrderFragmentItem(getActivity());
        lastOrderFragmentItem.convertView = convertView;
        lastOrderFragmentItem.isPhotoMode = isPhotoMode();
        lastOrderFragmentItem.item = (Product) internalListAdapter.getItem(position);
        lastOrderFragmentItem.shoppingCart = getShoppingCart();
        lastOrderFragmentItem.onShoppingCartClickListener = onShoppingCartClickListener;
        return lastOrderFragmentItem.buildView();
    }

    @Override
    protected void bindViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
    }

    @Override
    protected Object doInBackgroundRefresh() {
        // Asks for page 1 with getPageSize(), so with Integer.MAX_VALUE the whole last order
        // arrives in one request.
        return getAppManager().getLastOrderCommodity(1, getPageSize());
    }

    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        Product product = (Product) viewHolder.item;
        // The detail screen is opened with both the product id and its summary id.
        CommodityDetailActivity.toHere(getActivity(), product.getId(),product.getMgProductSummaryId());
    }

    // ------------- 以下是对进货车的增删改查事件的监听
    @Override
    protected boolean isWithEventBus() {
        return true;
    }
    /**
     * The event bus delivers this on the main thread. Only the rows are redrawn, so they pick up
     * the new cart state while the product list stays as loaded.
     */
    public void onEventMainThread(ShoppingCartUpdateEvent e) {
        debug("收到购物车更新事件");
        notifyDataSetChanged();
    }

}
