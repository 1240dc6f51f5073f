/*
 * Form for adding a payment record. It hosts a fragment and keeps the AddPaymentrecordsVo model in
 * the activity cache, filled from the launching extras. Saving checks the payment amount and then
 * runs AddPaymentrecordsTask. That task's background step reads the model, compresses the
 * attachment and calls the order manager's createOrderPayment. On success it broadcasts the
 * created payment and closes the screen. Account-info update broadcasts are forwarded to the
 * fragment.
 */
package com.elnora.ydh.agents;

import android.content.Context;

import com.common.o.IModel;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.fragment.PaymentrecordsBaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

import java.io.File;
import java.util.Date;

public class PaymentrecordsBaseActivity extends BaseNotMainActivity implements IModel<AddPaymentrecordsVo> {

    public static final String ADD_PAYMENTRECORDS_VO = "addPaymentrecordsVo";
    private PaymentrecordsBaseFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.addpaymentrecords_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        fragment = (PaymentrecordsBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(ADD_PAYMENTRECORDS_VO);
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "新增付款记录";
    }

    @Override
    public AddPaymentrecordsVo getModel() {
        return (AddPaymentrecordsVo) getCache(ADD_PAYMENTRECORDS_VO);
    }

    @Override
    public void setModel(AddPaymentrecordsVo addPaymentrecordsVo) {
        setCache(ADD_PAYMENTRECORDS_VO, addPaymentrecordsVo);
    }

    @Override
    protected boolean isSaveEnable() {
        return true;
    }

    @Override
    protected void onSelectedSave() {
        super.onSelectedSave();

        Double payMoney = getModel().getPayMoney();

        // Amount checks, in order: null is rejected; 0, negative amounts and NaN fail !(payMoney >
        // 0); 100000001 exceeds 1E8 and is rejected; exactly 100000000 passes, because the limit
        // test is strictly greater.
        if (payMoney == null) {
            toShowToast("付款金额不能为空");
        } else if (!(payMoney > 0)) {
            toShowToast("付款金额必须大于0");
        } else if (payMoney > 1E8) {
            toShowToast("付款金额不能超过1亿");
        } else {
            executeTask(true, getAddPaymentrecordsTask());
        }
    }

    /**
     * Protected factory, so a subclass can supply its own task.
     */
    protected AddPaymentrecordsTask getAddPaymentrecordsTask() {
        return new AddPaymentrecordsTask();
    }

    protected class AddPaymentrecordsTask extends BaseActivityWithTaskCache.BaseActionTask {

        /**
         * Result of createOrderPayment. It is set in doInBackground and read by onSuccessAction,
         * so success handling depends on the background step having assigned it.
         */
        protected PaymentDetailVo paymentDetailVo;

        @Override
        protected int getActionRes() {
            return R.string.text_action_addpaymentrecords;
        }

        @Override
        protected void onSuccessAction() {
            // 上传成功
            PaymentrecordsBaseActivity.this.sendLocalBroadcastPaymentAdd(paymentDetailVo);
            PaymentrecordsBaseActivity.this.finish();
        }


        @Override
        protected boolean doInBackground() throws Exception {

            AddPaymentrecordsVo model = PaymentrecordsBaseActivity.this.getModel();
            Date payDate = model.getPayDate();
            Double payMoney = model.getPayMoney();
            // The model must hold account info with a selected item. A null at either level throws
            // here and ends doInBackground with an exception.
            AccountInfoItemVo selectedAccountInfo = model.getAccountInfoVo().getSelectedAccountInfo();
            String payeeAccountName = selectedAccountInfo.getBankAccountName();
            String payeeBankName = selectedAccountInfo.getBankName();
            String payeeAccount = selectedAccountInfo.getBankAccount();
            String remark = model.getRemark();
            File accessory = model.getAccessory();
            String orderNum = model.getOrderNum();

            // The attachment is compressed through AppHelper, and the resulting Object is passed
            // unchanged to createOrderPayment.
            Object file = compressFile(context, accessory);

            paymentDetailVo = PaymentrecordsBaseActivity.this.getOrderManager()
                    .createOrderPayment(orderNum, payDate, payMoney, payeeAccountName, payeeBankName, payeeAccount, remark, file);

            // Reached only after createOrderPayment returns. Any exception before this point
            // propagates through the throws clause.
            return true;
        }
    }


    /**
     * Public static wrapper around AppHelper.compressFile, so other classes can call it without an
     * instance.
     */
    public static Object compressFile(Context context, File file) {
        return AppHelper.compressFile(context, file);
    }

    // ==========================broadcast==========================

    @Override
    protected void onReceiveAccountinfoUpdated(AccountInfoVo accountInfoVo) {
        super.onReceiveAccountinfoUpdated(accountInfoVo);
        // Relies on fragment having been found in initViews before the broadcast arrives.
        fragment.onReceiveAccountinfoUpdated(accountInfoVo);
    }


}
