/*
 * Detail screen for a sales-return order, built on the remark-capable order detail fragment.
 * initViews adds an action bar with cancel, receive-confirm and reminder buttons, plus a read-only
 * block of refund bank details. It also relabels the inherited price and status fields for
 * returns. Each toUpdateView call redraws the inherited parts, then the action bar from the passed
 * data, then the bank block from the current model. Cancel and receive-confirm run as background
 * tasks that call the order manager, broadcast the updated order, and replace the model and view
 * with the server's result.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

public class BaseSalesReturnOrderDetailFragment extends OrderDetailFragmentWithRemarkImprove {
    
    /**
     * Reads the price sum from the current model rather than from an argument, so getModel() must
     * already hold an OrderDetailVo.
     */
    protected void toUpdateViewPriceDesc() {
        
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                
                ViewUtils.setText(tvPriceDesc,
                        ((OrderDetailVo) getModel()).getOrderPriceSumDesc(getActivity()));
            }
        });
    }
    
    /**
     * The button views below are assigned in initViewActionBar and are used unguarded by
     * toUpdateViewActionBar, so the action bar must be built before any update.
     */
    private View cancelOrder;
    
    private LinearLayout saleReturnInfoContainer;
    private View salesReturnInfoLayout;
    private TextView tvOrderNumLabel;
    private TextView tvDispalyStatusLabel;
    
    /************************************************************
     * 退货银行信息
     ************************************************************/
    
    /**
     * 银行
     */
    private TextView bank;
    /**
     * 开户行
     */
    private TextView bankName;
    /**
     * 帐号
     */
    private TextView bankAccount;
    /**
     * 联系人
     */
    private TextView contactDesc;
    /**
     * 手机
     */
    private TextView mobile;
    /**
     * 箭头
     */
    private ImageView icArrow;
    
    private View orderDetailActionBar;
    
    private View receiveAffirm;
    
    protected View reminderOrder;
    
    @Override
    public void initViews() {
        
        super.initViews();
        initViewActionBar();
        initViewSalesReturnInfo();
    }
    
    /**
     * Inflates the refund bank section into its container. Clicks are disabled and the arrow is
     * hidden because this block only displays data.
     */
    private void initViewSalesReturnInfo() {
        
        saleReturnInfoContainer = (LinearLayout) findViewByIdExist(R.id.saleReturnInfoContainer);
        salesReturnInfoLayout = inflate(R.layout.sales_return_info);
        salesReturnInfoLayout.setClickable(false);
        saleReturnInfoContainer.addView(salesReturnInfoLayout, getLinearLayoutLayoutParams());
        
        bank = (TextView) salesReturnInfoLayout.findViewById(R.id.bank);
        bankName = (TextView) salesReturnInfoLayout.findViewById(R.id.bankName);
        bankAccount = (TextView) salesReturnInfoLayout.findViewById(R.id.bankAccount);
        contactDesc = (TextView) salesReturnInfoLayout.findViewById(R.id.contactDesc);
        mobile = (TextView) salesReturnInfoLayout.findViewById(R.id.mobile);
        
        icArrow = (ImageView) salesReturnInfoLayout.findViewById(R.id.icArrow);
        icArrow.setVisibility(View.GONE);
    }
    
    @Override
    public void toUpdateView(final Object data) {
        
        // The action bar uses the data passed in, while the bank block reads getModel() when its
        // Runnable runs, so it shows whatever model is current at that moment.
        super.toUpdateView(data);
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                
                OrderDetailVo orderDetailVo = (OrderDetailVo) data;
                toUpdateViewActionBar(orderDetailVo);
            }
        });
        
        // Each text field is filled straight from the order, one value per field.
        toUpdateViewSalesReturnInfo();
    }
    
    private void toUpdateViewSalesReturnInfo() {
        
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                
                OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
                Order order = orderDetailVo.getOrderNotNull();
                
                ViewUtils.setText(bank, order.getBank());
                ViewUtils.setText(bankName, order.getBankName());
                ViewUtils.setText(bankAccount, order.getBankAccount());
                ViewUtils.setText(contactDesc, order.getContact());
                ViewUtils.setText(mobile, order.getMobile());
            }
        });
    }
    
    // 应退金额
    @Override
    protected void initViewDealWithPrice() {
    
        // Replaces the inherited label text after the parent has built the row; the label reads as
        // the amount to refund.
        super.initViewDealWithPrice();
        dealWithPriceLabel.setText("应退金额");
    }
    
    // 审批价格
    @Override
    protected void initViewDiscountMoney() {
    
        // Same pattern as above; the discount label becomes the approved price.
        super.initViewDiscountMoney();
        discountMoneyLabel.setText("审批价格");
    }
    
    /**
     * Every button starts hidden, and the reminder hook runs before the type switch so that a
     * subclass showing it also affects the bar. Next process type 1 shows cancel, 4 shows
     * receive-confirm, and any other value shows neither. The bar is then shown if at least one of
     * the three buttons is visible. Example: type 4 makes receiveAffirm visible, so the bar
     * appears; type 2 leaves all three hidden here, so the bar stays GONE.
     */
    protected void toUpdateViewActionBar(OrderDetailVo orderDetailVo) {
        
        orderDetailActionBar.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);
        receiveAffirm.setVisibility(View.GONE);
        toUpdateViewReminderOrder();
        
        switch (orderDetailVo.getNextProcessType()) {
            // 取消订单
            case 1:
                cancelOrder.setVisibility(View.VISIBLE);
                break;
            // 确认收货
            case 4:
                receiveAffirm.setVisibility(View.VISIBLE);
                break;
        }
        
        View[] views = {cancelOrder, receiveAffirm, reminderOrder};
        for (int i = 0; i < views.length; i++) {
            if (views[i].getVisibility() == View.VISIBLE) {
                orderDetailActionBar.setVisibility(View.VISIBLE);
                break;
            }
        }
        
    }
    
    /**
     * Hook for subclasses; by default the reminder button is always hidden.
     */
    protected void toUpdateViewReminderOrder() {
        
        reminderOrder.setVisibility(View.GONE);
    }
    
    @Override
    protected void initViewStatus() {
        
        super.initViewStatus();
        // These label views are read here and overwritten with fixed texts in toUpdateViewStatus.
        tvDispalyStatusLabel = (TextView) findViewByIdExist(R.id.tvDispalyStatusLabel);
        tvOrderNumLabel = (TextView) findViewByIdExist(R.id.tvOrderNumLabel);
    }
    
    @Override
    protected void toUpdateViewStatus() {
        
        super.toUpdateViewStatus();
        // Fixed texts naming the return status and the return order number replace whatever the
        // parent wrote into these labels.
        ViewUtils.setText(tvDispalyStatusLabel, "退单状态");
        ViewUtils.setText(tvOrderNumLabel, "退货单号");
    }
    
    /******************************************************************************************************************************************************************************
     * 一些event
     ******************************************************************************************************************************************************************************/
    @SuppressWarnings("UnusedParameters")
    public void onClickCancleSalesReturnOrderAgent(View view) {

        // This method's name is passed as a string to AppHelper.addClickEventToView in
        // initViewActionBar, so renaming it means changing that string too.
        toCancleOrder();
    }

    @Override
    protected void executeTaskCancelOrder(String resion) {
        
        // The given reason becomes the remark that CancelOrderTask sends with the cancel request.
        executeTask(new CancelOrderTask(resion), new Void[0]);
    }
    
    protected void initViewActionBar() {
        
        // The bar is inflated into content first, because the button lookups below search the
        // fragment's views and would not find them otherwise.
        orderDetailActionBar = inflate(R.layout.order_detail_action_bar_sales_return);
        content.addView(orderDetailActionBar);
        
        reminderOrder = findViewByIdExist(R.id.reminderOrder);
        
        cancelOrder = findViewByIdExist(R.id.cancelOrder);
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), cancelOrder,
                "onClickCancleSalesReturnOrderAgent");
        
        // 确认收货
        receiveAffirm = findViewByIdExist(R.id.receiveAffirm);
        // Receive-confirm starts its task directly on click, with no confirmation step in this
        // class.
        receiveAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                debug("onClickReceiveAffirm");
                executeTask(new ReceiveAffirmTask(), new Void[0]);
            }
        });
        
    }
    
    /**
     * Sends the order number and version to confirm receipt. The result kept from the background
     * step is what onSuccessAction broadcasts and shows.
     */
    private class ReceiveAffirmTask extends BaseFragmentWithTaskCache.BaseActionTask {
        
        private OrderDetailVo orderDetailVo;
        
        @Override
        protected boolean doInBackground() throws Exception {
            
            orderDetailVo = getOrderManager().receiveAffirm(getOrderNum(), getVersion());
            return true;
        }
        
        @Override
        protected int getActionRes() {
            
            return R.string.receiveAffirmSalesReturn;
        }
        
        @Override
        protected void onSuccessAction() {
            
            debug("确认收到退货成功");
            sendLocalBroadcastOrderUpdated(orderDetailVo);
            toUpdateModelAndView(orderDetailVo);
        }
    }
    
    /**
     * Cancels the return with the given remark, using the order number and version. It then
     * broadcasts and shows the OrderDetailVo returned from the server.
     */
    private class CancelOrderTask extends BaseFragmentWithTaskCache.BaseActionTask {
        private OrderDetailVo orderDetailVo;
        private String remark;
        public CancelOrderTask(String remark) {
            this.remark = remark;
        }
        
        @Override
        protected boolean doInBackground() throws Exception {
            
            orderDetailVo = getOrderManager().cannelOrder(getOrderNum(), getVersion(), remark);
            return true;
        }
        
        @Override
        protected int getActionRes() {
            
            return R.string.cancelOrderSalesReturn;
        }
        
        @Override
        protected void onSuccessAction() {
            
            debug("取消退货单成功");
            sendLocalBroadcastOrderUpdated(orderDetailVo);
            toUpdateModelAndView(orderDetailVo);
        }
    }
    
    /**
     * Fills three price areas in order: goods total, approved amount, and refund amount. The
     * approved amount is shown only for sales returns. Everything sits in one try block, so an
     * exception in an earlier step skips the later ones and is only printed.
     */
    @Override
    protected void toUpdateViewPrice(OrderDetailVo orderDetailVo) {
    
        debug("toUpdateViewPrice");
        try {
        // 商品价格
        debug("商品价格");
        toUpdateViewPriceDesc();
        
        // 审批金额
        // 审批价格
        debug("审批金额");
        if (orderDetailVo.isSalesReturn()) {
            discountMoney.setVisibility(View.VISIBLE);
            CharSequence discountMoneyDesc = orderDetailVo.getDiscountMoneyDesc(getActivity());
            ViewUtils.setText(tvDiscountMoneyDesc, discountMoneyDesc);
        } else {
            discountMoney.setVisibility(View.GONE);
        }
        
        // 应退金额
        debug("应退金额");
        ViewUtils.setText(tvDealWithPrice, orderDetailVo.getActualMoneyDesc(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
