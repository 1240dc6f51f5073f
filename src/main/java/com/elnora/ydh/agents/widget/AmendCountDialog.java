/*
 * Number-entry dialog that hands the entered count to an OnAmendCountListener instead of calling
 * any service. A starting value can be stored with setCount, which only shows it when afterViews
 * runs, or with setCountAndUpdateView, which also writes it into the field at once; a null value
 * clears the field. On OK the text is parsed and checked by the same rules as the cart-item
 * dialog. A valid value goes to the listener, and then the dialog is dismissed.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;

public class AmendCountDialog extends BaseConfirmDialog {
    private EditText etCount;

    private OnAmendCountListener amendCountListener;

    public OnAmendCountListener getAmendCountListener() {
        return amendCountListener;
    }

    public void setAmendCountListener(OnAmendCountListener amendCountListener) {
        this.amendCountListener = amendCountListener;
    }

    public AmendCountDialog(IrBaseActivity1 activity) {
        super(activity);
    }

    @Override protected int getLayoutId() {
        return R.layout.amend_commodity_count_dialog;
    }

    @Override protected void initViews() {
        super.initViews();
        etCount = (EditText) findViewById(R.id.etCount);
        getWindow().getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
    }

    @Override protected void onClickOK(View v) {
        Double count = getCount();
        if (count == null) {
            toShowToast("请输入正确的数字");
        } else if (count > 100000000) {
            // 100000000 itself is accepted; anything larger is refused and the dialog stays open.
            toShowToast("数量不能超过1亿");
        } else {
            if (amendCountListener != null) {
                // With no listener the dialog still closes, so the entered value is dropped.
                amendCountListener.onAmendCount(this, count);
            }
            dismiss();
        }
    }

    @Override protected void afterViews() {
        super.afterViews();
        toUpdateViewCount(count);
    }

    private void toUpdateViewCount(Double currentCount) {
        try {
            if (currentCount == null) {
                setEditTextContent(etCount, "");
            } else {
                setEditTextContent(etCount, toIntString(currentCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty or non-numeric text yields null; the parse exception is printed and swallowed.
     */
    public Double getCount() {
        Double d = null;
        try {
            d = Double.valueOf(etCount.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    private Double count;

    public void setCount(Double count) {
        this.count = count;
    }

    public void setCountAndUpdateView(Double count) {
        setCount(count);
        toUpdateViewCount(count);
    }

    public interface OnAmendCountListener {
        public void onAmendCount(AmendCountDialog amendCountDialog, double count);
    }

}
