/*
 * Shows the logistics bills of the current order as an expandable list, with each group row drawn
 * as one of three panels: waiting for outbound, after outbound, or cancelled. The data is the
 * AllLogisticsBillVo held by the hosting CorpLogisticsBillActivity, and the list rows are its
 * out-storage deliver bills. getGroupItemView builds a GroupViewHolder once per row view and keeps
 * it in the view's tag, and rebinds it to the current group on every call. The click handlers read
 * that same holder back from the clicked button's tag to find the bill and open a confirm screen.
 * Child rows for outbound items are hidden when they have no outbound count.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewAnimator;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.LogisticsBillFragmentWithBase;
import com.elnora.ydh.agents.fragment.LogisticsBillFragmentWithCore;
import com.elnora.ydh.agents.fragment.base.BaseExpandableListFragmentWithCore;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.corp.CorpConfirmDeliverActivity;
import com.elnora.ydh.corp.CorpConfirmDeliverInOutStorageActionActivity;
import com.elnora.ydh.corp.CorpLogisticsBillActivity;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

import java.util.ArrayList;

public class CorpLogisticsBillFragment extends LogisticsBillFragmentWithBase {

	@Override
	protected Object onRefreshInBackground() {
		// The background refresh does no loading of its own; it hands back the object the hosting
		// activity already holds. The cast means this fragment only works inside
		// CorpLogisticsBillActivity.
		return getCorpLogisticsBillActivity().getAllLogisticsBillVo();
	}

	protected AllLogisticsBillVo getAllLogisticsBillVoFromActivity() {
		return getCorpLogisticsBillActivity().getAllLogisticsBillVo();
	}

	private CorpLogisticsBillActivity getCorpLogisticsBillActivity() {
		return (CorpLogisticsBillActivity) getActivity();
	}

	/**
	 * Casts the stored model, so the model must be an AllLogisticsBillVo or a ClassCastException
	 * is thrown.
	 */
	protected AllLogisticsBillVo getAllLogisticsBillVoFromModel() {
		return (AllLogisticsBillVo) getModel();
	}

	@Override
	protected ArrayList getListDataFromModel() {
		return getAllLogisticsBillVoFromModel().getOutStorageDeliverBills();
	}

	@Override
	public View getChildItemView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
		ViewGroup parent, BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
		// The base class builds and fills the row first; this override only decides the row's
		// visibility afterwards.
		View childItemView = super.getChildItemView(groupPosition, childPosition, isLastChild, convertView, parent,
			internalListAdapter);

		LogisticsBillChildItemVo childItem = (LogisticsBillChildItemVo) internalListAdapter.getChild(groupPosition, childPosition);

		// Only LogisticsBillChildItemVoForOut rows are filtered. Other child types keep whatever
		// visibility the base view has.
		if (childItem instanceof LogisticsBillChildItemVoForOut) {
			LogisticsBillChildItemVoForOut itemForOut = (LogisticsBillChildItemVoForOut) childItem;
			// Both branches set visibility because convertView is recycled. A row hidden for one
			// item would otherwise stay hidden when it is reused for an item that has a count.
			if (itemForOut.hasCountForOut()) {
				childItemView.setVisibility(View.VISIBLE);
			} else {
				childItemView.setVisibility(View.GONE);
			}
		}

		return childItemView;
	}

	// ========事件定义
	public void onClickConfirmDeliver(View view) {// 确认出货
		// The tag is the GroupViewHolder set on btnConfirmDeliver in getGroupItemView. Its
		// logisticsBillGroupItemVo is reassigned on every bind, so this reads the bill of the row
		// now on screen.
		LogisticsBillFragmentWithCore.GroupViewHolder viewHolder = (LogisticsBillFragmentWithCore.GroupViewHolder) view.getTag();
		String billNum = viewHolder.logisticsBillGroupItemVo.getBillNum();
		// Starts the confirm screen for a result, keyed only by the bill number; the third
		// argument is passed as null.
		CorpConfirmDeliverActivity.startForResult(this, billNum, null);
	}

	public void onClickConfirmDeliverInOutStorageActionContainer(View view) {
		LogisticsBillFragmentWithCore.GroupViewHolder holder = (LogisticsBillFragmentWithCore.GroupViewHolder) view.getTag();

		LogisticsBillGroupItemVo logisticsBillGroupItemVo = holder.logisticsBillGroupItemVo;

		// Unlike onClickConfirmDeliver, this hands the whole group item to the next screen rather
		// than just its bill number.
		CorpConfirmDeliverInOutStorageActionActivity.toHere(this.getActivity(), logisticsBillGroupItemVo);
	}

	@Override
	public View getGroupItemView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent,
		BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
		// Views are looked up and listeners attached only when a new row is inflated. A recycled
		// row reuses the holder from its tag and only goes through the binding code below.
		if (convertView == null) {
			LogisticsBillFragmentWithCore.GroupViewHolder viewHolder = new LogisticsBillFragmentWithCore.GroupViewHolder();
			convertView = inflate(R.layout.corp_logistics_bill_group_item_layout);

			viewHolder.llWaitForOutBill = (LinearLayout) convertView.findViewById(R.id.llWaitForOutBill);
			viewHolder.btnOutStorageAudit = (Button) convertView.findViewById(R.id.btnOutStorageAudit);
			viewHolder.btnOutStorageAudit.setOnClickListener(outStorageAuditOnClickListener);
			// Each action button carries the holder as its tag so that its click handler can find
			// the row's current bill.
			viewHolder.btnOutStorageAudit.setTag(viewHolder);
			viewHolder.btnConfirmDeliverInOutStorageActionContainer = (Button) convertView
				.findViewById(R.id.btnConfirmDeliverInOutStorageActionContainer);
			// The listener gets this fragment and the name of the public handler defined above, so
			// the string has to stay identical to that method's name.
			viewHolder.btnConfirmDeliverInOutStorageActionContainer.setOnClickListener(new BaseOnClickListener(this,
				"onClickConfirmDeliverInOutStorageActionContainer"));
			viewHolder.btnConfirmDeliverInOutStorageActionContainer.setTag(viewHolder);
			viewHolder.vaOutStorageActionContainer = (ViewAnimator) convertView
				.findViewById(R.id.vaOutStorageActionContainer);

			viewHolder.llOutboundAndDeliver = (LinearLayout) convertView.findViewById(R.id.llOutboundAndDeliver);

			viewHolder.tvOutTitle = (TextView) convertView.findViewById(R.id.tvOutTitle);

			viewHolder.waitingDeliveryHeadLayout = convertView.findViewById(R.id.waitingDeliveryHeadLayout);
			viewHolder.tvOutStorageTimeDesc = (TextView) convertView.findViewById(R.id.tvOutStorageTimeDesc);
			viewHolder.tvSendNumber = (TextView) convertView.findViewById(R.id.tvSendNumber);
			viewHolder.btnConfirmDeliver = (Button) convertView.findViewById(R.id.btnConfirmDeliver);
			// The confirm-deliver click is registered through AppHelper with the analytics object
			// and the handler's name, so it must match onClickConfirmDeliver.
			AppHelper.addClickEventToView(this, getElnoraAnalytics(), viewHolder.btnConfirmDeliver, "onClickConfirmDeliver");
			viewHolder.btnConfirmDeliver.setTag(viewHolder);

			viewHolder.deliveryHeadLayout = convertView.findViewById(R.id.deliveryHeadLayout);
			viewHolder.tvSendDateDesc = (TextView) convertView.findViewById(R.id.tvSendDateDesc);
			viewHolder.btnLogisticsInfo = (Button) convertView.findViewById(R.id.btnLogisticsInfo);
			// This button's tag is not the holder. It is set per bind to the group item, and only
			// when logistics info exists.
			viewHolder.btnLogisticsInfo.setOnClickListener(logisticsInfoOnClickListener);
			viewHolder.llSendCompanyDesc = (View) convertView.findViewById(R.id.llSendCompanyDesc);
			viewHolder.tvSendCompanyDesc = (TextView) convertView.findViewById(R.id.tvSendCompanyDesc);
			viewHolder.tvSendNumberDesc = (TextView) convertView.findViewById(R.id.tvSendNumberDesc);
			viewHolder.tvBillNum2 = (TextView) convertView.findViewById(R.id.tvBillNum2);
			viewHolder.tvOutStorageTimeDesc2 = (TextView) convertView.findViewById(R.id.tvOutStorageTimeDesc2);

			viewHolder.btnConfirmDelivery = (Button) convertView.findViewById(R.id.btnConfirmDelivery);
			// Hidden once at creation and never shown again in this class, so it stays gone for
			// every reused row.
			viewHolder.btnConfirmDelivery.setVisibility(View.GONE);

			viewHolder.tvHaveTheGoods = (TextView) convertView.findViewById(R.id.tvHaveTheGoods);
			viewHolder.tvHaveTheGoods.setVisibility(View.GONE);

			viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);

			// =========已取消========
			viewHolder.llHaveCancel = (LinearLayout) convertView.findViewById(R.id.llHaveCancel);

			viewHolder.tvHaveCancel = (TextView) convertView.findViewById(R.id.tvHaveCancel);
			viewHolder.tvBillNum3 = (TextView) convertView.findViewById(R.id.tvBillNum3);
			viewHolder.tvOutStorageTime3 = (TextView) convertView.findViewById(R.id.tvOutStorageTime3);
			viewHolder.tvSendDate3 = (TextView) convertView.findViewById(R.id.tvSendDate3);
			viewHolder.tvSendCompany3 = (TextView) convertView.findViewById(R.id.tvSendCompany3);
			viewHolder.tvSendNumber3 = (TextView) convertView.findViewById(R.id.tvSendNumber3);
			viewHolder.tvStatus3 = (TextView) convertView.findViewById(R.id.tvStatus3);
			viewHolder.tvRemark3 = (TextView) convertView.findViewById(R.id.tvRemark3);

			viewHolder.llSendDate3 = (LinearLayout) convertView.findViewById(R.id.llSendDate3);
			viewHolder.llSendCompany3 = (LinearLayout) convertView.findViewById(R.id.llSendCompany3);
			viewHolder.llSendNumber3 = (LinearLayout) convertView.findViewById(R.id.llSendNumber3);

			viewHolder.rlCommodityList = convertView.findViewById(R.id.rlCommodityList);
			viewHolder.rlCommodityList.setTag(viewHolder);
			viewHolder.rlCommodityList.setOnClickListener(commodityListOnClickListener);

			viewHolder.tbOpenClose = (ToggleButton) convertView.findViewById(R.id.tbOpenClose);

			convertView.setTag(viewHolder);
		}

		// Everything from here runs on every call, for both new and recycled rows.
		LogisticsBillFragmentWithCore.GroupViewHolder viewHolder = (LogisticsBillFragmentWithCore.GroupViewHolder) convertView.getTag();
		LogisticsBillGroupItemVo groupItem = (LogisticsBillGroupItemVo) internalListAdapter.getGroup(groupPosition);
		// Storing the position and item in the holder keeps the tag-based click handlers pointed
		// at this row's current data.
		viewHolder.groupPosition = groupPosition;
		viewHolder.logisticsBillGroupItemVo = groupItem;

		viewHolder.tbOpenClose.setChecked(isExpanded);

		// All three panels are reset to GONE before one is shown. This stops a recycled row from
		// showing the panel of its previous state, and a group matching none of the three states
		// shows no panel at all.
		viewHolder.llWaitForOutBill.setVisibility(View.GONE);
		viewHolder.llHaveCancel.setVisibility(View.GONE);
		viewHolder.llOutboundAndDeliver.setVisibility(View.GONE);
		if (groupItem.isForOutbound()) {// 待出货
			debug("有待出库的商品");
			viewHolder.llWaitForOutBill.setVisibility(View.VISIBLE);
			OrderDetailVo currentOrder = getAppContext().getCurrentOrder();
			// outStorageAffirm wins over deliverAffirm. With both true, the animator shows child
			// 0; with only deliverAffirm true, it shows child 1; with neither, it is hidden.
			if (currentOrder != null) {
				boolean outStorageAffirm = currentOrder.isOutStorageAffirm();
				if (outStorageAffirm) {
					viewHolder.vaOutStorageActionContainer.setVisibility(View.VISIBLE);
					viewHolder.vaOutStorageActionContainer.setDisplayedChild(0);// 确认出库
				} else {
					boolean deliverAffirm = currentOrder.isDeliverAffirm();
					if (deliverAffirm) {
						viewHolder.vaOutStorageActionContainer.setVisibility(View.VISIBLE);
						viewHolder.vaOutStorageActionContainer.setDisplayedChild(1);// 确认出货
					} else {
						viewHolder.vaOutStorageActionContainer.setVisibility(View.GONE);
					}
				}
			}
		} else if (groupItem.isAfterOutbound()) {// 已出货
			viewHolder.llOutboundAndDeliver.setVisibility(View.VISIBLE);
			// The section title appears only where isPreItemAfterOutbound is false for this
			// position. This lets a run of after-outbound groups share one title instead of
			// repeating it.
			if (isPreItemAfterOutbound(groupPosition, internalListAdapter)) {
				viewHolder.tvOutTitle.setVisibility(View.GONE);
			} else {
				viewHolder.tvOutTitle.setVisibility(View.VISIBLE);
			}

			// Both heads and the confirm button are reset before the sub-state picks which to
			// show. If the item is neither outbound nor delivered, the panel shows only the title
			// area.
			viewHolder.deliveryHeadLayout.setVisibility(View.GONE);
			viewHolder.waitingDeliveryHeadLayout.setVisibility(View.GONE);
			viewHolder.btnConfirmDeliver.setVisibility(View.GONE);
			// isHaveOutbound is tested before isDelivery, so an item for which both are true is
			// drawn as outbound only, with the confirm-deliver button.
			if (groupItem.isHaveOutbound()) {// 已出库
				viewHolder.waitingDeliveryHeadLayout.setVisibility(View.VISIBLE);
				// 出库但是没有出货显示确认出货按钮
				viewHolder.btnConfirmDeliver.setVisibility(View.VISIBLE);
				ViewUtils.setText(viewHolder.tvSendNumber, groupItem.getBillNum());
				ViewUtils.setText(viewHolder.tvOutStorageTimeDesc, groupItem.getOutStorageTimeDesc());
			} else if (groupItem.isDelivery()) {// 已发货
				viewHolder.deliveryHeadLayout.setVisibility(View.VISIBLE);

				if (groupItem.hasLogisticsInfo()) {
					viewHolder.btnLogisticsInfo.setVisibility(View.VISIBLE);
					// The group item is the tag here, so logisticsInfoOnClickListener receives the
					// bill itself rather than a holder.
					viewHolder.btnLogisticsInfo.setTag(groupItem);
				} else {
					viewHolder.btnLogisticsInfo.setVisibility(View.GONE);
				}

				ViewUtils.setText(viewHolder.tvSendDateDesc, groupItem.getSendDateDesc());
				if (groupItem.hasSendCompany()) {
					viewHolder.llSendCompanyDesc.setVisibility(View.VISIBLE);
					ViewUtils.setText(viewHolder.tvSendCompanyDesc, groupItem.getSendCompanyDesc());
				} else {
					viewHolder.llSendCompanyDesc.setVisibility(View.GONE);
				}
				// Company and number are each shown only if present; the send date and bill number
				// are always written.
				if (groupItem.hasSendNumber()) {
					viewHolder.tvSendNumberDesc.setVisibility(View.VISIBLE);
					ViewUtils.setText(viewHolder.tvSendNumberDesc, groupItem.getSendNumberDesc());
				} else {
					viewHolder.tvSendNumberDesc.setVisibility(View.GONE);
				}

				ViewUtils.setText(viewHolder.tvBillNum2, groupItem.getBillNum());
				ViewUtils.setText(viewHolder.tvOutStorageTimeDesc2, groupItem.getOutStorageTimeDesc());

				ViewUtils.setText(viewHolder.tvStatus, groupItem.getStatusDesc());
			}
		} else if (groupItem.isHaveCancel()) {// 已取消
			viewHolder.llHaveCancel.setVisibility(View.VISIBLE);
			// As with the after-outbound title, the cancelled heading is shown only at the start
			// of a run of cancelled groups.
			if (isPreItemHaveCancel(groupPosition, internalListAdapter)) {
				viewHolder.tvHaveCancel.setVisibility(View.GONE);
			} else {
				viewHolder.tvHaveCancel.setVisibility(View.VISIBLE);
			}

			// The three optional send rows start hidden on every bind and are only re-shown if the
			// checks below pass.
			viewHolder.llSendDate3.setVisibility(View.GONE);
			viewHolder.llSendCompany3.setVisibility(View.GONE);
			viewHolder.llSendNumber3.setVisibility(View.GONE);
			ViewUtils.setText(viewHolder.tvBillNum3, groupItem.getBillNum());
			ViewUtils.setText(viewHolder.tvOutStorageTime3, groupItem.getOutStorageTimeDesc());
			ViewUtils.setText(viewHolder.tvStatus3, groupItem.getStatusDesc());

			// The send date, company and number rows all depend on hasLogisticsInfo. Company and
			// number are further gated by their own checks, which have no else branch because the
			// reset above already hid them.
			if (groupItem.hasLogisticsInfo()) {// 有物流信息则显示发货信息
				viewHolder.llSendDate3.setVisibility(View.VISIBLE);
				// The cancelled panel uses getSendDateDesc2 and the raw getSendCompany and
				// getSendNumber values, not the desc variants used in the delivered branch.
				ViewUtils.setText(viewHolder.tvSendDate3, groupItem.getSendDateDesc2());

				if (groupItem.hasSendCompany()) {
					viewHolder.llSendCompany3.setVisibility(View.VISIBLE);
					ViewUtils.setText(viewHolder.tvSendCompany3, groupItem.getSendCompany());
				}

				if (groupItem.hasSendNumber()) {
					viewHolder.llSendNumber3.setVisibility(View.VISIBLE);
					ViewUtils.setText(viewHolder.tvSendNumber3, groupItem.getSendNumber());
				}
			}

			// The remark is written for every cancelled bill, whether or not it has logistics
			// info.
			ViewUtils.setText(viewHolder.tvRemark3, groupItem.getRemark());
		}

		return convertView;
	}
}
