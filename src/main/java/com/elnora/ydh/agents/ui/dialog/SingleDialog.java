/*
 * Centered confirm/cancel dialog that shows a fixed agreement text with two clickable link ranges
 * whenever the builder supplied a message. Builder collects a title and a message, and build
 * passes them to the constructor, which copies them and calls initView. BaseDialog uses the layout
 * id, the gravity and initLayout, which binds the buttons and the message view. The buttons
 * dismiss the dialog and report to OnCenterClickListner.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SingleDialog extends BaseDialog implements View.OnClickListener{

    private Button btnOK;
    private Button btnCancel;
    OnCenterClickListner mlistner;
    private TextView titleView;
    private TextView msgView;
    /**
     * initView only checks this for null; the text it shows is a fixed literal.
     */
    String message;
    String title;

    public SingleDialog(Builder builder) {
        super(builder.context);
        this.title=builder.title;
        this.message=builder.message;
        initView();
    }
    public SingleDialog(Context context,int themeResId,Builder builder) {
        super(context, themeResId);
        this.title=builder.title;
        this.message=builder.message;
        initView();
    }

    /**
     * Reads msgView, so initLayout must already have bound it; with a null message the layout
     * keeps its own text.
     */
    private void initView() {
        if (message != null) {
            // The span offsets below (103-109 and 110-116) index into this literal, so any change
            // to the text must move them; both spans open the same page.
            SpannableString spanText = new SpannableString("请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于:\r\n1、定位权限：获取您的位置信息，方便使用客户拜访\r\n2、电话权限：方便使用人工服务\r\n3、相机权限：方便使用扫码功能\r\n你可阅读《服务协议》和《隐私政策》如你同意，请点击\"下一步\"");

            //超链接文本
            spanText.setSpan(new URLSpan("https://www.shop.example/product/productService.html#e"), 103, 109, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new URLSpan("https://www.shop.example/product/productService.html#e"), 110, 116, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgView.setText(spanText);
            // 将link的text转换为link显示，并注册link对应的监听事件；链接点击方法响应的链接范围监听
            msgView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Replaces the text with an unstyled string, so the link spans are lost.
     */
    public void setMessage(String message){
        msgView.setText(message);
    }
    @Override
    protected void initLayout(View self) {
        btnOK=self.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(this);
        btnCancel=self.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        msgView =(TextView)self.findViewById(R.id.msgView);
        setAnimationStyle(R.style.PopupAnimaFade);
        setCancelableEvent(false);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_single;
    }

    @Override
    public void onClick(View v) {
        // Confirm dismisses before it notifies the listener; cancel notifies before it dismisses.
        if(v.getId()==R.id.btnOK){
            dismiss();
            if(mlistner!=null){
                mlistner.onConfirm();
            }
        }else if(v.getId()==R.id.btnCancel){
            if(mlistner!=null){
                mlistner.onCancel();
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    public void setOnCenterClickListner(OnCenterClickListner listner){
        mlistner=listner;
    }

    public interface OnCenterClickListner{
        void onCancel();
        void onConfirm();
    }

    /**
     * Only title and message reach the dialog; build always uses the default-theme constructor.
     */
    public static class Builder{
        Context context;
        String title;
        String message,message2;
        String positive,negative;
        boolean isSingleButton;
        public Builder(Context context){
            this.context=context;
        }
        public Builder setTitle(String title){
            this.title=title;
            return this;
        }

        public Builder setMessage(String message){
            this.message=message;
            return this;
        }

        public SingleDialog build(){
            return new SingleDialog(this);
        }
    }
}
