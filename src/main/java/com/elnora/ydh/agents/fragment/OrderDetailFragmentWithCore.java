/*
 * Shows the core of an order detail screen: status, order number, order total, an optional
 * discount and the amount to pay, with taps through to the operation log and the commodity list.
 * initViews looks up each section through a chain of protected init hooks, which subclasses
 * override to add or change sections, and it hides the receipt, invoice and logistics blocks.
 * doInBackgroundLoadData fetches the OrderDetailVo for the host activity's order number, and
 * toUpdateView then fills in status and prices. Most readers go through getModel(), so the
 * displayed values follow the model the base fragment holds, not only the argument passed in.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ObjectUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseOrderDetailActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.LogListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

/**
 * 订单价格部分和核心字段
 */
public class OrderDetailFragmentWithCore extends BaseSinglePageFragment{
	/**
	 * discountMoney is the whole discount row, which toUpdateViewPrice shows or hides;
	 * tvDiscountMoneyDesc holds its text.
	 */
	protected View discountMoney;
	protected View createOrderReceiptInfo;
	protected View createOrderInvoiceInfo;
	protected View rlCommodityList;
	protected TextView tvPriceDesc;
	protected LinearLayout content;
	protected TextView discountMoneyLabel;
	protected TextView tvDiscountMoneyDesc;
	protected TextView dealWithPriceLabel;
	protected TextView tvDealWithPrice;
	protected View logisticsInfo;
	private TextView tvDispalyStatusDesc;
	private TextView tvOrderNumDesc;
	
	@Override
	public int getLayoutId() {
		return R.layout.order_detail_fragment;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		content = (LinearLayout) findViewByIdExist(R.id.content);
		// The order of these hooks matters to subclasses, because each override calls super first
		// and then finds or inflates its own views; for example, the freight variant adds its row
		// inside initViewPrice.
		initViewStatus();
		initViewPrice();
		initViewCommodityList();
		initViewLogisticsInfo();
		
		initViewOperationLog();
		initViewCreateOrderReceiptInfo();
		initViewInvoiceInfo();
	}

	/**
	 *  初始化操作日志信息
	 */
	protected void initViewOperationLog() {
		View toLogListActivity = findViewByIdExist(R.id.toLogListActivity);
		toLogListActivity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception, such as a null model before the detail has loaded, is printed and
				// the tap does nothing.
				try {
					LogListActivity.toHere(getActivity(), 0, getOrderDetailVo().getLogListVo());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 点击订单商品列表
	 */
	protected void initViewCommodityList() {
		rlCommodityList = findViewByIdExist(R.id.rlCommodityList);
		rlCommodityList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The tap goes through onEvent under the name onClickCommodityList, and
				// onClickCommodityList is the hook subclasses override.
				onEvent(new Runnable() {
					@Override
					public void run() {
						onClickCommodityList(v);
					}
				}, "onClickCommodityList");
			}
		});
	}

	protected void initViewPrice() {
		initViewOrderPrice();
		initViewDiscountMoney();
		initViewDealWithPrice();
	}
	
	/**
	 * 订单金额
	 */
	protected void initViewOrderPrice() {
		tvPriceDesc = (TextView) findViewByIdExist(R.id.tvPriceDesc);
	}
	
	/**
	 * 订单状态
	 * 订单编号
	 */
	protected void initViewStatus() {
		tvDispalyStatusDesc = (TextView) findViewByIdExist(R.id.tvDispalyStatusDesc);
		tvOrderNumDesc = (TextView) findViewByIdExist(R.id.tvOrderNumDesc);
	}
	
	/**
	 * 优惠金额初始化
	 */
	protected void initViewDiscountMoney() {
		discountMoney = findViewByIdExist(R.id.discountMoney);
		discountMoneyLabel = (TextView) findViewByIdExist(R.id.discountMoneyLabel);
		tvDiscountMoneyDesc = (TextView) findViewByIdExist(R.id.tvDiscountMoneyDesc);
	}
	
	protected void initViewDealWithPrice() {
		dealWithPriceLabel = (TextView) findViewByIdExist(R.id.dealWithPriceLabel);
		tvDealWithPrice = (TextView) findViewByIdExist(R.id.tvDealWithPrice);
	}
	/**
	 * 发票信息，默认隐藏
	 */
	protected void initViewInvoiceInfo() {
		getAppManager().getSystemConfig().getSettings().getIsEnabledInvoice();
		// The invoice block is made non-clickable and hidden here, and the invoice-info subclass
		// decides later whether to fill it.
		createOrderInvoiceInfo = findViewByIdExist(R.id.create_order_invoice_info);
		createOrderInvoiceInfo.setClickable(false);
		createOrderInvoiceInfo.setVisibility(View.GONE);
	}

	/**
	 * 收货信息
	 */
	protected void initViewCreateOrderReceiptInfo() {
		TextView receivingInformation = (TextView) findViewByIdExist(R.id.receivingInformation);
		// Clearing the compound drawables removes any icon on the receiving-information label, and
		// the whole receipt block is then hidden.
		receivingInformation.setCompoundDrawables(null, null, null, null);
		createOrderReceiptInfo = findViewByIdExist(R.id.create_order_receipt_info);
		createOrderReceiptInfo.setClickable(false);
		createOrderReceiptInfo.setVisibility(View.GONE);
	}
	
	/**
	 * 物流信息
	 */
	protected void initViewLogisticsInfo() {
		logisticsInfo = findViewByIdExist(R.id.logisticsInfo_ref);
		logisticsInfo.setVisibility(View.GONE);
	}

	/**
	 * 商品列表
	 * @param v
	 */
	protected void onClickCommodityList(View v) {
		// Passes request code 1003 and the current order detail to the commodity list screen.
		Jumper.startCommodityListDetailVersionActivityForResult(getActivity(), 1003, getOrderDetailVo());
	}
	
	/**
	 * ========================初始化==========================
	 * ========================赋值逻辑===========================
	 */
	
	public Long getVersion(){
		// Stays null when there is no model or when reading the version throws, so callers must
		// handle null.
		Long version = null;
		try{
			version = getOrderDetailVo().getVersion();
		}catch(Exception e){
			e.printStackTrace();
		}
		return version;
	}
	
	public BaseOrderDetailActivity getOwnerActivity() {
		// The cast throws ClassCastException if the host is not a BaseOrderDetailActivity, and
		// getOrderNum relies on this cast.
		return (BaseOrderDetailActivity) getActivity();
	}
	
	public String getOrderNum(){
		return getOwnerActivity().getOrderNum();
	}
	
	@Override
	public Object doInBackgroundLoadData() {
		// Loads the detail by the order number held in the host activity; a null from the order
		// manager is returned as it is.
		OrderDetailVo orderDetailVo = getOrderManager().getOrderDetailVo(getOrderNum());
		return orderDetailVo;
	}
	
	public OrderDetailVo getOrderDetailVo(){
		return (OrderDetailVo) getModel();
	}

	protected CharSequence getDispalyStatusDesc(OrderDetailVo orderDetailVo) {
		return orderDetailVo.getDispalyStatus();
	}

	protected CharSequence getOrderNumDesc(OrderDetailVo orderDetailVo) {
		return orderDetailVo.getOrderNum();
	}
	
	protected void toUpdateViewPrice(OrderDetailVo orderDetailVo) {
		// Updates the order total first, then the discount row, then the payable amount; if any
		// step throws, the exception is printed and the remaining steps are skipped.
		try {
			toUpdateViewOrderPrice(orderDetailVo);
			// The discount row appears only for discount orders; otherwise GONE removes it from
			// the layout.
			if (orderDetailVo.isDiscountOrder()){
				discountMoney.setVisibility(View.VISIBLE);
				CharSequence discountMoneyDesc = orderDetailVo.getDiscountMoneyDesc(getActivity());
				ViewUtils.setText(tvDiscountMoneyDesc, discountMoneyDesc);
			}else{
				discountMoney.setVisibility(View.GONE);
			}
			toUpdateViewDealWithPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 金额修改
	 */
	protected void toUpdateViewOrderPrice(OrderDetailVo orderDetailVo){
		ViewUtils.setText(tvPriceDesc, orderDetailVo.getOrderPriceSumDesc(getActivity()));
	}
	
	
	protected void toUpdateViewDealWithPrice() {
		// Posted through runOnUiThreadSafety, and it reads the model when the runnable runs, not
		// the vo passed to toUpdateViewPrice.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvDealWithPrice, getOrderDetailVo().getDealWithPriceDesc(getActivity()));
			}
		});
	}
	
	@Override
	public void toUpdateView(Object data) {
		try{
			// If data is not an OrderDetailVo, the cast throws ClassCastException, which is caught
			// below, so nothing is updated.
			OrderDetailVo orderDetailVo = (OrderDetailVo) data;
			toUpdateViewStatus();
			toUpdateViewPrice(orderDetailVo);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	protected void toUpdateViewStatus() {
		// Reads the model, not toUpdateView's argument; subclasses can override
		// getDispalyStatusDesc and getOrderNumDesc to change the text.
		OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
		ViewUtils.setText(tvDispalyStatusDesc, getDispalyStatusDesc(orderDetailVo));
		ViewUtils.setText(tvOrderNumDesc, getOrderNumDesc(orderDetailVo));
	}
	
	protected LinearLayout.LayoutParams getLinearLayoutLayoutParams() {
		// Full width and wrap-content height, with the gap dimension as the left, top and right
		// margins and no bottom margin; with a gap of 8px the margins are 8, 8, 8 and 0.
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int gap = getResources().getDimensionPixelSize(R.dimen.gap);
		layoutParam.setMargins(gap, gap, gap, 0);
		return layoutParam;
	}

	/**
	 * 基础方法
	 */
	protected OrderDetailVo getOrderDetailVoNotNull(){
		// Passes the model and OrderDetailVo.class to ObjectUtils.getNotNull; subclasses read
		// status, order number and delivery date through this instead of getOrderDetailVo.
		return ObjectUtils.getNotNull(getOrderDetailVo(), OrderDetailVo.class);
	}
	
	protected String getCompanyName(){
		return getOrderDetailVoNotNull().getCompanyName();
	}
	
	
}
