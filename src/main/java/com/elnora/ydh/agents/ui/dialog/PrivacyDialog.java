/*
 * A centered privacy-consent dialog whose constructor finds its two buttons and message view, pads
 * a spacer view to the system navigation bar height when it finds one, and fills the message view
 * with fixed consent text carrying clickable links. The two static helpers do the detection from
 * the activity's decor view and the height lookup from system resources. Builder stores a context,
 * title and message and hands them to the constructor. Both buttons report to one
 * OnCenterClickListner: confirm dismisses first, while cancel leaves dismissal to the listener.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PrivacyDialog extends GoodDialog implements View.OnClickListener {


    private TextView titleView;
    private TextView msgView;
    private Button btnOK;
    private Button btnCancel;

    String message;
    String title;

    public PrivacyDialog(Builder builder) {
        super(builder.context);
        this.title = builder.title;
        this.message = builder.message;
        initView();
    }

    public PrivacyDialog(Context context, int theme, Builder builder) {
        super(context, theme);
        this.title = builder.title;
        this.message = builder.message;
        initView();
    }


    /**
     * Returns true only when a direct child of the activity's decor view has the resource entry
     * name navigationBarBackground, false otherwise. Views without an id are skipped because getId
     * gives -1 for them, and getResourceEntryName would throw on that id.
     */
    public static boolean checkDeviceHasNavigationBar2(Activity activity) {
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView != null) {
            for (int i = 0; i < rootView.getChildCount(); i++) {
                String packageName = rootView.getChildAt(i).getContext().getPackageName();
                if (rootView.getChildAt(i).getId() != -1 && NAVIGATION.equals(rs.getResourceEntryName(rootView.getChildAt(i).getId()))) {
                    hasNavigationBar = true;
                    break;
                }
            }
        }
        return hasNavigationBar;
    }

    private static final String NAVIGATION = "navigationBarBackground";

    /**
     * Reads the framework dimension navigation_bar_height in pixels; getIdentifier returns 0 when
     * the name is missing, and then this returns 0 rather than throwing.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");// 获取NavigationBar的高度
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    private void initView() {
        btnOK = findViewById(R.id.btnOK);
        btnOK.setOnClickListener(this);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        msgView = (TextView) findViewById(R.id.msgView);
        setCancelableType(3);
        // The spacer's height changes only when the context is an Activity, a navigation bar is
        // found and its height is positive; otherwise the layout's own height stays.
        View navigationBarView = findViewById(R.id.navigationBarView);
        if (mContext instanceof Activity) {
            if (checkDeviceHasNavigationBar2((Activity) mContext)) {
                int height = getNavigationBarHeight(mContext);
                if (height > 0) {
                    ViewGroup.LayoutParams lp = navigationBarView.getLayoutParams();
                    lp.height = height;
                    navigationBarView.setLayoutParams(lp);
                }
            }
        }

        // The builder's message only decides whether this block runs; the text shown is always the
        // fixed string below.
        if (message != null) {
            String text = "尊敬的用户：\r\n" +
                    "        易订货应用由示例网络信息科技有限公司(以下简称  “示例公司”  )为您提供一款企业专属的数字化订货商城产品。示例公司十分尊重您的个人信息和数据，并会尽全力保护您的个人信息和数据的安全可靠。\r\n" +
                    "        在使用易订货应用前，请您务必仔细阅读并了解《服务协议》和《隐私政策》各条款，包括但不限于：\r\n" +
                    "1、定位权限：获取您的位置信息，方便使用客户拜访；\r\n" +
                    "2、电话权限：方便使用人工服务；\r\n" +
                    "3、相机权限：方便使用扫码功能；\r\n" +
                    "你可点击蓝色字体下载阅读《服务协议》和《隐私政策》，如您同意，请点击\"同意\"按钮继续体验易订货应用。";

            // Every span below uses hard-coded character offsets into this string, so any edit
            // before or inside a linked title means recomputing all four ranges and the three
            // spans set on each.
            SpannableString spannableString = new SpannableString(text);

            // 142-148 / 243-249 cover 《服务协议》, 149-155 / 250-256 cover 《隐私政策》
            spannableString.setSpan(new URLSpan("https://agreement.example/product/productService.html#e"), 142, 148, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0dbdcd")), 142, 148, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new URLSpan("https://agreement.example/product/productService.html#e"), 149, 155, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0dbdcd")), 149, 155, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // All four ranges get a URLSpan with the same target and the same color.
            spannableString.setSpan(new URLSpan("https://agreement.example/product/productService.html#e"), 243, 249, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0dbdcd")), 243, 249, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new URLSpan("https://agreement.example/product/productService.html#e"), 250, 256, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0dbdcd")), 250, 256, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // MyUnderlineSpan clears the underline that URLSpan turns on in its draw state, so the
            // links show only by color.
            spannableString.setSpan(new MyUnderlineSpan(), 142, 148, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MyUnderlineSpan(), 149, 155, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MyUnderlineSpan(), 243, 249, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MyUnderlineSpan(), 250, 256, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            msgView.setText(spannableString);
//           要想Url响应点击事件，必须要实现的一句话
            msgView.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    /**
     * Sets plain text, replacing the spannable consent text along with its links and colors.
     */
    public void setMessage(String message) {
        msgView.setText(message);
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Confirm dismisses before notifying; cancel only notifies, so the dialog stays open
        // unless the listener dismisses it.
        if (id == R.id.btnOK) {
            dismiss();
            if (mlistner != null) mlistner.onConfirm();
        } else if (id == R.id.btnCancel) {
            if (mlistner != null) mlistner.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    OnCenterClickListner mlistner;


    public void setOnCenterClickListner(OnCenterClickListner mlistner) {

        this.mlistner = mlistner;

    }


    public interface OnCenterClickListner {

        void onConfirm();

        void onCancel();
    }

    @Override
    protected int getGravity() {

        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    /**
     * Non-static inner class whose only change to the paint is turning underlining off for the
     * ranges it covers.
     */
    class MyUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }


    /**
     * Only context, title and message are filled by the shown setters; build uses the one-argument
     * constructor, so no theme is passed from here.
     */
    public static class Builder {
        boolean isSingleButton;
        String title;
        Context context;
        String positive;
        String negative;
        String message;
        String message2;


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

        public PrivacyDialog build() {
            return new PrivacyDialog(this);
        }
    }
}
