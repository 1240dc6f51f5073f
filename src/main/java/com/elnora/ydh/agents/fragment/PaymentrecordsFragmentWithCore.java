/*
 * Shows the payment records held by the hosting PaymentrecordsActivity as a list, and opens a
 * detail screen when a row is tapped. A refresh hands back the activity's PaymentrecordsVo, and a
 * load-more hands back the item list of a newly built PaymentrecordsVo. Tapping a row with a
 * positive id runs ReadPaymentDetailTask. That task reads the detail in the background through the
 * order manager and, on success, starts PaymentDetailActivity with the detail attached. Rows keep
 * their views in a ViewHolder stored in the view tag. The host must be a PaymentrecordsActivity,
 * since the activity is cast to that type.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.PaymentDetailActivity;
import com.elnora.ydh.agents.PaymentrecordsActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;

import java.util.ArrayList;

/**
 * 收款记录 
 */
public class PaymentrecordsFragmentWithCore extends BaseListFragment2 {
	
	
	@Override
	public int getLayoutId() {
	    return R.layout.paymentrecords_fragment;
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		debug("onListItemClick");
		
		// The primitive row id is boxed to Long here, so the null check in toPaymentDetailActivity
		// only matters for other callers.
		toPaymentDetailActivity(id);
	}
	
	/** 到收款详情页面 */
	protected void toPaymentDetailActivity(Long id) {
		// A zero or negative id starts no request, so tapping such a row does nothing.
		if(id != null && id > 0) {
			ReadPaymentDetailTask readPaymentDetailTask = new ReadPaymentDetailTask();
			readPaymentDetailTask.id = id;
			executeNetTask(readPaymentDetailTask);
		}
	}
	
	/**
	 * doInBackground fills paymentDetailVo before onSuccessAction reads it, so the field is only
	 * meaningful after a successful background run.
	 */
	private class ReadPaymentDetailTask extends BaseFragmentWithTaskCache.BaseActionTask {
		protected Long id;
		private PaymentDetailVo paymentDetailVo;
		@Override
		protected int getActionRes() {
			return R.string.text_action_readpaymentdetail;
		}
		@Override
		protected void onSuccessAction() {
			Intent intent = new Intent();
			// putExtra accepts the detail only because PaymentDetailVo is Serializable or
			// Parcelable; otherwise this line would not compile.
			intent.putExtra("PaymentDetailVo", paymentDetailVo);
			intent.setClass(getActivity(), PaymentDetailActivity.class);
			startActivity(intent);
		}
		@Override
		protected boolean doInBackground() throws Exception {
			paymentDetailVo = getOrderManager().readPaymentDetailVo(id);
			// Returns true whenever the read does not throw, so any failure reaches the base task
			// only as an exception.
			return true;
		}
	}
	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
		// Pull-to-refresh gestures are turned off, so the list reloads only when the base class
		// asks for it.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The divider between rows uses the small gap dimension, converted to pixels.
		ptrListView.getRefreshableView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.ir_gap_small));
	}
	@Override
	protected ArrayList doInBackgroundLoadMore() {
		return new PaymentrecordsVo().getItemList();
	}
	@Override
	protected Object doInBackgroundRefresh() {
		return getPaymentrecordsVo();
	}
	protected PaymentrecordsVo getPaymentrecordsVo() {
		return getPaymentrecordsActivity().getPaymentrecordsVo();
	}
	
	protected PaymentrecordsActivity getPaymentrecordsActivity() {
		// Throws ClassCastException if the fragment is hosted by any other activity.
		return (PaymentrecordsActivity)getActivity();
	}
	
	protected class ViewHolder {
		public TextView tvPaymentNo;
		public TextView tvAuditStatusDesc;
		public TextView tvCreateTimeDesc;
		public TextView tvPayMoneyString;
	}
	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		
		// A row is inflated and its four TextViews looked up only when there is no recycled view,
		// and the holder is kept in the tag so reused rows skip findViewById.
		if(convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = this.inflate(R.layout.paymentrecords_listitem_layout);
			viewHolder.tvPaymentNo = (TextView)convertView.findViewById(R.id.tvPaymentNo);
			viewHolder.tvAuditStatusDesc = (TextView)convertView.findViewById(R.id.tvAuditStatusDesc);
			viewHolder.tvCreateTimeDesc = (TextView)convertView.findViewById(R.id.tvCreateTimeDesc);
			viewHolder.tvPayMoneyString = (TextView)convertView.findViewById(R.id.tvPayMoneyString);
			
			convertView.setTag(viewHolder);
		}
		// The cast requires every item in the adapter's list to be a PaymentDetailVo.
		PaymentDetailVo item = (PaymentDetailVo) internalListAdapter.getItem(position);
		ViewHolder viewHolder = (ViewHolder)convertView.getTag();
		
		ViewUtils.setText(viewHolder.tvPaymentNo, item.getPaymentNo());
		// The status description is built with the activity as its argument, unlike the other
		// three fields.
		ViewUtils.setText(viewHolder.tvAuditStatusDesc, item.getAuditStatusDesc(getActivity()));
		ViewUtils.setText(viewHolder.tvCreateTimeDesc, item.getCreateTimeDesc());
		ViewUtils.setText(viewHolder.tvPayMoneyString, item.getPayMoneyString());
		
		return convertView;
	}
	
}
