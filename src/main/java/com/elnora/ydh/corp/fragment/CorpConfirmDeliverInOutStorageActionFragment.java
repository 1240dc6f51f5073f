/*
 * Lets the user adjust, per bill child item, the count to confirm for delivery, then moves on to
 * the confirm-deliver screen. Background refresh fetches the group model from the host activity by
 * method name. The group's child list fills one unpaged list with pull-to-refresh off. Each row's
 * count control opens an amend dialog that writes the new count into that child item and redraws.
 * OK passes the group's bill entries to CorpConfirmDeliverActivity, and a RESULT_OK coming back
 * under 1036 closes this screen too. Cancel just closes it.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quavanor.mobile.util.BeanUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.BaseListFragment3;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.CorpConfirmDeliverInOutStorageActionFragmentItem;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.widget.AmendCountDialog;
import com.elnora.ydh.corp.CorpConfirmDeliverActivity;

import java.util.ArrayList;

/**
 * 公司预申请仓储
 */
public class CorpConfirmDeliverInOutStorageActionFragment extends
		BaseListFragment3 {

	/**
	 * Created once in onAttachAction and shared by every row.
	 */
	private View.OnClickListener onClickCountConfirmDeliverListener;

	@Override
	protected int getPageSize() {
		// The largest possible page size keeps the whole child list in a single page.
		return Integer.MAX_VALUE;
	}

	@Override
	protected void initViewListView(View view) {
		super.initViewListView(view);
		ptrListView.getRefreshableView().setDividerHeight(
				getResources().getDimensionPixelSize(R.dimen.ir_gap_small));
		// Pull gestures are off; data arrives only through the background refresh.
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
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnOK,
				"onClickOK");
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnCancel,
				"onClickCancel");
	}

	public void onClickOK(View view) {
		// Entries are read from the group at tap time, after any count changes.
		CorpConfirmDeliverActivity.startForResult(this, null, getBillEntries());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1036:
			onActivityResultConfirmDeliver(resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Only RESULT_OK closes this screen; any other result leaves it open for more edits.
	 */
	private void onActivityResultConfirmDeliver(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

	public void onClickCancel(View view) {
		finish();
	}

	public ArrayList<LogisticsParam> getBillEntries() {
		return getModelLogisticsBillGroupItemVo()
				.getBillEntriesCountConfirmDeliver();
	}

	public String getOrderNum() {
		return getAppContext().getCurrentOrder().getOrderNum();
	}

	public LogisticsBillGroupItemVo getModelLogisticsBillGroupItemVo() {
		return (LogisticsBillGroupItemVo) getModel();
	}

	@Override
	protected void onAttachAction(Activity activity) {
		// Bound by method name to onClickCountConfirmDeliver, and created on attach so it already
		// exists when rows are built.
		onClickCountConfirmDeliverListener = new BaseOnClickListener(this,
				"onClickCountConfirmDeliver");
	}

	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup viewGroup, BaseListFragmentWithCore2.InternalListAdapter adapter) {
		// The row wrapper is reused from convertView when possible, then given the shared listener
		// and this position's item before building its view.
		CorpConfirmDeliverInOutStorageActionFragmentItem itemWrapper = AppHelper
				.getViewItem(getActivity(), convertView,
						CorpConfirmDeliverInOutStorageActionFragmentItem.class);

		itemWrapper.onClickCountConfirmDeliverListener = onClickCountConfirmDeliverListener;
		itemWrapper.itemModel = adapter.getItem(position);
		return itemWrapper.buildView();
	}

	public void onClickCountConfirmDeliver(View v) {
		// The clicked view's tag must be the row wrapper, and its item must be a
		// LogisticsBillChildItemVo, or the casts fail.
		final CorpConfirmDeliverInOutStorageActionFragmentItem holder = (CorpConfirmDeliverInOutStorageActionFragmentItem) v
				.getTag();
		final LogisticsBillChildItemVo item = (LogisticsBillChildItemVo) holder.itemModel;
		// The dialog starts at the item's current count. On confirm, the new count is written into
		// the item, the dialog is dismissed, and the list redraws to show it.
		getBaseActivity().showDialogAmendCount(item.getCountConfirmDeliver(),
				new AmendCountDialog.OnAmendCountListener() {
					@Override
					public void onAmendCount(AmendCountDialog dialog,
							double amendCount) {
						item.setCountConfirmDeliver(amendCount);
						dialog.dismiss();
						notifyDataSetChanged();
					}
				});
	}

	@Override
	protected ArrayList getListDataFromModel(Object model) {
		// The list rows are the group's children.
		return ((LogisticsBillGroupItemVo) model).getChildList();
	}

	@Override
	protected Object doInBackgroundRefresh() {
		// Asks the host activity for the group by method name; getListDataFromModel then turns it
		// into rows.
		return getLogisticsBillGroupItemVo();
	}

	public LogisticsBillGroupItemVo getLogisticsBillGroupItemVo() {
		return (LogisticsBillGroupItemVo) BeanUtils.invokeMethod(getActivity(),
				"getLogisticsBillGroupItemVo");
	}

	/**
	 * Left empty because getViewItem both builds and binds each row.
	 */
	@Override
	protected void bindViewItem(int position, View view,
			ViewGroup viewGroup, BaseListFragmentWithCore2.InternalListAdapter adapter,
			ViewHolder holder) {
	}
}
