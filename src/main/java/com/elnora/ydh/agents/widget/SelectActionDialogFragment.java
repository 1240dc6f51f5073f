/*
 * Fragment form of the three-button chooser: Cancel, Open and Re-download. show creates the
 * fragment, sets the listener field directly, shows it under the full class name and returns the
 * instance. The caller can keep that instance to dismiss it or to replace the listener. Open and
 * Re-download notify the listener and then dismiss; Cancel only dismisses.
 */
package com.elnora.ydh.agents.widget;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import com.elnora.ydh.agents.R;

/**
 * 直接弹出选择框时使用
 */
public class SelectActionDialogFragment extends BaseDialogFragment {


    public static SelectActionDialogFragment show(FragmentManager fragmentManager, SelectActionListener selectActionListener) {
        SelectActionDialogFragment dialogFragment = new SelectActionDialogFragment();
        // The listener is written straight to the field and not into the arguments bundle.
        dialogFragment.selectActionListener = selectActionListener;
        dialogFragment.show(fragmentManager, SelectActionDialogFragment.class.getName());
        return dialogFragment;
    }

    private Button btnCancel;
    private Button btnOpen;
    private Button btnReDownLoad;
    /**
     * Read only when a button is clicked, so calling setSelectActionListener after show still
     * takes effect.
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
                // Dismisses without calling the listener, so the listener hears nothing on cancel.
                dismiss();
            }
        });

        btnOpen = (Button) findViewById(R.id.btnOpen);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notifies the listener before dismissing, while the fragment is still attached.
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

    private SelectActionListener getSelectActionListenerNotNull() {
        // When no listener is set, a fresh no-op listener is returned, so a click without one just
        // dismisses.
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
