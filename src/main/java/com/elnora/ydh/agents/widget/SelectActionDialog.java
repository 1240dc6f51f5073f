/*
 * Dialog with Cancel, Open and Re-download buttons over the select_action_dialog layout, built on
 * BaseMyDialog for an IrBaseActivity. Open and Re-download notify the SelectActionListener and
 * then dismiss; Cancel only dismisses. Its behaviour matches SelectActionDialogFragment.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.widget.Button;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

/**
 * 此类已经废弃,使用 SelectActionDialogFragment
 */
@Deprecated
public class SelectActionDialog extends BaseMyDialog {

    public SelectActionDialog(IrBaseActivity activity) {
        super(activity);
    }

    private Button btnCancel;
    private Button btnOpen;
    private Button btnReDownLoad;
    /**
     * May be null, and can be set at any time before a click, because each button fetches the
     * listener only when it is clicked.
     */
    private SelectActionListener selectActionListener;


    @Override
    protected void initViews() {
        super.initViews();
        initViewActions();
    }

    /**
     * 初始化操作
     */
    protected void initViewActions() {
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel dismisses without calling the listener.
                dismiss();
            }
        });

        btnOpen = (Button) findViewById(R.id.btnOpen);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, while the dialog is still showing.
                getSelectActionListenerNotNull().onOpenClick();
                dismiss();
            }
        });

        btnReDownLoad = (Button) findViewById(R.id.btnReDownLoad);
        btnReDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelectActionListenerNotNull().onReDownLoadClick();
                dismiss();
            }
        });
    }

    /**
     * Returns a new no-op listener when none is set, so the click handlers never need a null
     * check.
     */
    private SelectActionListener getSelectActionListenerNotNull() {
        return null != selectActionListener ? selectActionListener : new SelectActionListener() {
            @Override
            public void onOpenClick() {
            }

            @Override
            public void onReDownLoadClick() {
            }
        };
    }

    public SelectActionListener getSelectActionListener() {
        return selectActionListener;
    }

    public void setSelectActionListener(SelectActionListener selectActionListener) {
        this.selectActionListener = selectActionListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_action_dialog;
    }
}
