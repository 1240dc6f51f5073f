/*
 * Lists corporate orders, but only for users with order-read permission. Without it, resume shows
 * a no-permission page instead. A list header adds a search entry and, when order counts are
 * enabled, an order message entry; the message count follows the same switch. Rows are drawn by
 * CorpOrderFragmentItem together with the previous order. Tapping a row opens the goods-order or
 * sales-return detail activity. OrderItemUpdateEvent from the event bus replaces the matching row.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.OrderItemUpdateEvent;
import com.elnora.ydh.agents.fragment.OrderFragmentWithCacheData;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.CorpOrderFragmentItem;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.corp.CorpOrderDetailActivity;
import com.elnora.ydh.corp.CorpOrderMessageListActivity;
import com.elnora.ydh.corp.CorpOrderSearchActivity;
import com.elnora.ydh.corp.CorpSalesReturnOrderDetailActivity;

public class CorpOrderFragment extends OrderFragmentWithCacheData {

    @Override
    public void onListItemClick(ListView l, View v, int position, final long id) {


        // Wrapped in AppHelper.onEvent with the event name given as the last argument.
        AppHelper.onEvent(getActivity(), getElnoraAnalytics(), new Runnable() {
            @Override
            public void run() {
                // Looks the order up by row id rather than by position. An order that is neither
                // goods nor sales return opens nothing.
                Order order = (Order) getInternalListAdapter().getItemById(id);
                String orderNum = order.getOrderNum().toString();
                if (order.isOrderGoods()) {
                    CorpOrderDetailActivity.toHere(getActivity(), orderNum);
                } else if (order.isSalesReturn()) {
                    CorpSalesReturnOrderDetailActivity.toHere(getActivity(), orderNum);
                }
            }
        }, "onListItemClickCorpOrder");   // 自定义埋点 - 点击订单列表中的item
    }

    @Override
    protected void onResumeAction() {
        // Without permission the base resume action, including its loading, is skipped entirely.
        if (hasRightOrderRead()) {
            debug("有订单查看权限");
            super.onResumeAction();
        } else {
            debug("没有订单查看权限");
            showPageNoPermission();
        }
    }

    @Override
    public void toLoadDataOrderCount() {
        // Counting is skipped when order counts are disabled, matching the hidden message entry in
        // the header.
        if (isOrderCountEnable()) {
            super.toLoadDataOrderCount();
        }
    }

    @Override
    public void toUpdateViewOrderCount(int orderMsgCount) {
        if (isOrderCountEnable()) {
            super.toUpdateViewOrderCount(orderMsgCount);
        }
    }

    @Override
    protected void initViewListView(View v) {
        super.initViewListView(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_order_fragment;
    }

    /**
     * The count text is always hidden. The message entry and its divider appear only when counts
     * are enabled. The click name passed to AppHelper matches the public onClickOrderMessageCorp
     * method below.
     */
    @Override
    protected void initViewListHeader() {
        View v = inflate(R.layout.order_list_header);
        getListView().addHeaderView(v);
        tvOrderCount = (TextView) v.findViewById(R.id.tvOrderCount);
        tvOrderCount.setVisibility(View.GONE);

        View llOrderMsg = v.findViewById(R.id.llOrderMsg);
        View vCutLineOne = v.findViewById(R.id.vCutLineOne);
        if (isOrderCountEnable()) {
            llOrderMsg.setVisibility(View.VISIBLE);
            vCutLineOne.setVisibility(View.VISIBLE);
            AppHelper.addClickEventToView(getFragment(), getElnoraAnalytics(), llOrderMsg, "onClickOrderMessageCorp"); // 这个就是自定义埋点
        } else {
            llOrderMsg.setVisibility(View.GONE);
            vCutLineOne.setVisibility(View.GONE);
        }

        View llSearchOrder = v.findViewById(R.id.llSearchOrder);
        llSearchOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSearchOrder(v);
            }
        });
    }

    public void onClickOrderMessageCorp(View v) {
        CorpOrderMessageListActivity.toHere(getActivity());
    }

    protected boolean isOrderCountEnable() {
        return AppHelper.isOrderCountEnable(getActivity());
    }


    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // Each row also gets the order before it, null for the first row. Position 3, for example,
        // gets item 2 as its predecessor.
        return CorpOrderFragmentItem.from(getActivity(), convertView)
                .at(position)
                .bind((Order) internalListAdapter.getItem(position))
                .pre(position > 0 ? (Order) internalListAdapter.getItem(position - 1) : null)
                .buildView();
    }

    @Override
    protected Class getOrderSearchActivityClass() {
        return CorpOrderSearchActivity.class;
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    public void onEventMainThread(OrderItemUpdateEvent orderItemUpdateEvent) {
        logger.debug("收到订单更新事件 - onEventMainThread({})", orderItemUpdateEvent);
        // Swaps the updated order into the adapter; notifyDataSetChanged is needed for the list to
        // redraw it.
        getInternalListAdapter().replaceItem(orderItemUpdateEvent.getData());
        notifyDataSetChanged();
    }

}
