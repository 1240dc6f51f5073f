/*
 * Collects an order discount price and a remark, and lets a listener decide whether each button
 * closes the dialog. The initial price and remark are kept in fields so afterViews can write them
 * once the layout exists, and their setters also write them straight away. The dialog is not
 * cancelable, and show opens the soft keyboard on the price field.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.widget.EditText;

import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

/**
 * 申请订单优惠价格的对话框
 */
public class ApplyDiscountOrderDialog extends BaseConfirmDialog {
    private EditText etPrice;
    private EditText etRemark;

    private String remark;
    private Double discountOrderPrice;

    private OnApplyDiscountOrderListener onApplyDiscountOrderListener;

    public OnApplyDiscountOrderListener getOnApplyDiscountOrderListener() {
        return onApplyDiscountOrderListener;
    }

    public void setOnApplyDiscountOrderListener(OnApplyDiscountOrderListener onApplyDiscountOrderListener) {
        this.onApplyDiscountOrderListener = onApplyDiscountOrderListener;
    }

    public ApplyDiscountOrderDialog(IrBaseActivity activity) {
        super(activity);
        // The back key does not close this dialog, so the OK and Cancel handlers, and through them
        // the listener, decide when it goes away.
        setCancelable(false);
    }

    @Override protected int getLayoutId() {
        return R.layout.apply_discount_order_dialog;
    }

    @Override protected void initViews() {
        super.initViews();
        etPrice = (EditText) findViewById(R.id.etPrice);
        etRemark = (EditText) findViewById(R.id.etRemark);
    }

    @Override protected void afterViews() {
        super.afterViews();
        toUpdateViewPrice(discountOrderPrice);
        toUpdateViewRemark(remark);
    }

    public Double getPrice() {
        return EditTextUtils.getDouble(etPrice);
    }

    public String getRemark() {
        return EditTextUtils.getString(etRemark);
    }

    public void setDiscountOrderPrice(Double discountOrderPrice) {
        this.discountOrderPrice = discountOrderPrice;
        toUpdateViewPrice(discountOrderPrice);
    }

    public void setRemark(String remark) {
        this.remark = remark;
        toUpdateViewRemark(remark);
    }

    private void toUpdateViewRemark(String remark) {
        setEditTextContent(etRemark, remark);
    }

    private void toUpdateViewPrice(Double discountOrderPrice) {
        EditTextUtils.setDouble(etPrice, discountOrderPrice);
    }

    @Override protected void onClickOK(View v) {
        if (onApplyDiscountOrderListener != null) {//回调确定修改并编辑原因
            // Returning false keeps the dialog open, for example so the listener can reject a
            // price and let the user correct it.
            boolean onApplyDiscountOrder = onApplyDiscountOrderListener.onApplyDiscountOrder(getPrice(), getRemark());
            if (onApplyDiscountOrder) {//true则关闭对话框
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override protected void onClickCancel(View v) {
        if (onApplyDiscountOrderListener != null) {//回调取消输入
            boolean onCancel = onApplyDiscountOrderListener.onCancel();
            if (onCancel) {//true则关闭对话框
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override public void show() {
        super.show();
        // Runs after super.show() because showing triggers onCreate and initViews, which is where
        // etPrice is found.
        EditTextUtils.showSoftInput(etPrice, true, 500);
    }

    /**
     * Both methods return whether the dialog should close.
     */
    public interface OnApplyDiscountOrderListener {
        boolean onCancel();

        boolean onApplyDiscountOrder(Double price, String remark);
    }

}
