/*
 * Shows a corporate order's detail screen. The model comes from the host activity's
 * CorpOrderDetailVo, from the per-order cache, or from doInBackgroundLoadData, and is rendered as
 * receipt info, status, logistics and an action bar. The action bar's audit, send-back,
 * partial-outbound and cancel buttons are shown or hidden from the order's nextProcessType, status
 * and outbound/delivery status text. Each button either runs a background task or opens another
 * activity. Send-back results go straight to toUpdateModelAndView, while audit results are
 * broadcast, and OrderUpdateEvent on the event bus also feeds toUpdateModelAndView.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.ContentDialogFragment;
import com.elnora.ydh.agents.event.OrderUpdateEvent;
import com.elnora.ydh.agents.fragment.OrderDetailFragmentWithBase;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVoUtils;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;
import com.elnora.ydh.corp.CorpLogisticsBillActivity;
import com.elnora.ydh.corp.CorpOrderDetailActivity;
import com.elnora.ydh.corp.CorpPaymentrecordsActivity;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;
import com.elnora.ydh.corp.o.vo.SendBackFormVo;

import java.io.Serializable;

public class CorpOrderDetailFragment extends OrderDetailFragmentWithBase {

    /**
     * Set by the view injector in onCreateView and cleared in onDestroyView, so it is null outside
     * that window.
     */
    @InjectView(R.id.rlAttachment)
    RelativeLayout rlAttachment;

    @OnClick(R.id.rlAttachment)
    void onClickAttachment(View v) {
        // Passes the current model, so this depends on the model having been loaded first.
        Jumper.startOrderAttachmentActivity(getActivity(), getOrderDetailVo());
    }

    /**
     * Restores only when the cache holds an entry for this order number. The cached copy is shown
     * at once, then LoadDataQuietTask refreshes it from the network. With no cache entry this
     * method does nothing.
     */
    @Override
    protected void onInitModel() {
        // 缓存恢复订单详细数据
        CorpOrderDetailVo corpOrderDetailVo = getAppManager().getCacheOrder(getOrderNum(), CorpOrderDetailVo.class);
        if (corpOrderDetailVo != null) {
            showContent();
            toUpdateModelAndView(corpOrderDetailVo);
            executeNetTask(new LoadDataQuietTask());
            debug("恢复订单详细数据完成");
        }
    }

    @Override
    protected void onSaveModel() {
        // 缓存保存订单详细数据
        getAppManager().setCacheOrder(getOrderNum(), (Serializable) getModel());
        debug("缓存订单详细数据完成");
    }

    @Override
    public void initInject() {
        super.initInject();

        // Runs after the base injection; toUpdateViewReceiptInfo later reads
        // viewHolder.tvAddressLabel from this holder.
        initViewHolder();
    }

    @Override
    protected void initViewCreateOrderReceiptInfo() {
        super.initViewCreateOrderReceiptInfo();
        // Registers the label so it can be reached as viewHolder.tvAddressLabel.
        holdView(R.id.tvAddressLabel);
    }

    /**
     * Replaces the base receipt rendering. The address label is made visible, and given its text,
     * only when OrderDetailVoUtils reports that one exists; otherwise it is hidden.
     */
    @Override
    protected void toUpdateViewReceiptInfo(OrderDetailVo orderDetailVo) {

        ViewUtils.setText(tvContactDesc, orderDetailVo.getContactDesc(getActivity()));
        ViewUtils.setText(tvPhoneDesc, orderDetailVo.getPhoneDesc(getActivity()));
        ViewUtils.setText(tvAddress, orderDetailVo.getAddress());

        boolean isAddressLabelExist = OrderDetailVoUtils.isAddressLabelExist(orderDetailVo);
        ViewUtils.showView(viewHolder.tvAddressLabel, isAddressLabelExist);
        if (isAddressLabelExist) {
            ViewUtils.setText(viewHolder.tvAddressLabel, OrderDetailVoUtils.getAddressLabel(orderDetailVo));
        }

    }

    /**
     * Inflates the action bar from getActionBarLayoutId and appends it to content, then looks its
     * buttons up inside it. The send-back listener is set once here. The audit and
     * partial-outbound listeners depend on order data, so toUpdateViewActionBar sets them.
     */
    @Override
    protected void initViewActionBar() {
        orderDetailActionBar = inflate(getActionBarLayoutId());
        content.addView(orderDetailActionBar);
        btnAudit = (Button) orderDetailActionBar.findViewById(R.id.btnAudit);
        btnSendBack = (Button) orderDetailActionBar.findViewById(R.id.btnSendBack);
        checkOrderPartOut = (Button) orderDetailActionBar.findViewById(R.id.checkOrderPartOut);
        btnSendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 自定义埋点-退回按钮
                AppHelper.logAndEvent(logger, getElnoraAnalytics(), "onClickCorpOrderSendBack");
                // The dialog collects a remark. validate() may throw, in which case its message is
                // toasted and the dialog stays open. The task is queued, and the dialog dismissed,
                // only when validation passes.
                ContentDialogFragment.show(getChildFragmentManager(), "订单退回备注", null, new ContentDialogFragment
                        .OnContentConfirmListener() {
                    @Override
                    public void onContentConfirm(ContentDialogFragment contentDialogFragment, String content) {
                        try {
                            SendBackFormVo sendBackFormVo = new SendBackFormVo();
                            sendBackFormVo.setRemark(content);
                            sendBackFormVo.setCorpOrderDetailVo(getCorpOrderDetailVo());
                            sendBackFormVo.validate();
                            SendBackTask sendBackTask = new SendBackTask(sendBackFormVo);
                            executeTask(sendBackTask);
                            contentDialogFragment.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            toShowToast(e.getMessage());
                        }
                    }
                });
            }
        });
        // 初始化取消订单按钮
        initViewCancelOrder();
    }

    /**
     * Reports an analytics event, then hands the click to the base onClickCancleOrderAgent.
     */
    private void initViewCancelOrder() {

        cancelOrder = findViewByIdExist(R.id.cancelOrder);
        cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logger.debug("onClickCancleOrderCorp");
                getElnoraAnalytics().onEvent("onClickCancleOrderCorp");
                onClickCancleOrderAgent(view);
            }
        });
    }

    @Override
    protected void toUpdateViewActionBar(final OrderDetailVo orderDetailVo) {

        // View changes are posted through runOnUiThreadSafety so they run on the UI thread.
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                int nextProcessType = orderDetailVo.getNextProcessType();
                int status = orderDetailVo.getStatus();
                // The partial-outbound button appears only when the combined status text is
                // exactly this literal. Tapping it opens the logistics bill list.
                if (orderDetailVo.getOutStorageStatusNameAndDeliverStatusName().equals("部分出库/待发货")) {
                    checkOrderPartOut.setVisibility(View.VISIBLE);
                    checkOrderPartOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 自定义埋点
                            AppHelper.logAndEvent(logger, getElnoraAnalytics(), "onClickCorpOrderAudit");
                            onClickOrderDetailOutboundDeliveryRecordItem(view);
                        }
                    });
                } else {
                    checkOrderPartOut.setVisibility(View.GONE);
                }
                // For nextProcessType 1 or 2, the audit button asks for confirmation and then runs
                // AuditOrderTask. For 3 or 4, the same button opens the logistics bill list. Any
                // other value hides both audit and partial-outbound, overriding the check above:
                // type 0 with "部分出库/待发货" still hides checkOrderPartOut.
                switch (nextProcessType) {
                    case 1:
                    case 2:
                        btnAudit.setVisibility(View.VISIBLE);
                        ViewUtils.setText(btnAudit, orderDetailVo.getNextProcessTypeName());
                        btnAudit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 自定义埋点 -审核按钮
                                AppHelper.logAndEvent(logger, getElnoraAnalytics(), "onClickCorpOrderAudit");
                                ConfirmDialogFragment.show(getFragmentManager(), "确定通过审核？", new
                                        ConfirmDialogFragment.OnConfirmDialogListener() {
                                    @Override
                                    public void onOK(ConfirmDialogFragment dialog) {
                                        executeNetTask(new AuditOrderTask());
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        break;
                    case 3:
                    case 4:
                        btnAudit.setVisibility(View.VISIBLE);
                        ViewUtils.setText(btnAudit, orderDetailVo.getNextProcessTypeName());
                        btnAudit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 自定义埋点-审核按钮
                                AppHelper.logAndEvent(logger, getElnoraAnalytics(), "onClickCorpOrderAudit");
                                onClickOrderDetailOutboundDeliveryRecordItem(v);
                            }
                        });
                        break;
                    default:
                        btnAudit.setVisibility(View.GONE);
                        checkOrderPartOut.setVisibility(View.GONE);
                        break;
                }
                // Send-back is offered for types 2 to 4 but not 1. For example, type 1 shows the
                // audit button without the send-back button.
                switch (nextProcessType) {
                    case 2:
                    case 3:
                    case 4:
                        btnSendBack.setVisibility(View.VISIBLE);
                        break;
                    default:
                        btnSendBack.setVisibility(View.GONE);
                        break;
                }

                // Cancel is offered only for status 0 or 6.
                switch (status) {
                    case 0:
                    case 6:
                        cancelOrder.setVisibility(View.VISIBLE);
                        break;
                    default:
                        cancelOrder.setVisibility(View.GONE);
                        break;
                }
                // checkOrderPartOut is not among the views passed here.
                AppHelper.showActionBar(orderDetailActionBar, new View[]{btnAudit, cancelOrder, btnSendBack});
            }
        });
    }

    protected Button btnAudit;
    private TextView tvCompanyName;

    /**
     * Audits in the background, passing the order number and getVersion(), and keeps the refreshed
     * detail that comes back. On success it broadcasts that detail instead of updating this view
     * directly.
     */
    private class AuditOrderTask extends BaseActionTask2 {
        private OrderDetailVo orderDetailVo;

        @Override
        protected String getActionDesc() {
            return "审核订单";
        }

        @Override
        protected void onSuccessAction() {
            debug("审核订单成功");
            sendLocalBroadcastOrderUpdated(orderDetailVo);
        }

        @Override
        protected boolean doInBackground() throws Exception {
            orderDetailVo = getAppManager().auditOrderAndGetCorpOrderDetailVo(getOrderNum(), getVersion());
            return true;
        }
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // Runs after the base view setup so the views exist before the activity's model is
        // rendered.
        toInitModelAndView();
    }

    private void toInitModelAndView() {
        CorpOrderDetailActivity corpOrderDetailActivity = getCorpOrderDetailActivity();
        CorpOrderDetailVo corpOrderDetailVo = corpOrderDetailActivity.getCorpOrderDetailVo();
        // When the activity holds no model, nothing is shown here; onInitModel or loading must
        // supply the data.
        if (corpOrderDetailVo != null) {
            showContent();
            toUpdateModelAndView(corpOrderDetailVo);
        }
    }

    private CorpOrderDetailActivity getCorpOrderDetailActivity() {
        // Throws ClassCastException if this fragment is hosted by any other activity.
        return (CorpOrderDetailActivity) getActivity();
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.corp_order_detail_action_bar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Binds rlAttachment inside the view that super just created; onDestroyView resets the
        // binding.
        ButterKnife.inject(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_order_detail_fragment;
    }

    @Override
    protected void initViewStatus() {
        super.initViewStatus();
        // Looked up after the base status views are set up; toUpdateViewStatus fills it with the
        // company name.
        tvCompanyName = (TextView) findViewByIdExist(R.id.tvCompanyName);
    }

    @Override
    protected void toUpdateViewStatus() {
        super.toUpdateViewStatus();
        ViewUtils.setText(tvCompanyName, getCompanyName());
    }

    @Override
    protected void toUpdateViewLogisticsBill() {
        // The logistics container is visible only when the app has an outbound shipment process.
        // Even then, toUpdateViewLogisticsBillDesc hides the description.
        if (hasOutboundShipmentProcess()) {
            llLogisticsBillContainer.setVisibility(View.VISIBLE);
            toUpdateViewLogisticsBillDesc();
        } else {
            llLogisticsBillContainer.setVisibility(View.GONE);
        }
    }

    private boolean hasOutboundShipmentProcess() {
        return AppHelper.hasOutboundShipmentProcess(getActivity());
    }

    @Override
    protected void toUpdateViewLogisticsBillDesc() {
        tvLogisticsBillDesc.setVisibility(View.GONE);
    }

    /**
     * Used by the partial-outbound button and by the audit button for types 3 and 4. It always
     * opens the corporate logistics bill list from the model's bill data.
     */
    @Override
    protected void onClickOrderDetailOutboundDeliveryRecordItem(View v) {
        jumpToCorpLogisticsBillActivity(getAllLogisticsBillVo());
    }

    private AllLogisticsBillVo getAllLogisticsBillVo() {
        return getCorpOrderDetailVo().getAllLogisticsBill();
    }

    /**
     * Throws ClassCastException if the model is not a CorpOrderDetailVo.
     */
    private CorpOrderDetailVo getCorpOrderDetailVo() {
        return (CorpOrderDetailVo) getModel();
    }

    /**
     * A null bill is only logged and nothing opens. Otherwise the current model is set on the app
     * context before the activity starts.
     */
    protected void jumpToCorpLogisticsBillActivity(AllLogisticsBillVo allLogisticsBillVo) {
        if (allLogisticsBillVo == null) {
            debug("allLogisticsBillVo is null");
        } else {
            getAppContext().setCurrentOrder(getModelCorpOrderDetialVo());
            CorpLogisticsBillActivity.startFromFragment(this, allLogisticsBillVo);
        }
    }

    private CorpOrderDetailVo getModelCorpOrderDetialVo() {
        return (CorpOrderDetailVo) super.getModel();
    }

    @Override
    public Object doInBackgroundLoadData() {
        // Loads a fresh detail by order number; the base loading flow uses the returned object as
        // the model.
        return getOrderManager().getCorpOrderDetialVo(getOrderNum());
    }

    @Override
    protected void jumpToPaymentrecordsActivity(PaymentrecordsVo paymentrecordsVo) {
        // A null record is only logged; otherwise the record travels as the "PaymentrecordsVo"
        // extra.
        if (paymentrecordsVo == null) {
            debug("付款记录为空");
        } else {
            Intent intent = new Intent();
            intent.putExtra("PaymentrecordsVo", paymentrecordsVo);
            intent.setClass(getActivity(), CorpPaymentrecordsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Called on the main thread because isWithEventBus returns true. It applies the event's order
     * data to the model and view.
     */
    public void onEventMainThread(OrderUpdateEvent orderUpdateEvent) {
        logger.debug("收到订单更新事件 - onEventMainThread({})", orderUpdateEvent);

        toUpdateModelAndView(orderUpdateEvent.getData());
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    private Button btnSendBack;
    private Button checkOrderPartOut;

    /**
     * Sends the order back with the validated form. The detail returned in the background is
     * applied straight to the model and view on success.
     */
    class SendBackTask extends BaseActionTask2 {

        private final SendBackFormVo sendBackFormVo;
        private CorpOrderDetailVo result;

        public SendBackTask(SendBackFormVo sendBackFormVo) {
            this.sendBackFormVo = sendBackFormVo;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            result = getOrderManager().sendBackOrder(sendBackFormVo);
            return true;
        }

        @Override
        protected String getActionDesc() {
            return "退回订单";
        }

        @Override
        protected void onSuccessAction() {
            toUpdateModelAndView(result);
        }
    }

}
