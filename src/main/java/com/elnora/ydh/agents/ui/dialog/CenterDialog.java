/*
 * Shows a centered confirm dialog with a message and OK and Cancel buttons. The Builder supplies a
 * title and message, which the constructor copies in, and it writes the message into the view
 * bound by initLayout. OK dismisses and then calls the registered OnCenterClickListner, while
 * Cancel only dismisses.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CenterDialog extends BaseDialog implements View.OnClickListener {


    private Button btnCancel, btnOK;
    private TextView msgView, titleView;

    String title;
    String message;

    public CenterDialog(Builder builder) {
        super(builder.context);
        this.title = builder.title;
        this.message = builder.message;
        initView();
    }

    public CenterDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.title = builder.title;
        this.message = builder.message;
        initView();
    }

    /**
     * A null builder message leaves the layout's own text in place; msgView must already be bound
     * by initLayout.
     */
    private void initView() {
        if (message != null)
            msgView.setText(message);
    }

    /**
     * Unlike initView, this sets the text without a null check, so it can replace the message
     * after construction.
     */
    public void setMessage(String message) {
        msgView.setText(message);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_center;
    }

    /**
     * Runs before initView, which writes into the msgView bound here.
     */
    @Override
    protected void initLayout(View sender) {
        btnCancel = (Button) sender.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnOK = (Button) sender.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(this);

        msgView = (TextView) sender.findViewById(R.id.msgView);

        setAnimationStyle(R.style.PopupAnimaFade);
        setCancelableEvent(false);
    }

    OnCenterClickListner mlistner;

    /**
     * OK calls onConfirm only after dismiss has been called, and with no listener registered OK
     * acts the same as Cancel. Both taps are then reported to the tracking helper.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOK) {
            dismiss();
            if (mlistner != null) {
                mlistner.onConfirm();
            }

        } else if (id == R.id.btnCancel) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnCenterClickListner {
        void onConfirm();


    }

    public void setOnCenterClickListner(OnCenterClickListner listner) {
        this.mlistner = listner;

    }

    public static class Builder {
        Context context;
        String title;
        String message;
        String message2;
        String positive;
        String negative;
        boolean isSingleButton;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CenterDialog build() {
            return new CenterDialog(this);
        }

    }


}
