/*
 * Shows a centered prompt that recommends installing a bank app before paying, with a highlighted
 * span in the message and a short fallback hint. The Builder supplies the listener, and the
 * constructor reads a 6dp dimension before building the views. Each button dismisses the dialog
 * and then calls the matching listener method: confirm leads to gotoInstall, cancel leads to
 * h5Pay, and close calls neither.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CMBTipsDialog extends GoodDialog implements View.OnClickListener{

    private static final String TAG = "ShareDialog";


    private TextView titleView;
    private TextView msgView;
    private TextView hintView;


    /**
     * dp6 is read before initLayout because drawabelBg uses it; if the two lines were swapped, the
     * corner would be drawn with radius 0.
     */
    public CMBTipsDialog(Builder builder) {
        super(builder.context);
        mListener = builder.listener;
        dp6 = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_6dp);
        initLayout();
    }

    public CMBTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private int dp6;

    /**
     * setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left, so
     * {0,0,0,0,dp6,dp6,0,0} rounds only the bottom-right corner by dp6. The fill is whatever color
     * Utils.getStatusBarColor returns.
     */
    private void drawabelBg(View sender){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, dp6, dp6, 0, 0});
        gradientDrawable.setColor(Utils.getStatusBarColor(mContext));//设置背景色
        sender.setBackgroundDrawable(gradientDrawable);
    }

    protected void initLayout() {
        titleView = (TextView) findViewById(R.id.titleView);
        msgView = (TextView) findViewById(R.id.msgView);
        hintView = (TextView) findViewById(R.id.hintView);
        View confirmView = findViewById(R.id.confirmView);
        drawabelBg(confirmView);
        String message = "为提升您的支付体验，建议您下载并安装“招商银行”APP，下次支付将关联您的一网通账号，可直接使用绑定的银行卡支付。";
        SpannableStringBuilder spanBuilder=new SpannableStringBuilder(message);
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#f12023"));
        // Colors characters 10 up to but not including 27 (17 characters) red; the indices are
        // fixed, so any edit to the message text means recounting them.
        spanBuilder.setSpan(colorSpan,10,27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        msgView.setText(spanBuilder);

        hintView.setText("如不选择安装，您也可使用网页版一网通支付，但每次支付都需输入一网通账号。");
        confirmView.setOnClickListener(this);
        findViewById(R.id.cancelView).setOnClickListener(this);
        findViewById(R.id.closeView).setOnClickListener(this);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tips;
    }

    /**
     * The dialog is dismissed before any callback runs, and a null listener is tolerated. The
     * close view matches neither branch, so it only dismisses.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        dismiss();
        if (id == R.id.confirmView) {
            if (mListener != null) {
                mListener.gotoInstall();
            }

        } else if (id == R.id.cancelView) {
            if (mListener != null) {
                mListener.h5Pay();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    OnCMBPayListener mListener;


    /**
     * Replaces the listener given through the Builder; either source feeds onClick.
     */
    public void setOnShareListener(OnCMBPayListener shareListener) {
        mListener = shareListener;
    }

    public static class Builder {
        Context context;
        String content;
        OnCMBPayListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }


        public Builder setOnCMBPayListener(OnCMBPayListener shareListener) {
            this.listener = shareListener;
            return this;
        }

        public CMBTipsDialog build() {
            return new CMBTipsDialog(this);
        }

    }

    public interface OnCMBPayListener {
        void gotoInstall();

        void h5Pay();
    }
}
