/*
 * Fills in an order detail screen by overriding the section hooks of
 * OrderDetailFragmentWithCacheData. Each initViewX method registers the ids of one section through
 * holdView. The matching toUpdateViewX method copies values from the current OrderDetailVo into
 * those views and shows or hides optional rows depending on flags of the order or the app
 * settings. Click handlers pass the order, or part of it, to other activities, or start network
 * tasks. Two event-bus handlers keep the screen in step: one reloads the whole order after an
 * update, and the other appends a newly added payment record.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.GiftListActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.LogListActivity;
import com.elnora.ydh.agents.LogisticsBillActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.RemarkListActivity;
import com.elnora.ydh.agents.activity.OrderStatusDetailActivity;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.event.OrderUpdateEvent;
import com.elnora.ydh.agents.event.PaymentrecordsAddEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVoUtils;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;
import com.elnora.ydh.agents.task.BaseGetKuaidiVoTask;
import com.elnora.ydh.agents.task.BuyAgainTask;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.inject.Inject;

import org.springframework.util.CollectionUtils;

public class OrderDetailFragment3 extends OrderDetailFragmentWithCacheData {

	@Inject
	AppContext appContext;
	
	private View orderDetailFragmentInvoiceInfo;
	
	@Override
	public void initViews() {
		// Dependency injection runs first so that appContext is set before any view setup.
		// ButterKnife runs last, once getView() holds the inflated layout, to bind
		// tvAttachmentSizeDesc and the attachment click.
		Injector.inject(this);
		initViewHolder();
		super.initViews();
		ButterKnife.inject(this,getView());
	}
	
	@InjectView(R.id.tvAttachmentSizeDesc)TextView tvAttachmentSizeDesc;
	@OnClick(R.id.orderDetailFragmentAttachment)
	public void onClickOrderDetailFragmentAttachment(View v){
		Jumper.startOrderAttachmentActivity(getActivity(),getOrderDetailVo());
	}
	
	Button btnBuyAgain;
	@Override
	protected void initViewActionBar() {
		super.initViewActionBar();
		// This needs orderDetailActionBar and actionButtons, so it must come after the superclass
		// has built the action bar. The click is registered by the method name "onClickBuyAgain",
		// so that method must keep its name and its View parameter.
		btnBuyAgain = (Button) orderDetailActionBar.findViewById(R.id.btnBuyAgain);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnBuyAgain, "onClickBuyAgain");
		actionButtons.add(btnBuyAgain);
	}
	
	public void onClickBuyAgain(View v){
		executeNetTask(new BuyAgainTask(getBaseActivity(), getOrderDetailVo().getOrderNotNull()));
	}


    @Override
    protected void initViewPrice() {
        holdView(R.id.tvDealWithPriceDesc);
        holdView(R.id.tvOrderPriceSumDesc);

        holdView(R.id.tvSubtractMoneyDesc);

        holdView(R.id.tvFreightDesc);
        holdView(R.id.freightLayout);

        holdView(R.id.tvDiscountMoneyDesc);

        holdView(R.id.rlSubtractMoneyDesc);

        holdView(R.id.rlDiscountMoneyDesc);
    }
	
	
	
	@Override
	protected void toUpdateViewPrice(OrderDetailVo model) {
		// The two total rows are always bound. Each optional row that follows (subtraction,
		// freight, discount) is shown and bound only when its flag is true, so a hidden row is
		// never filled.
		bindTextViewWithArgs(R.id.tvDealWithPriceDesc, true);
		bindTextViewWithArgs(R.id.tvOrderPriceSumDesc, true);
		
		boolean hasSubtractMoney = model.hasSubtractMoney();
		ViewUtils.showView(viewHolder.rlSubtractMoneyDesc, hasSubtractMoney);
		if(hasSubtractMoney){
			bindTextViewWithArgs(R.id.tvSubtractMoneyDesc, true);
		}
		
		boolean isOrderFreight = isOrderFreight();
		ViewUtils.showView(viewHolder.freightLayout, isOrderFreight);
		if(isOrderFreight){
			bindTextViewWithArgs(R.id.tvFreightDesc, true);
		}
		
		boolean discountOrder = model.isDiscountOrder();
		ViewUtils.showView(viewHolder.rlDiscountMoneyDesc, discountOrder);
		if(discountOrder){
			bindTextViewWithArgs(R.id.tvDiscountMoneyDesc, true);
		}
	}
	
	
	@Override
	protected boolean isOrderFreight() {
		boolean isOrderFreight = false;
		// Any exception from the settings chain is logged and treated as false. That hides the
		// freight row instead of breaking the price section.
		try {
			isOrderFreight = getAppManager().getSystemConfig().getSettings().isOrderFreightBoolean();
		} catch (Exception e) {
			error("isOrderFreight", e);
		}
		return isOrderFreight;
	}
	
	@Override
	protected void initViewLogisticsBill() {
		holdView(R.id.llOrderDetailFragmentOutboundShipmentRecords);
		holdView(R.id.orderDetailFragmentOutboundShipmentRecords);
		holdView(R.id.tvOutStorageStatusNameAndDeliverStatusName);
		holdView(R.id.logisticsInfo);
		holdView(R.id.btnLogisticsInfo);
		holdView(R.id.tvSendCompanyDesc);
		holdView(R.id.tvSendNumberDesc);
		holdView(R.id.tvSendDateDesc1);
	}
	
	public void onClickOrderDetailFragmentOutboundShipmentRecords(View v){
		onClickOrderDetailOutboundDeliveryRecordItem(v);
	}
	

	public void onClickBtnLogisticsInfo(View v) {
		// Three guards run in turn: no first deliver bill, a blank company code, or a blank
		// tracking number each show a toast and stop. The lookup task starts only when all three
		// are present.
		LogisticsBillGroupItemVo groupItem = getOrderDetailVo().getFirstDeliverBill();
		if(groupItem == null){
			toShowToast("物流信息缺失");
			return ;
		}
		String sendCompanyCode = groupItem.getSendCompanyCode();
		if(!StringUtils.hasText(sendCompanyCode)){
			toShowToast("物流公司编号缺失");
			return ;
		}
		
		String sendNumber = groupItem.getSendNumber();
		if(!StringUtils.hasText(sendNumber)){
			toShowToast("物流单号缺失");
			return ;
		}
		
		//开始查询物流信息
		GetKuaidiVoTask task = new GetKuaidiVoTask();
		task.groupItem = groupItem;
		executeNetTask(task);
	}
	
	/**
	 * Builds the base tracking-lookup task with the enclosing fragment's activity. It adds nothing
	 * else of its own.
	 */
	private class GetKuaidiVoTask extends BaseGetKuaidiVoTask{

		public GetKuaidiVoTask() {
			super(OrderDetailFragment3.this.getBaseActivity());
		}
	}

	@Override
	protected void toUpdateViewLogisticsBill() {
		boolean hasOutboundShipmentProcess = hasOutboundShipmentProcess();
		debug("hasOutboundShipmentProcess={}",hasOutboundShipmentProcess);
		// The shipment block, and the first-bill rows inside it, depend on the outbound-shipment
		// setting. The tracking button below does not: it depends only on whether a send company
		// code exists, so it can show even while the block is hidden.
		ViewUtils.showView(viewHolder.llOrderDetailFragmentOutboundShipmentRecords, hasOutboundShipmentProcess);
		if(hasOutboundShipmentProcess){
			bindView(R.id.tvOutStorageStatusNameAndDeliverStatusName);
			
			//第一条物流信息
			boolean hasLogisticsInfo = hasLogisticsInfo();
			ViewUtils.showView(viewHolder.logisticsInfo, hasLogisticsInfo);
			if(hasLogisticsInfo){
				bindTextViewWithArgs(R.id.tvSendCompanyDesc, true);
				bindTextViewWithArgs(R.id.tvSendNumberDesc, true);
				bindTextViewWithArgs(R.id.tvSendDateDesc1, true);
			}
		}
		
		boolean isSendCompanyCodeExist = OrderDetailVoUtils.isSendCompanyCodeExist(getOrderDetailVo());
		ViewUtils.showView(viewHolder.btnLogisticsInfo, isSendCompanyCodeExist);
	}
	
	
	private boolean hasLogisticsInfo(){
		return getOrderDetailVo().hasLogisticsInfo();
	}
	
	private boolean hasOutboundShipmentProcess(){
		return AppHelper.hasOutboundShipmentProcess(getActivity());
	}

	@Override
	protected void initViewPaymentrecords() {
		holdView(R.id.btnAddPaymentrecords1);

		holdView(R.id.orderDetailFragmentPaymentrecords);
		
		holdView(R.id.tvPaidStatusDesc);
		
		holdView(R.id.rlPaid);
		
		holdView(R.id.tvObligationDesc);
	}
	
	
	public void onClickBtnAddPaymentrecords1(View v){
		PaymentrecordsVo vo = getOrderDetailVo().getPaymentrecordsVo();
		
		toAddPaymentrecordsActivityFromOrderDetail(vo);
	}
	
	public void onClickOrderDetailFragmentPaymentrecords(View v){
		PaymentrecordsVo vo = getPaymentrecordsVo();
		
		jumpToPaymentrecordsActivity(vo);
	}
	
	
	
	
	@Override
	protected void toUpdateViewPaymentrecords() {
		bindTextView(R.id.tvPaidStatusDesc);
		
		// The unpaid row rlPaid is visible only when the order is not paid.
		boolean isPaid = getOrderDetailVo().isPaid();
		ViewUtils.showView(viewHolder.rlPaid, !isPaid);
		
		// This call reaches the override below, which replaces the bound text with the computed
		// outstanding amount.
		bindTextView(R.id.tvObligationDesc);
		
		if(!isPaid){
			bindTextView(R.id.tvPaidStatusDesc);
		}
	}

	@Override
	protected void bindTextView(int id) {
		super.bindTextView(id);
		// For the obligation view, the text bound by the superclass is overwritten with order
		// money minus paid money. BigDecimal.valueOf works on the decimal strings of the doubles.
		// For example, 100.5 and 30.2 give "70.3", while 50.0 and 60.0 give "-10.0". Any
		// exception, such as missing payment data, shows 0 instead.
		if (id == R.id.tvObligationDesc) {
			TextView tvDesc = (TextView) findViewById(R.id.tvObligationDesc);
			try {
				PaymentrecordsVo pvo = getPaymentrecordsVo();
				double orderMoney = pvo.getPaidMoneyVo().getOrderMoney();
				double paidMoney = pvo.getPaidMoneyVo().getPaidMoney();
				tvDesc.setText("待付款 : " + BigDecimal.valueOf(orderMoney).subtract(BigDecimal.valueOf(paidMoney)).toPlainString());
			} catch (Exception e) {
				e.printStackTrace();
				tvDesc.setText("待付款 : " + 0);
			}
		}
	}

	@Deprecated
	@Override
	protected void toUpdateViewPaymentrecordsAction() {
	}
	
	
	@Override
	protected void initViewStatus() {
		holdView(R.id.orderDetailFragmentOrderStatus);
		
		holdView(R.id.btnReminderOrder);
		
		
		holdView(R.id.tvDispalyStatus);
		holdView(R.id.tvOrderNumDesc1);
		holdView(R.id.tvCreateTimeDesc1);
	}


	public void onClickOrderDetailFragmentOrderStatus(View v){
		getAppContext().setCurrentOrder(getOrderDetailVo());
		OrderStatusDetailActivity.start(getActivity());
	}
	
	
	public void onClickBtnReminderOrder(View v) {
		onClickReminderOrder(v);
		
	}


	@Override
	protected void initViewActionBarReminderOrder() {
		// The reminder action in the action bar stays hidden on this screen, and the matching
		// update hook below is empty, so nothing ever shows it again.
		reminderOrder = findViewByIdExist(R.id.reminderOrder);

		reminderOrder.setVisibility(View.GONE);
	}
	
	@Override
	protected void toUpdateViewActionBarReminderOrder() {
	}
	
	@Deprecated
	@Override
	protected void initViewActionBarAddPaymentrecords() {
		btnAddPaymentrecords = (Button) findViewByIdExist(R.id.btnAddPaymentrecords);
		
		btnAddPaymentrecords.setVisibility(View.GONE);
	}
	
	
	
	
	
	@Override
	protected void toUpdateViewStatus() {
		bindView(R.id.tvDispalyStatus);
		bindView(R.id.tvOrderNumDesc1);
		bindView(R.id.tvCreateTimeDesc1);
	}
	@Override
	protected void toUpdateViewActionBarBtnCopyOrder() {
		// The copy-order button is hidden again on every update.
		btnCopyOrder.setVisibility(View.GONE);
	}
	
	@Override
	public void toUpdateView(Object model) {
		
		OrderDetailVo orderDetailVo = getOrderDetailVo();
		// The context is set on the order before the superclass update runs, so the section
		// bindings triggered from there see it. The commodity count and the attachment size are
		// then refreshed explicitly afterwards.
		orderDetailVo.setContext(getAppContext());
		
		super.toUpdateView(model);
		
		
		toUpdateViewCommodityList();
		
		toUpdateViewAttachment();
	}
	
	
	private void toUpdateViewAttachment(){
		
		// Shows the attachment size description in the view bound by ButterKnife in initViews.
		ViewUtils.setText(tvAttachmentSizeDesc, OrderDetailVoUtils.getAttachmentSizeDesc(getOrderDetailVo()));
	}

	@Override
	protected void initViewCommodityList() {
		holdView(R.id.orderDetailFragmentCommodityList);
		holdView(R.id.tvCommodityListCountDesc);
	}
	
	public void onClickOrderDetailFragmentCommodityList(View v){
		onClickCommodityList(v);
	}
	
	protected void toUpdateViewCommodityList() {
		bindView(R.id.tvCommodityListCountDesc);
	}

	@Override
	protected void initViewGift() {
		holdView(R.id.orderDetailFragmentGift);
		holdView(R.id.tvGiftListCountDesc);
	}
	
	public void onClickOrderDetailFragmentGift(View v){
		ArrayList promotionGifts = getOrderDetailVo().getPromotionGifts();
		GiftListActivity.toHere(getActivity(), promotionGifts);
	}
	
	@Override
	protected void toUpdateViewGift() {
		bindView(R.id.tvGiftListCountDesc);
	}

	@Override
	protected void initViewDeliveryDate() {
		holdView(R.id.tvDeliveryDateDesc);	
	}

	@Override
	protected void toUpdateViewDeliveryDate() {
		bindView(R.id.tvDeliveryDateDesc);
	}

	@Override
	protected void initViewRemarkInfo() {
		holdView(R.id.orderDetailFragmentRemarkInfo);
		
		holdView(R.id.tvRemarkSizeDesc);
		
		holdView(R.id.tvRemarkContent);
		
		holdView(R.id.llRemark);
		
		holdView(R.id.tvRemarkOperator);
		
		holdView(R.id.tvRemarkCreateTimeDesc);
		
	}
	
	public void onClickOrderDetailFragmentRemarkInfo(View v){
		getAppContext().setCurrentOrder(getOrderDetailVo());
		RemarkListActivity.start(getActivity(),0, getOrderDetailVo().getRemarkListVo());
	}
	
	
	protected boolean isRemarkExist(){
		boolean isExist = false;
		try {
			// A missing remark list or item list throws inside the try, which yields false and
			// hides the remark row.
			isExist = !CollectionUtils.isEmpty(getOrderDetailVo().getRemarkListVo().getItemList());
		} catch (Exception e) {
			error("发生异常", e);
		}
		return isExist;
	}
	
	@Override
	protected void toUpdateViewRemarkInfo() {
		bindView(R.id.tvRemarkSizeDesc);
		
		boolean remarkExist = isRemarkExist();
		
		ViewUtils.showView(viewHolder.llRemark, remarkExist);
		if(remarkExist){
			bindView(R.id.tvRemarkContent);
			bindView(R.id.tvRemarkOperator);
			bindView(R.id.tvRemarkCreateTimeDesc);
		}
	}

	@Override
	protected void initViewLogisticsInfo() {
	}
	
	
	@Override
	protected void toUpdateViewLogisticsInfo() {
		
	}
	
	
	
	@Override
	protected void initViewCreateOrderReceiptInfo() {
		holdView(R.id.orderDetailFragmentReceiptInfo);
		
		holdView(R.id.tvContact);
		holdView(R.id.tvPhoneDesc);
		holdView(R.id.tvAddress);

		holdView(R.id.tvAddressLabel);
		holdView(R.id.llAddressLabel);
	}
	
	
	@Override
	protected void toUpdateViewReceiptInfo(OrderDetailVo model) {
		
		bindView(R.id.tvContact);
		bindTextViewWithArgs(R.id.tvPhoneDesc, true);
		bindView(R.id.tvAddress);
		
		
		// The label row is shown only when the order has an address label, and its text is set
		// only in that case.
		boolean addressLabelExist = OrderDetailVoUtils.isAddressLabelExist(model);
		ViewUtils.showView(viewHolder.llAddressLabel, addressLabelExist);
		if(addressLabelExist){
			ViewUtils.setText(viewHolder.tvAddressLabel, OrderDetailVoUtils.getAddressLabel(model));
		}
	}

	@Override
	protected void initViewInvoiceInfo() {
		// The invoice block is also kept in this field so that its visibility can be set directly
		// in toUpdateViewInvoiceInfo.
		orderDetailFragmentInvoiceInfo = findViewById(R.id.orderDetailFragmentInvoiceInfo);
		
		holdView(R.id.llInvoice);
		holdView(R.id.llInvoiceAddedTax);
		holdView(R.id.orderDetailFragmentInvoiceInfo);
		holdView(R.id.tvInvoiceTypeDesc);
		holdView(R.id.tvInvoiceDesc1);
		holdView(R.id.tvInvoiceContentDesc1);
		holdView(R.id.tvBankNameDesc);
		holdView(R.id.tvBankAccountDesc);
		holdView(R.id.tvTaxNumDesc1);
	}

	@Override
	public void toUpdateViewInvoiceInfo() {
		boolean isInvoiceNeed = getOrderDetailVo().isInvoiceNeed();
		// When an invoice is needed, both llInvoice and the block are shown. Bank name, account
		// and tax number are bound only for an added-tax invoice. Otherwise the whole block is set
		// to GONE.
		ViewUtils.showView(viewHolder.llInvoice, isInvoiceNeed);
		if(isInvoiceNeed){
			orderDetailFragmentInvoiceInfo.setVisibility(View.VISIBLE);
			bindView(R.id.tvInvoiceTypeDesc);
			bindView(R.id.tvInvoiceDesc1);
			bindView(R.id.tvInvoiceContentDesc1);
			boolean isInvoiceAddedTax = getOrderDetailVo().isInvoiceAddedTax();
			ViewUtils.showView(viewHolder.llInvoiceAddedTax, isInvoiceAddedTax);
			if(isInvoiceAddedTax){
				bindView(R.id.tvBankNameDesc);
				bindView(R.id.tvBankAccountDesc);
				bindView(R.id.tvTaxNumDesc1);
			}
		}else{
			orderDetailFragmentInvoiceInfo.setVisibility(View.GONE);
		}
		
	}
	

	
	@Override
	protected void initViewOperationLog() {
		holdView(R.id.orderDetailFragmentOperationLog);
	}
	
	public void onClickOrderDetailFragmentOperationLog(View v){
		LogListActivity.toHere(getActivity(), 0, getOrderDetailVo().getLogListVo());
	}
	
	
	/**
	 * On success, posts an OrderUpdateEvent carrying the current orderDetailVo. The
	 * OrderUpdateEvent handler in this fragment then reloads the model and view.
	 */
	private class MyReceiveAffirmTask extends ReceiveAffirmTask{
		@Override
		protected void onSuccessAction() {
			OrderUpdateEvent event = new OrderUpdateEvent();
			event.setData(orderDetailVo);
			postEvent(event);
		}
		
	}
	
	@Override
	protected void onClickReceiveAffirm(View v) {
		
		// With outbound shipment enabled, receipt is handled on the logistics bill screen with all
		// of the order's bills. Otherwise a confirm dialog asks first, and OK runs the receipt
		// task before closing the dialog.
		if(hasOutboundShipmentProcess()){
			LogisticsBillActivity.toHereFromFragment(this,getAllLogisticsBillVo());
		}else{
			ConfirmDialogFragment.show(getChildFragmentManager(), "是否确认收货？", new ConfirmDialogFragment.OnConfirmDialogListener() {
				@Override
				public void onOK(ConfirmDialogFragment dialog) {
					executeTask(new MyReceiveAffirmTask());
					
					dialog.dismiss();
				}
			});
		}
	}
	@Override
	protected void toUpdateViewReceiveAffirm() {
		// The receive button follows the same split. With outbound shipment it shows while some
		// record is not yet confirmed received. Without it, it shows when the next process step is
		// receipt confirmation.
		if(hasOutboundShipmentProcess()){
			if(hasRecordNotReceiveAffirm()){
				receiveAffirm.setVisibility(View.VISIBLE);
			}else{
				receiveAffirm.setVisibility(View.GONE);
			}
		}else{
			if(isNextProcessReceiveAffirm()){
				receiveAffirm.setVisibility(View.VISIBLE);
			}else{
				receiveAffirm.setVisibility(View.GONE);
			}	
		}
	}
	
	
	@Override
	protected boolean isWithEventBus() {
		return true;
	}
	
	/**
	 * Replaces the model with the order carried by the event and refreshes the whole view on the
	 * main thread.
	 */
	public void onEventMainThread(OrderUpdateEvent event) {
		logger.debug("收到订单更新事件 - onEventMainThread({})",event);
		toUpdateModelAndView(event.getData());

	}
	
	@Override
	public Object doInBackgroundLoadData() {
		return super.doInBackgroundLoadData();
	}
	
	public void onEventMainThread(PaymentrecordsAddEvent event) {
		debug("接收到新的付款记录 - onEventMainThread({})",event);
		PaymentDetailVo data = event.getData();
		// The model must be an OrderDetailVo, or the cast throws. If the order has no payment
		// records yet, a new PaymentrecordsVo is created and attached to it. In either case only
		// the payment section is refreshed, not the whole screen.
		OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
		PaymentrecordsVo paymentrecordsVo = orderDetailVo.getPaymentrecordsVo();
		if(paymentrecordsVo != null){
			paymentrecordsVo.addItem(data);
			
			toUpdateViewPaymentrecords();
		}else{
			paymentrecordsVo = new PaymentrecordsVo();
			paymentrecordsVo.addItem(data);
			orderDetailVo.setPaymentrecordsVo(paymentrecordsVo);
			toUpdateViewPaymentrecords();
		}
	}
	
}
