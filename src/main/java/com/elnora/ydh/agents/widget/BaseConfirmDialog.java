/*
 * Adds OK and Cancel buttons to the shared dialog base. After the base initViews runs, the buttons
 * with the ids from getOkId and getCancelId get click listeners that call overridable handlers. By
 * default Cancel only dismisses, while OK first calls the activity's onClickOK(Dialog) by
 * reflection and then dismisses.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.widget.Button;

import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;

/**
 * 带确定和取消按钮的对话框
 */
public abstract class BaseConfirmDialog extends BaseMyDialog {
    protected Button btnCancel;
    protected Button btnOK;

    public BaseConfirmDialog(IrBaseActivity1 activity) {
        super(activity);
    }

    @Override protected void initViews() {
        super.initViews();
        initViewAction();
    }

    /**
     * The layout must contain both ids; a missing button leaves null and setOnClickListener
     * throws.
     */
    protected void initViewAction() {
        btnCancel = (Button) findViewById(getCancelId());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onClickCancel(v);
            }
        });
        btnOK = (Button) findViewById(getOkId());
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onClickOK(v);
            }
        });
    }

    protected int getOkId() {
        return R.id.btnOK;
    }

    protected int getCancelId() {
        return R.id.btnCancel;
    }

    protected void onClickCancel(View v) {
        debug("onClickCancel");
        dismiss();
    }

    protected void onClickOK(View v) {
        BeanUtils.invokeMethod(getActivity(), "onClickOK", this);// 如果Activity内有onClickOK(Dialog)方法，则回调
        dismiss();
    }
}
