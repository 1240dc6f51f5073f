/*
 * Lets the user review and edit outbound quantities for one logistics bill, then submit the
 * stock-out. The bill group is read from the host activity on refresh, and its child list becomes
 * the list rows. Tapping a row's count opens an amend dialog that writes the new count back into
 * that row's item and redraws the list. OK checks every line and the total, then runs a network
 * task for the current order number. On success that task closes the screen and broadcasts the
 * updated order detail.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.BaseListFragment3;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.CorpOutStorageAuditFragmentItem;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.widget.AmendCountDialog;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;

import java.util.ArrayList;

public class CorpOutStorageAuditFragment extends BaseListFragment3{

	@Override
	protected void initViewListView(View v) {
		super.initViewListView(v);
		ptrListView.getRefreshableView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.ir_gap_small));
		// Pulling is disabled, so the list loads only through refresh and is never paged.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewActionBar();
	}
	
	private void initViewActionBar() {
		Button btnOK = (Button) findViewByIdExist(R.id.btnOK);
		Button btnCancel = (Button) findViewByIdExist(R.id.btnCancel);
		// The handlers are passed by name as strings, so they must keep matching onClickOK and
		// onClickCancel.
		AppHelper.addClickEventToView(this,getElnoraAnalytics(), btnOK, "onClickOK");
		AppHelper.addClickEventToView(this,getElnoraAnalytics(), btnCancel, "onClickCancel");
	}
	
	public void onClickOK(View v) {
		toShowConfirmMsgDialog("确认出库？", new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<LogisticsBillChildItemVoForOut> list = getModelLogisticsBillGroupItemVo().getChildList();
				// Each line must not go over its pending quantity. For example, a line with 5
				// waiting and 6 entered shows a toast naming its product code and stops the whole
				// submit.
				for(Object object:list){
					LogisticsBillChildItemVoForOut temp=(LogisticsBillChildItemVoForOut)object;
					double countForOut = temp.getCountForOut();
					Double countOutStorage = temp.getCountOutStorage();
					if(countOutStorage>countForOut){
						toShowToast("商品"+temp.getProductCode()+"出库数量不能大于待出库数量");
						return;
					}
				}
				ArrayList<LogisticsParam> billEntries = getBillEntries();
				// The entry counts are summed, so a bill where every line is 0 is rejected even
				// though each line passed the check above.
				double countOutStorageTotal=0d;
				for(LogisticsParam temp:billEntries){
					double count = temp.getCount();
					countOutStorageTotal+=count;
				}
				if(countOutStorageTotal<=0){
					toShowToast("出库数量不能为0");
					return;
				}
				
				// The network task runs only after both checks pass.
				executeNetTask(new LogisticsOutStorageTask());
			}
		});
	}
	public void onClickCancel(View v) {
		finish();
	}
	
	/**
	 * Posts the bill entries for the current order and keeps the returned order detail, so the
	 * success step can broadcast it.
	 */
	private class LogisticsOutStorageTask extends BaseFragmentWithTaskCache.BaseActionTask2{
		private CorpOrderDetailVo corpOrderDetailVo;
		@Override
		protected boolean doInBackground() throws Exception {
			// getOrderNum reads the order number from the app context, not from this fragment, so
			// that value must be set before OK is pressed.
			corpOrderDetailVo=getAppManager().logisticsOutStorageAndGetCorpOrderDetailVo(getOrderNum(), getBillEntries());
			return true;
		}
		@Override
		protected String getActionDesc() {
			return "出库";
		}
		@Override
		protected void onSuccessAction() {
			finish();
			debug("出库成功");
			sendLocalBroadcastOrderUpdated(corpOrderDetailVo);
		}
	}
	public ArrayList<LogisticsParam> getBillEntries() {
		return getModelLogisticsBillGroupItemVo().getBillEntriesCountOutStorage();
	}
	public String getOrderNum() {
		return getAppContext().getCurrentHandleOrderNum();
	}
	
	public LogisticsBillGroupItemVo getModelLogisticsBillGroupItemVo() {
		return (LogisticsBillGroupItemVo)getModel();
	}
	@Override
	protected int getPageSize() {
		// An unbounded page size keeps all bill lines on one page.
		return Integer.MAX_VALUE;
	}
	
	@Override
	protected void bindViewItem(final int position, View convertView,final ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter,ViewHolder viewHolder) {
		LogisticsBillChildItemVo itemData=(LogisticsBillChildItemVo) internalListAdapter.getItem(position);
		viewHolder.tvCountOutStorage.setTag(viewHolder);
	
		ViewUtils.setText(viewHolder.tvName, itemData.getProductName());
		ViewUtils.setText(viewHolder.tvProductCode, itemData.getProductCode());
		ViewUtils.setText(viewHolder.tvProductUnitName, itemData.getProductUnitName());
		ViewUtils.setText(viewHolder.tvCount, itemData.getCountDesc());
		ViewUtils.setText(viewHolder.tvCountOutStorage, itemData.getCountOutStorageDesc());
	}
	
	private View.OnClickListener onClickCountOutStorageListener;
	@Override
	protected void onAttachAction(Activity activity) {
		super.onAttachAction(activity);
		// One listener is created on attach and shared by all rows, and it calls
		// onClickCountOutStorage by name.
		onClickCountOutStorageListener = new BaseOnClickListener(this, "onClickCountOutStorage");
	}
	

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		CorpOutStorageAuditFragmentItem viewItem=AppHelper.getViewItem(getActivity(), convertView, CorpOutStorageAuditFragmentItem.class);
		// Each row gets the shared listener and its own item, which onClickCountOutStorage later
		// reads back through the view tag.
		viewItem.onClickCountOutStorageListener=onClickCountOutStorageListener;
		viewItem.itemModel=internalListAdapter.getItem(position);
		return viewItem.buildView();
	}
	
	public void onClickCountOutStorage(View v) {
		// The clicked view's tag must be the row's CorpOutStorageAuditFragmentItem. The dialog
		// opens with the item's current count, and whatever count is confirmed is stored without a
		// range check, since limits are checked only on OK.
		final CorpOutStorageAuditFragmentItem viewItem = (CorpOutStorageAuditFragmentItem)v.getTag();
		final	 LogisticsBillChildItemVo item = (LogisticsBillChildItemVo) viewItem.itemModel;
		getBaseActivity().showDialogAmendCount(item.getCountOutStorage(), new AmendCountDialog.OnAmendCountListener() {
			@Override
			public void onAmendCount(AmendCountDialog amendSubjectDialog,double count) {
				item.setCountOutStorage(count);
				amendSubjectDialog.dismiss();
				notifyDataSetChanged();
			}
		});
	}
	
	@Override
	protected ArrayList getListDataFromModel(Object model) {
		// The rows are the group's child list, the same list that onClickOK validates.
		return ((LogisticsBillGroupItemVo)model).getChildList();
	}
	
	@Override
	protected Object doInBackgroundRefresh() {
		return getLogisticsBillGroupItemVo();
	}
	
	public LogisticsBillGroupItemVo getLogisticsBillGroupItemVo() {
		// The group is not fetched from the network. It is obtained by calling a method named
		// getLogisticsBillGroupItemVo on the host activity, which therefore must provide it.
		return (LogisticsBillGroupItemVo)BeanUtils.invokeMethod(getActivity(), "getLogisticsBillGroupItemVo");
	}
}
