/*
 * Shows an agent's logistics bills as an expandable list: each group is one bill and each child is
 * a goods line within it. The bill object is read from the host activity, and the list rows come
 * from its out-storage delivery bills in the model. Each group row holds one of three sections:
 * waiting for outbound, shipped (with "waiting to ship", "waiting for receipt" and "receipt
 * record" sub-states), or cancelled. Which section shows depends on the bill's state flags, and a
 * section heading appears only on the first of a run of same-state groups. Confirming receipt uses
 * a task subclass that loads the order detail and broadcasts it.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.LogisticsBillActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseExpandableListFragmentWithCore;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

import java.util.ArrayList;

/**
 *  <p><b>描述:</b>物流单列表 。
 */
public class LogisticsBillFragmentWithBugs extends LogisticsBillFragmentWithBase {
	
	@Override
	protected Object onRefreshInBackground() {
		// Nothing is fetched here; the result is the bill object the host activity already holds,
		// the same one getAllLogisticsBillVoFromActivity returns.
		return getLogisticsBillActivity().getAllLogisticsBillVo();
	}
	
	/**
	 * 从activity中获取 AllLogisticsBillVo对象。
	 */
	protected AllLogisticsBillVo getAllLogisticsBillVoFromActivity(){
		return getLogisticsBillActivity().getAllLogisticsBillVo();
	}
	
	
	private LogisticsBillActivity getLogisticsBillActivity(){
		// The cast throws ClassCastException if the fragment sits in any other activity.
		// getActivity returns null once the fragment is detached, so callers would then fail with
		// a NullPointerException.
		return (LogisticsBillActivity)getActivity();
	}
	
	
	/**
	 * 从Model中获取 AllLogisticsBillVo对象。
	 */
	protected AllLogisticsBillVo getAllLogisticsBillVoFromModel(){
		 // The model must be an AllLogisticsBillVo, or the cast throws.
		 return (AllLogisticsBillVo)getModel();
	}
	
	
	/**
	 * 从Model中获取需要显示的 List数据。
	 */
	@Override
	protected ArrayList getListDataFromModel() {
		// Returns a raw list, so the adapter casts its elements itself. If the model is null, this
		// throws before any rows are built.
		return getAllLogisticsBillVoFromModel().getOutStorageDeliverBillsForAgent();
	}
	
	
	@Override
	public View getChildItemView(int groupPosition ,int childPosition , boolean isLastChild, View convertView,ViewGroup parent,BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter){
		// The base class builds and binds the row first; this override only changes its visibility
		// afterwards.
		View itemView = super.getChildItemView(groupPosition, childPosition,  isLastChild,  convertView, parent, internalListAdapter);
		
		// 设置 本次出库商品 与之前的判断
		LogisticsBillChildItemVo child = (LogisticsBillChildItemVo)  internalListAdapter.getChild(groupPosition, childPosition);
		
		// Only out-storage children are filtered. Any other child type keeps the visibility the
		// base class gave it.
		if(child instanceof LogisticsBillChildItemVoForOut){
			LogisticsBillChildItemVoForOut  childForOut = (LogisticsBillChildItemVoForOut)child;
			
			// A goods line with nothing to send in this outbound stays in the adapter but
			// collapses to GONE, so it takes no space in the list.
			if(childForOut.hasCountForOut()){
				itemView.setVisibility(View.VISIBLE);
			}else{
				itemView.setVisibility(View.GONE);
			}
		}
		
		return itemView;
	}

	
	
	/**
	 * 获取Group 中的 item view
	 */
	@Override
	public View getGroupItemView(int groupPosition, boolean isExpanded,View convertView,
			ViewGroup parent,BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
		// Holder pattern: findViewById runs only when a row is first inflated. Recycled rows reuse
		// the cached references in the tag.
		if(convertView==null){
			GroupViewHolder  groupViewHolder = new GroupViewHolder(); 
			
			convertView = inflate(R.layout.agent_logistics_bill_group_item_layout);
			
			groupViewHolder.llWaitForOutBill= (LinearLayout)convertView.findViewById(R.id.llWaitForOutBill);
			
			groupViewHolder.llOutboundAndDeliver = (LinearLayout)convertView.findViewById(R.id.llOutboundAndDeliver);
			
			groupViewHolder.tvOutTitle = (TextView)convertView.findViewById(R.id.tvOutTitle); 
			
			groupViewHolder.waitingDeliveryHeadLayout = convertView.findViewById(R.id.waitingDeliveryHeadLayout);
			groupViewHolder.tvOutStorageTimeDesc = (TextView)convertView.findViewById(R.id.tvOutStorageTimeDesc); 
			groupViewHolder.tvSendNumber= (TextView)convertView.findViewById(R.id.tvSendNumber);  // 出货单据号
			
			groupViewHolder.deliveryHeadLayout = convertView.findViewById(R.id.deliveryHeadLayout);
			groupViewHolder.tvSendDateDesc = (TextView)convertView.findViewById(R.id.tvSendDateDesc);
			groupViewHolder.btnLogisticsInfo = (Button)convertView.findViewById(R.id.btnLogisticsInfo);
			// One listener serves all rows. It learns which bill was clicked from the button tag,
			// which is set further down only when the button is shown.
			groupViewHolder.btnLogisticsInfo.setOnClickListener(logisticsInfoOnClickListener);
			
			groupViewHolder.llSendCompanyDesc = convertView.findViewById(R.id.llSendCompanyDesc);
			groupViewHolder.tvSendCompanyDesc = (TextView)convertView.findViewById(R.id.tvSendCompanyDesc);
			groupViewHolder.tvSendNumberDesc = (TextView)convertView.findViewById(R.id.tvSendNumberDesc);
			groupViewHolder.tvBillNum2 = (TextView)convertView.findViewById(R.id.tvBillNum2); 
			groupViewHolder.tvOutStorageTimeDesc2 = (TextView)convertView.findViewById(R.id.tvOutStorageTimeDesc2);
			
			groupViewHolder.btnConfirmDelivery = (Button)convertView.findViewById(R.id.btnConfirmDelivery);
			groupViewHolder.btnConfirmDelivery.setOnClickListener(confirmDeliveryOnClickListener);
			// Tagging the button with the holder lets the click listener read groupPosition and
			// logisticsBillGroupItemVo. Those fields are refreshed on every bind, so the click
			// always matches the bill currently shown.
			groupViewHolder.btnConfirmDelivery.setTag(groupViewHolder);
			
			groupViewHolder.tvHaveTheGoods = (TextView)convertView.findViewById(R.id.tvHaveTheGoods);  // 已收货备注
			// Hidden once at inflation. No later step in this method shows it again.
			groupViewHolder.tvHaveTheGoods.setVisibility(View.GONE);
			
			groupViewHolder.tvStatus = (TextView)convertView.findViewById(R.id.tvStatus); 
			
			// 已取消
			groupViewHolder.llHaveCancel = (LinearLayout)convertView.findViewById(R.id.llHaveCancel);
			
			groupViewHolder.tvHaveCancel = (TextView)convertView.findViewById(R.id.tvHaveCancel); 
			
			groupViewHolder.tvBillNum3 = (TextView)convertView.findViewById(R.id.tvBillNum3); 
			groupViewHolder.tvOutStorageTime3 = (TextView)convertView.findViewById(R.id.tvOutStorageTime3); 
			
			groupViewHolder.tvSendDate3= (TextView)convertView.findViewById(R.id.tvSendDate3); 
			groupViewHolder.tvSendCompany3= (TextView)convertView.findViewById(R.id.tvSendCompany3); 
			groupViewHolder.tvSendNumber3= (TextView)convertView.findViewById(R.id.tvSendNumber3);
			groupViewHolder.tvStatus3= (TextView)convertView.findViewById(R.id.tvStatus3); 
			
			
			groupViewHolder.tvRemark3= (TextView)convertView.findViewById(R.id.tvRemark3); 
			
			groupViewHolder.llSendDate3= (LinearLayout)convertView.findViewById(R.id.llSendDate3); 
			groupViewHolder.llSendCompany3= (LinearLayout)convertView.findViewById(R.id.llSendCompany3); 
			groupViewHolder.llSendNumber3= (LinearLayout)convertView.findViewById(R.id.llSendNumber3); 
			
			
			// 商品清单
			groupViewHolder.rlCommodityList = convertView.findViewById(R.id.rlCommodityList);
			// Same holder-tag approach as the confirm button, so a click can work out which group
			// to expand or collapse.
			groupViewHolder.rlCommodityList.setTag(groupViewHolder);
			groupViewHolder.rlCommodityList.setOnClickListener(commodityListOnClickListener);
			// toggleButton for commodity list
			groupViewHolder.tbOpenClose = (ToggleButton)convertView.findViewById(R.id.tbOpenClose);
			
			convertView.setTag(groupViewHolder);
		}
		GroupViewHolder  groupViewHolder = (GroupViewHolder)convertView.getTag();
		
		LogisticsBillGroupItemVo groupItemVo = (LogisticsBillGroupItemVo)(internalListAdapter.getGroup(groupPosition));
		
		// 设置基本信息
		groupViewHolder.groupPosition = groupPosition;
		// These fields must be rewritten on every bind, because a recycled view may still carry
		// another group's position and bill.
		groupViewHolder.logisticsBillGroupItemVo = groupItemVo;
		// Keeps the toggle in step with the list's real expansion state, even on a recycled view.
		groupViewHolder.tbOpenClose.setChecked(isExpanded);
		
		//　以下设置　文本的 可视状态
		
		groupViewHolder.llWaitForOutBill.setVisibility(View.GONE);
		
		// All three sections are reset before one is shown, so a recycled row never shows two at
		// once. If no state flag matches, the row stays empty.
		groupViewHolder.llHaveCancel.setVisibility(View.GONE);
		
		groupViewHolder. llOutboundAndDeliver.setVisibility(View.GONE);  
		
		// 设置 字体显示内容  的可视状态
		if(groupItemVo.isForOutbound()){
			LogisticsBillFragmentWithBugs.this.debug("有待出库的商品");
			groupViewHolder.llWaitForOutBill.setVisibility(View.VISIBLE); // 显示 待出库
		}else  if(groupItemVo.isAfterOutbound()){ //  以后发出的货物
			
			groupViewHolder.llOutboundAndDeliver.setVisibility(View.VISIBLE);
			
			// Both header layouts start hidden, and at most one is revealed below.
			groupViewHolder.deliveryHeadLayout.setVisibility(View.GONE);
			groupViewHolder.waitingDeliveryHeadLayout.setVisibility(View.GONE);
			// 待发货
			if(groupItemVo.isHaveOutbound()){  
				// 标题显示处理
				if(isPreItemHaveOutbound( groupPosition,  internalListAdapter)){
					// Heading rule: the title shows only when the previous group is not in the
					// same state. For example, if groups 3, 4 and 5 are all waiting to ship, only
					// group 3 shows "待发货商品清单".
					groupViewHolder.tvOutTitle.setVisibility(View.GONE);
				} else {
					groupViewHolder.tvOutTitle.setVisibility(View.VISIBLE);
					ViewUtils.setText(groupViewHolder.tvOutTitle, "待发货商品清单");
				}
				groupViewHolder.waitingDeliveryHeadLayout.setVisibility(View.VISIBLE); // 待发货清单 相关参数的显示
				ViewUtils.setText(groupViewHolder.tvSendNumber, groupItemVo.getBillNum());
				ViewUtils.setText(groupViewHolder.tvOutStorageTimeDesc, groupItemVo.getOutStorageTimeDesc());
				
			}else if(groupItemVo.isDelivery()){
				groupViewHolder.deliveryHeadLayout.setVisibility(View.VISIBLE);
				// The confirm button is hidden by default. Only a shipped but not yet signed bill
				// turns it back on.
				groupViewHolder.btnConfirmDelivery.setVisibility(View.GONE);
				if(groupItemVo.isHaveDelivered()){  ///　已发货
					
					groupViewHolder.btnConfirmDelivery.setVisibility(View.VISIBLE);	
					
					// 标题显示处理
					if(isPreItemHaveDelivered( groupPosition,  internalListAdapter)){
						// Same one-heading-per-run rule, here for bills waiting for receipt.
						groupViewHolder.tvOutTitle.setVisibility(View.GONE);
					}else{
						groupViewHolder.tvOutTitle.setVisibility(View.VISIBLE);
						ViewUtils.setText(groupViewHolder.tvOutTitle, "待收货商品清单");
					}
					
				}else if(groupItemVo.isHaveSign()){
					
					// 标题显示处理
					if(isPreItemHaveSign( groupPosition,  internalListAdapter)){
						// Same one-heading-per-run rule, here for signed bills.
						groupViewHolder.tvOutTitle.setVisibility(View.GONE);
					}else{
						groupViewHolder.tvOutTitle.setVisibility(View.VISIBLE);
						ViewUtils.setText(groupViewHolder.tvOutTitle, "收货记录");
					}
				}
				
				// 显示物流信息
				if(groupItemVo.hasLogisticsInfo()){
					groupViewHolder.btnLogisticsInfo.setVisibility(View.VISIBLE);
					// Tagging the button with the bill tells logisticsInfoOnClickListener which
					// bill's tracking to open.
					groupViewHolder.btnLogisticsInfo.setTag(groupItemVo);
				}else{
					groupViewHolder.btnLogisticsInfo.setVisibility(View.GONE);
				}
						
				// These fields are filled for every shipped bill, whichever sub-state it is in,
				// using the "Desc" getters.
				ViewUtils.setText(groupViewHolder.tvSendDateDesc, groupItemVo.getSendDateDesc());
				//　物流公司
			if(groupItemVo.hasSendCompany()){
				groupViewHolder.llSendCompanyDesc.setVisibility(View.VISIBLE);
				ViewUtils.setText(groupViewHolder.tvSendCompanyDesc, groupItemVo.getSendCompanyDesc());
			}else{
				groupViewHolder.llSendCompanyDesc.setVisibility(View.GONE);
			}
					
					// 发货单号
			if(groupItemVo.hasSendNumber()){
				groupViewHolder.tvSendNumberDesc.setVisibility(View.VISIBLE);
				ViewUtils.setText(groupViewHolder.tvSendNumberDesc,groupItemVo.getSendNumberDesc());
			}else{
				groupViewHolder.tvSendNumberDesc.setVisibility(View.GONE);
			}
					// 出货单据号 
			ViewUtils.setText(groupViewHolder.tvBillNum2, groupItemVo.getBillNum());
					// 出货时间 
			ViewUtils.setText(groupViewHolder.tvOutStorageTimeDesc2, groupItemVo.getOutStorageTimeDesc());
					// 物流状态  
			ViewUtils.setText(groupViewHolder.tvStatus, groupItemVo.getStatusDesc());
				}	
		}else  if(groupItemVo.isHaveCancel()){ //  已取消
			// Cancelled bills use their own section, with separate views whose names end in 3.
			groupViewHolder.llHaveCancel.setVisibility(View.VISIBLE);
			
			// 设置标题
			if(isPreItemHaveCancel( groupPosition,  internalListAdapter)){
				// tvHaveCancel is the section heading. Like the other titles, it shows only for
				// the first of consecutive cancelled groups.
				groupViewHolder.tvHaveCancel.setVisibility(View.GONE);
			}else{
				groupViewHolder.tvHaveCancel.setVisibility(View.VISIBLE);
			}
			
			// 设置物流信息  
			groupViewHolder.llSendDate3.setVisibility(View.GONE);
			// These rows are reset first and revealed only when data exists, so a recycled row
			// cannot show the last group's date, company or number.
			groupViewHolder.llSendCompany3.setVisibility(View.GONE);
			groupViewHolder.llSendNumber3.setVisibility(View.GONE);
			//　出货单据号
			ViewUtils.setText(groupViewHolder.tvBillNum3, groupItemVo.getBillNum());
			// 　出货时间
			ViewUtils.setText(groupViewHolder.tvOutStorageTime3, groupItemVo.getOutStorageTimeDesc());
			// 物流状态  
			ViewUtils.setText(groupViewHolder.tvStatus3, groupItemVo.getStatusDesc());
			
			if(groupItemVo.hasLogisticsInfo()){
				// 发货时间 
				groupViewHolder.llSendDate3.setVisibility(View.VISIBLE);
				// Unlike the shipped section, this one uses getSendDateDesc2 and the plain
				// getSendCompany and getSendNumber getters.
				ViewUtils.setText(groupViewHolder.tvSendDate3, groupItemVo.getSendDateDesc2());
				// 物流信息
				if(groupItemVo.hasSendCompany()){
					groupViewHolder.llSendCompany3.setVisibility(View.VISIBLE);
					ViewUtils.setText(groupViewHolder.tvSendCompany3, groupItemVo.getSendCompany());
				}
				if(groupItemVo.hasSendNumber()){
					groupViewHolder.llSendNumber3.setVisibility(View.VISIBLE);
					ViewUtils.setText(groupViewHolder.tvSendNumber3, groupItemVo.getSendNumber());
				}
			}
			
			// 获取备注信息
			ViewUtils.setText(groupViewHolder.tvRemark3, groupItemVo.getRemark());
		}
		
		// The same view comes back whether it was newly inflated or recycled.
		return convertView;
	}

	
	
	/**
	 * 获取确认收货任务类
	 */
	@Override
	protected ConfirmDeliveryTask getConfirmDeliveryTask(){
		// A new task is made on each call, so orderDetailVo is never shared between two
		// confirmations.
		return new ConfirmDeliveryTaskWithUpdateOrder2();
	}
		
	/**
	 * 确认收货，成功后获取订单详情并发送订单更新广播。
	 */
	protected class ConfirmDeliveryTaskWithUpdateOrder2 extends ConfirmDeliveryTask{

		/**
		 * Written in doInBackground and read in onSuccessAction. It stays null if the base
		 * confirmation did not finish.
		 */
		private OrderDetailVo orderDetailVo;
		
		
		/**
		 *  确认收货的后台计算操作
		 */
		@Override
		protected boolean doInBackground() throws Exception {
			// The base confirmation must run first, so that the fetched order detail already
			// reflects the confirmed receipt.
			boolean finish =  super.doInBackground();
			if(finish){
				// orderNum is inherited from ConfirmDeliveryTask. The detail is fetched only when
				// the base step reported success.
				orderDetailVo = LogisticsBillFragmentWithBugs.this.getOrderManager().getOrderDetailVo(orderNum);
			}
			
			return finish; 
		}
		
		
		/**
		 * 发送订单更新广播
		 */
		@Override
		protected void onSuccessAction() {
			// Other screens listening for order updates receive the freshly loaded detail.
			LogisticsBillFragmentWithBugs.this.sendLocalBroadcastOrderUpdated(orderDetailVo);  // 操作成功之后，发送订单更新广播
		}
	}
	
}
