/*
 * Bottom-anchored dialog that shows a text and offers three share actions plus cancel. It is
 * usually created through Builder, which gathers the context, text and listener. Every button
 * press dismisses the dialog first, then forwards wechat, friend or copy to the OnShareListener if
 * one is set, and then reports the click to analytics.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "ShareDialog";
    OnShareListener mListener;
    private TextView contentView;
    private String content;

    /**
     * The content field is assigned before setContent, so initLayout's log and later calls can
     * read it even when contentView is not yet bound.
     */
    public ShareDialog(Builder builder) {
        super(builder.context);
        content = builder.content;
        mListener = builder.listener;
        setContent(content);
    }

    /**
     * When contentView has not been bound yet, this call changes nothing, not even the stored
     * field.
     */
    public void setContent(String content) {
        if(contentView != null) {
            this.content = content;
            contentView.setText(content);
        }
    }

    public static class Builder {
        OnShareListener listener;
        Context context;
        String content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOnShareListener(OnShareListener listener) {
            this.listener = listener;
            return this;
        }

        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    /**
     * This constructor sets neither content nor listener, so its buttons only dismiss the dialog
     * until setOnShareListener is called.
     */
    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initLayout(View layout) {
        // A layout missing any of the four button ids makes the matching setOnClickListener call
        // throw.
        contentView = (TextView) layout.findViewById(R.id.content);
        Log.d(TAG, "initLayout: content:" + content);
        layout.findViewById(R.id.wechat).setOnClickListener(this);
        layout.findViewById(R.id.friend).setOnClickListener(this);
        layout.findViewById(R.id.copy).setOnClickListener(this);
        layout.findViewById(R.id.cancel).setOnClickListener(this);
    }


    /**
     * Dismissing before the callback means that a listener which opens another screen or dialog no
     * longer has this one on top. A null listener is simply skipped.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.wechat) {
            if(mListener != null) {
                mListener.wechat();
            }
        } else if (v.getId() == R.id.friend) {
            if(mListener != null) {
                mListener.friend();
            }
        } else if (v.getId() == R.id.copy) {
            if(mListener != null) {
                mListener.copy();
            }
        } else if (v.getId() == R.id.cancel) {
            // cancel only dismisses the dialog
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnShareListener(OnShareListener listener) {
        mListener = listener;
    }

    public interface OnShareListener {
        void wechat();

        void friend();

        void copy();
    }
}
