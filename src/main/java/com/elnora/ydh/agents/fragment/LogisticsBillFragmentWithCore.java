/*
 * Shows the logistics bills of one order as an expandable list: each group is a bill and its
 * children are the bill's goods. On each refresh, the model is an AllLogisticsBillVo read by
 * reflection from the host activity. The groups are its out-storage delivery bills, and nothing is
 * loaded beyond them. Subclass group layouts put a GroupViewHolder in the tag of their buttons so
 * the shared listeners can find the bill and its position. One listener toggles the goods list,
 * one opens the out-storage audit, and one confirms receipt through a task that
 * getConfirmDeliveryTask lets subclasses choose.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewAnimator;

import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseExpandableListFragment;
import com.elnora.ydh.agents.fragment.base.BaseExpandableListFragmentWithCore;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;
import com.elnora.ydh.corp.CorpOutStorageAuditActivity;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

import java.util.ArrayList;

/**
 * 物流清单列表：每个分组是一张物流单，子项是单据里的商品。
 * 数据是界面参数里的全部物流单（AllLogisticsBillVo），一次全部给出，没有分页。
 * 分组的界面由子类按代理商/公司分别生成（这里只显示单号和状态），
 * 这里提供商品子项、分组的 ViewHolder、展开收起商品清单、确认收货和出库审核。
 */
public class LogisticsBillFragmentWithCore extends BaseExpandableListFragment {

	/**
	 * 确认收货，按钮的 tag 必须是 GroupViewHolder
	 */
	protected View.OnClickListener confirmDeliveryOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The holder is final so the dialog callback below can read the bill from it when OK
			// is pressed, after this click has returned.
			final GroupViewHolder groupViewHolder = (GroupViewHolder) v.getTag();
			ConfirmDialogFragment.show(getChildFragmentManager(), "是否确认收货？",
					new ConfirmDialogFragment.OnConfirmDialogListener() {
						@Override
						public void onOK(ConfirmDialogFragment dialog) {
							LogisticsBillGroupItemVo groupItem = groupViewHolder.logisticsBillGroupItemVo;
							// The task comes from the factory method so a subclass can add work
							// after signing. Both numbers must be set before executeTask, because
							// the task reads them in the background.
							ConfirmDeliveryTask task = getConfirmDeliveryTask();
							task.billNum = groupItem.getBillNum();
							task.orderNum = groupItem.getOrderNum();
							executeTask(task);
							// The listener closes the dialog itself, after the task has been
							// handed to executeTask.
							dialog.dismiss();
						}
					});
		}
	};

	/**
	 * 展开或收起商品清单，视图的 tag 必须是 GroupViewHolder
	 */
	protected View.OnClickListener commodityListOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			GroupViewHolder groupViewHolder = (GroupViewHolder) v.getTag();
			// This uses the position stored in the holder, not the clicked view's place in the
			// list, so the group view must set groupPosition on every bind.
			int groupPosition = groupViewHolder.groupPosition;
			ExpandableListView listView = getListView();
			if (listView.isGroupExpanded(groupPosition)) {
				listView.collapseGroup(groupPosition);
			} else {
				listView.expandGroup(groupPosition);
			}
		}
	};

	/**
	 * 出库审核（公司），按钮的 tag 必须是 GroupViewHolder
	 */
	protected View.OnClickListener outStorageAuditOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			GroupViewHolder groupViewHolder = (GroupViewHolder) v.getTag();
			CorpOutStorageAuditActivity.toHere(getActivity(), groupViewHolder.logisticsBillGroupItemVo);
		}
	};

	/**
	 * 物流单由界面持有，不需要从服务器读取
	 */
	@Override
	protected Object onRefreshInBackground() {
		// No network call is made: a refresh only re-reads the activity's object, so the list
		// changes only when the activity holds a different one.
		return getAllLogisticsBillVoFromActivity();
	}

	/**
	 * 界面的 getAllLogisticsBillVo()
	 */
	protected AllLogisticsBillVo getAllLogisticsBillVoFromActivity() {
		// The method is called by name through BeanUtils, so the host activity needs a method
		// getAllLogisticsBillVo whose result is an AllLogisticsBillVo, or the cast fails.
		return (AllLogisticsBillVo) BeanUtils.invokeMethod(getActivity(), "getAllLogisticsBillVo");
	}

	@Override
	protected ArrayList getListDataFromModel() {
		// The model must be an AllLogisticsBillVo. Only its out-storage delivery bills become
		// groups, and each is read back as a LogisticsBillGroupItemVo.
		return ((AllLogisticsBillVo) getModel()).getOutStorageDeliverBills();
	}

	/**
	 * 默认的分组只显示单号和状态
	 */
	@Override
	public View getGroupItemView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent,
			BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
		// A recycled view is reused only if it is already a TextView; any other kind of view is
		// replaced by a new TextView.
		TextView tvBill = convertView instanceof TextView ? (TextView) convertView : new TextView(getActivity());
		LogisticsBillGroupItemVo groupItem = (LogisticsBillGroupItemVo) internalListAdapter.getGroup(groupPosition);
		// For example, bill number B01 with status text S gives "B01  S", with two spaces between
		// them.
		ViewUtils.setText(tvBill, groupItem.getBillNum() + "  " + groupItem.getStatusDesc());
		return tvBill;
	}

	/**
	 * 所有物流单都在模型里，没有更多数据
	 */
	@Override
	protected Object onLoadMoreInBackground() {
		// An empty list is the load-more answer meaning nothing was added, since the model already
		// holds every bill.
		return new ArrayList<LogisticsBillGroupItemVo>();
	}

	@Override
	protected boolean onChildItemClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Returning false leaves the click unhandled, so tapping a goods row does nothing here.
		return false;
	}

	@Override
	public View getChildItemView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent, BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
		// On first use of this row, inflate the layout and look up the four text views once,
		// keeping them in the tag for later reuse.
		if (convertView == null) {
			ChildViewHolder childViewHolder = new ChildViewHolder();
			convertView = inflate(R.layout.logistics_bill_child_item_layout);
			childViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			childViewHolder.tvProductCode = (TextView) convertView.findViewById(R.id.tvProductCode);
			childViewHolder.tvProductUnitName = (TextView) convertView.findViewById(R.id.tvProductUnitName);
			childViewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
			convertView.setTag(childViewHolder);
		}
		ChildViewHolder childViewHolder = (ChildViewHolder) convertView.getTag();
		// Children must be LogisticsBillChildItemVo; any other type makes this cast fail.
		LogisticsBillChildItemVo child = (LogisticsBillChildItemVo) internalListAdapter.getChild(groupPosition,
				childPosition);

		// 复用的视图可能被子类隐藏过
		convertView.setVisibility(View.VISIBLE);
		ViewUtils.setText(childViewHolder.tvName, child.getProductNameDescWithGift(getActivity()));
		ViewUtils.setText(childViewHolder.tvProductCode, child.getProductCode());
		ViewUtils.setText(childViewHolder.tvProductUnitName, child.getProductUnitName());
		ViewUtils.setText(childViewHolder.tvCount, child.getCountDesc());
		return convertView;
	}

	/**
	 * 确认收货的任务，子类可以换成别的实现
	 */
	protected ConfirmDeliveryTask getConfirmDeliveryTask() {
		// This is the override point: LogisticsBillFragmentWithUpdateOrder returns a task that
		// also reloads the order.
		return new ConfirmDeliveryTask();
	}

	/**
	 * 签收一张物流单。成功后通知其他界面这张物流单已更新，并更新列表里的这一项。
	 * 执行前要设置 billNum 和 orderNum。
	 */
	protected class ConfirmDeliveryTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

		/** 物流单号 */
		public String billNum;

		/** 物流单所属的订单号 */
		public String orderNum;

		/** 签收后的物流单 */
		protected LogisticsBillGroupItemVo logisticsBillGroupItemVo;

		@Override
		protected String getActionDesc() {
			return "确认收货";
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Only billNum is sent to the server; orderNum is kept for subclasses that need the
			// order afterwards. A server error is thrown out of doInBackground rather than
			// returned as false.
			logisticsBillGroupItemVo = getOrderManager().signLogisticsBill(billNum);
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// A null result from the sign call skips both the broadcast and the row update, even
			// though doInBackground returned true.
			if (logisticsBillGroupItemVo != null) {
				sendLocalBroadcastLogisticsbillUpdated(logisticsBillGroupItemVo);
				// The same signed item is passed to toUpdateViewItem after the broadcast, so this
				// list's row reflects the new status.
				toUpdateViewItem(logisticsBillGroupItemVo);
			}
		}
	}

	/**
	 * 物流单分组视图的控件，代理商和公司的分组布局共用
	 */
	public static class GroupViewHolder {
		/**
		 * Both fields must be filled by the group view on every bind, because the click listeners
		 * above read them from the tag.
		 */
		public int groupPosition;
		public LogisticsBillGroupItemVo logisticsBillGroupItemVo;

		// 待出库
		public LinearLayout llWaitForOutBill;
		public Button btnOutStorageAudit;
		public Button btnConfirmDeliverInOutStorageActionContainer;
		public ViewAnimator vaOutStorageActionContainer;

		// 已出库、派送中
		public LinearLayout llOutboundAndDeliver;
		public TextView tvOutTitle;
		public View waitingDeliveryHeadLayout;
		public TextView tvOutStorageTimeDesc;
		public TextView tvSendNumber;
		public Button btnConfirmDeliver;
		public View deliveryHeadLayout;
		public TextView tvSendDateDesc;
		public Button btnLogisticsInfo;
		public View llSendCompanyDesc;
		public TextView tvSendCompanyDesc;
		public TextView tvSendNumberDesc;
		public TextView tvBillNum2;
		public TextView tvOutStorageTimeDesc2;
		public Button btnConfirmDelivery;
		public TextView tvHaveTheGoods;
		public TextView tvStatus;

		// 已取消
		public LinearLayout llHaveCancel;
		public TextView tvHaveCancel;
		public TextView tvBillNum3;
		public TextView tvOutStorageTime3;
		public TextView tvSendDate3;
		public TextView tvSendCompany3;
		public TextView tvSendNumber3;
		public TextView tvStatus3;
		public TextView tvRemark3;
		public LinearLayout llSendDate3;
		public LinearLayout llSendCompany3;
		public LinearLayout llSendNumber3;

		// 商品清单
		public View rlCommodityList;
		public ToggleButton tbOpenClose;
	}

	private static class ChildViewHolder {
		/**
		 * Caches the child row's text views, so findViewById runs only when a row is inflated.
		 */
		TextView tvName;
		TextView tvProductCode;
		TextView tvProductUnitName;
		TextView tvCount;
	}
}
