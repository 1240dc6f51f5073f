/*
 * Paged list of order messages. A refresh always asks for page 1 and each load-more asks for
 * getNextPage, both with getPageSize items and the same OrderMessageListVo type. After each
 * successful refresh, a local broadcast marks order messages as read. A tap opens order details or
 * sales-return details using the message's order number.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.agents.o.vo.OrderMessageListVo;

import java.util.ArrayList;

/**
 * 订单消息列表（分页）。刷新成功后通知其他界面订单消息已读；
 * 点击订货单消息打开订单详情，点击退货单消息打开退货单详情。
 */
public class OrderMessageListFragment extends BaseListFragment2 {

	@Override
	public int getLayoutId() {
		return R.layout.order_message_list_fragment;
	}

	@Override
	protected OrderMessageListVo doInBackgroundRefresh() {
		// Page numbers start at 1 for this request.
		return getOrderManager().getOrderMessageListVo(1, getPageSize());
	}

	@Override
	public ArrayList<MessageVo> doInBackgroundLoadMore() {
		// Only the item list of the next page is kept; the page object's other fields are dropped.
		return getOrderManager().getOrderMessageListVo(getNextPage(), getPageSize()).getItemList();
	}

	@Override
	protected ArrayList getListDataFromModel(Object object) {
		return ((OrderMessageListVo) object).getItemList();
	}

	@Override
	protected void onSuccessRefresh(Object object) {
		// The base applies the data first. The read broadcast follows only on refresh, never on
		// load-more.
		super.onSuccessRefresh(object);
		// 看过消息列表，订单消息数清零
		sendLocalBroadcastReadOrderMessage();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, final long id) {
		onEvent(new Runnable() {
			@Override
			public void run() {
				MessageVo messageVo = (MessageVo) getInternalListAdapter().getItemById(id);
				// Both kinds of message take the number from getContextOrderNum. A message that is
				// neither an order nor a sales return opens nothing.
				String orderNum = messageVo.getContextOrderNum();
				if (messageVo.isOrderGoods()) {
					jumpToOrderDetailActivity(orderNum);
				} else if (messageVo.isSalesReturn()) {
					jumpToSalesReturnOrderDetailActivity(orderNum);
				}
			}
		}, "onListItemClickOrderMessage");
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter adapter) {
		if (convertView == null) {
			MessageViewHolder viewHolder = new MessageViewHolder();
			convertView = inflate(R.layout.order_message_list_item);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			viewHolder.tvTimeDesc = (TextView) convertView.findViewById(R.id.tvTimeDesc);
			viewHolder.tvMessage = (TextView) convertView.findViewById(R.id.tvMessage);
			viewHolder.ivIsRead = (ImageView) convertView.findViewById(R.id.ivIsRead);
			convertView.setTag(viewHolder);
		}
		MessageViewHolder viewHolder = (MessageViewHolder) convertView.getTag();
		MessageVo item = (MessageVo) adapter.getItem(position);

		ViewUtils.setText(viewHolder.tvTitle, item.getContextTitle());
		ViewUtils.setText(viewHolder.tvTimeDesc, item.getTimeDesc());
		ViewUtils.setText(viewHolder.tvMessage, item.getMessage(getActivity()));
		// Unread messages show the marker and read ones hide it. Both cases are set because rows
		// are reused.
		viewHolder.ivIsRead.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
		return convertView;
	}

	private static class MessageViewHolder {
		TextView tvTitle;
		TextView tvTimeDesc;
		TextView tvMessage;
		ImageView ivIsRead;
	}
}
