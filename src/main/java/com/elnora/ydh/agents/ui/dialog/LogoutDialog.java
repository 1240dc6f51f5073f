/*
 * A two-button confirmation dialog whose layout is inflated and wired in the constructor, so its
 * buttons and message view exist before it is shown. Builder collects texts, listeners and
 * cancelability, then creates, fills and shows the dialog in one call. Cancel notifies its
 * listener and then dismisses, OK dismisses and then notifies, and both report the click to the
 * analytics helper last. The content view is attached only in onCreate, and sizing runs in show
 * once the dialog is displayed.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.utils.simple.DialogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class LogoutDialog extends Dialog {
    /**
     * Assigned only by Builder.show, before show runs, which passes it to DialogUtils for sizing.
     */
    private Context mContext;
    private View mRootView;
    private TextView mCancle;
    private TextView mOk;
    private OnClickConfirmListener mOnClickConfirmListener;
    private OnClickCancleListener mOnClickCancleListener;
    private TextView mMsg;

    public LogoutDialog(Context context) {
        this(context, R.style.CustomDialogStyle);
    }

    public LogoutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public LogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Views are found right after inflating, so callers such as Builder.show can set button text
     * before the dialog is created; initView must run before initListener because the listeners go
     * on the views it finds.
     */
    protected void init(Context context) {
        mRootView = getLayoutInflater().inflate(R.layout.dialog_logout, null);

        initView();
        initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Attaches the view inflated in init; the system calls this during the first show, so the
        // dialog has no content before then.
        setContentView(mRootView);
    }

    protected void initView() {
        mCancle = mRootView.findViewById(R.id.tv_cancle);
        mOk = mRootView.findViewById(R.id.tv_ok);
        mMsg = mRootView.findViewById(R.id.tv_msg);
    }

    protected void initListener() {
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the dialog still dismisses.
                if (mOnClickCancleListener != null) {
                    mOnClickCancleListener.onClickCancle();
                }
                LogoutDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, dismissal comes before the callback, so the confirm callback runs
                // with the dialog already closing.
                LogoutDialog.this.dismiss();
                if (mOnClickConfirmListener != null) {
                    mOnClickConfirmListener.onClickConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so the size applies to a dialog that is already showing.
        DialogUtils.setDialogWidthSize(mContext, this, 0.78f, 1.0f);
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        mOnClickConfirmListener = onClickConfirmListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        mOnClickCancleListener = onClickCancleListener;
    }

    /**
     * Works before show because every constructor path runs init, which finds mMsg.
     */
    public void setMsg(String msg) {
        mMsg.setText(msg);
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Context mContext;
        private OnClickConfirmListener mOnClickConfirmListener;
        private OnClickCancleListener mOnClickCancleListener;
        private String mMsg;
        private String mCancleText;
        private String mOkText;
        /**
         * Defaults to false, so a built dialog ignores back presses and outside touches unless
         * setCancleable(true) is called.
         */
        private boolean isCancleable = false;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
            mOnClickConfirmListener = onClickConfirmListener;
            return this;
        }

        public Builder setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
            mOnClickCancleListener = onClickCancleListener;
            return this;
        }

        public Builder setMsg(String msg) {
            mMsg = msg;
            return this;
        }

        public Builder setCancleText(String cancleText) {
            mCancleText = cancleText;
            return this;
        }

        public Builder setOkText(String okText) {
            mOkText = okText;
            return this;
        }

        public Builder setCancleable(boolean cancleable) {
            isCancleable = cancleable;
            return this;
        }

        /**
         * Each call builds a new dialog. Null or empty button texts keep the layout's labels, but
         * the message is always passed on, so a null message leaves the text view empty.
         */
        public LogoutDialog show() {
            LogoutDialog logoutDialog = new LogoutDialog(mContext);
            // The nested class writes the outer private fields directly; the context must be set
            // before show, which uses it for sizing.
            logoutDialog.mContext = mContext;
            logoutDialog.mOnClickConfirmListener = mOnClickConfirmListener;
            logoutDialog.mOnClickCancleListener = mOnClickCancleListener;
            if (!TextUtils.isEmpty(mCancleText)) {
                logoutDialog.mCancle.setText(mCancleText);
            }

            if (!TextUtils.isEmpty(mOkText)) {
                logoutDialog.mOk.setText(mOkText);
            }

            logoutDialog.setCancelable(isCancleable);
            logoutDialog.setMsg(mMsg);
            logoutDialog.show();

            return logoutDialog;
        }
    }

    public interface OnClickConfirmListener {
        void onClickConfirm();
    }

    public interface OnClickCancleListener {
        void onClickCancle();
    }
}
