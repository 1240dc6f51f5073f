/*
 * Shows corporate order search results as a paged list and opens the right detail screen for each
 * row. Both loads call the order manager with the same filters. Refresh always asks for page 1,
 * and load-more asks for getNextPage() and keeps only the item list. The keyword and order type
 * come from the host activity, which is stored on attach, so they are available only after
 * onAttach. Tapping a row starts a network task for the order's number rather than opening a
 * screen directly.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnora.ydh.agents.fragment.OrderSearchResultListFragment1;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTask;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.layout.CorpOrderFragmentItem;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.OrderVo;

import java.util.ArrayList;

public class CorpOrderSearchResultListFragment extends OrderSearchResultListFragment1{
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The click body runs as a Runnable handed to onEvent under the name
		// "onOrderListItemClick", not inline.
		onEvent(new Runnable() {
			@Override
			public void run() {
				Order order=(Order)getInternalListAdapter().getItemById(id);//为了获取正确的数据
				String orderNum=order.getOrderNum().toString();
				// An order that is neither an order-goods order nor a sales return does nothing
				// when tapped.
				if(order.isOrderGoods()){
					jumpToOrderDetailActivity(orderNum);
				}else if(order.isSalesReturn()){
					jumpToSalesReturnOrderDetailActivity(orderNum);
				}
			}
		}, "onOrderListItemClick");
	}
	
	@Override
	protected void jumpToOrderDetailActivity(String orderNum){
		// The task carries only the order number, so the detail is fetched before any screen is
		// shown.
		BaseFragmentWithTask.GetCorpOrderDetialVoTask task=new BaseFragmentWithTask.GetCorpOrderDetialVoTask();
		task.orderNum=orderNum;
		executeNetTask(task);
	}
	
	@Override
	protected void jumpToSalesReturnOrderDetailActivity(String orderNum){
		BaseFragmentWithTask.GetCorpSalesReturnOrderDetialVoTask task=new BaseFragmentWithTask.GetCorpSalesReturnOrderDetialVoTask();
		task.orderNum=orderNum;
		executeNetTask(task);
	}
	
	@Override
	protected OrderVo doInBackgroundRefresh() {
		return getOrderManager().getOrderVo(1, getPageSize(), getBeginDate(), getEndDate(), getOrderType(), getKeyword(), getAuditBegin(), getAuditEnd());
	}
	
	@Override
	public  ArrayList<Order> doInBackgroundLoadMore() {
		return getOrderManager().getOrderVo(getNextPage(), getPageSize(), getBeginDate(), getEndDate(), getOrderType(), getKeyword(), getAuditBegin(), getAuditEnd()).getItemList();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Any host activity must implement IOrderListFragmentArgSource, or this cast throws
		// ClassCastException on attach.
		argSource=(IOrderListFragmentArgSource)activity;
	}
	
	protected String getKeyword() {
		return argSource.getKeyword();
	}
	protected Integer getOrderType() {
		return argSource.getOrderType();
	}
	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		return CorpOrderFragmentItem
				.from(getActivity(),convertView)
				.at(position)
				.bind((Order) internalListAdapter.getItem(position))
				.pre(position>0?(Order)internalListAdapter.getItem(position-1):null)
				.buildView();
	}
	
	@Override
	protected void initViewListView(View v) {
		super.initViewListView(v);
	}
}
