/*
 * Dialog with one text field for the contact details used when sharing. A caller can store an
 * initial value with setShareLinkPhone, which afterViews copies into the field. It can also call
 * setLinkPhoneAndUpdateView to change the stored value and the field together. On OK the text is
 * trimmed and checked: blank text shows a toast and keeps the dialog open; otherwise the optional
 * listener receives the text and the dialog is dismissed.
 */
package com.elnora.ydh.corp.android.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.widget.BaseConfirmDialog;

/**
 * 分享联系方式
 */
public class ShareLinkPhoneDialog extends BaseConfirmDialog {
    private String shareLinkPhone;
    private EditText etPhone;
    private OnShareLinkPhoneListener onShareLinkPhoneListener;

    public OnShareLinkPhoneListener getOnShareLinkPhoneListener() {
        return onShareLinkPhoneListener;
    }

    public void setOnShareLinkPhoneListener(OnShareLinkPhoneListener onShareLinkPhoneListener) {
        this.onShareLinkPhoneListener = onShareLinkPhoneListener;
    }

    public ShareLinkPhoneDialog(Activity activity) {
        // The activity must be an IrBaseActivity, or this cast throws ClassCastException.
        super((IrBaseActivity)activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_link_phone_dialog;
    }

    @Override
    protected void initViews() {
        super.initViews();
        etPhone = (EditText) findViewById(R.id.etPhone);
        // Sets the soft input mode on the window's attribute object so the keyboard is shown with
        // the dialog.
        getWindow().getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE; //输入框获取焦点，弹出输入软键盘
    }

    @Override
    protected void onClickOK(View v) {
        super.onClickOK(v);
        //确定
        String linkPhone = getShareLinkPhone();
        // The text is trimmed before this check, so an entry of " 12345 " reaches the listener as
        // "12345".
        if(!StringUtils.hasText(linkPhone)){
            toShowToast("未修改分享的联系方式");
        }else{
            if(onShareLinkPhoneListener != null){
                // The listener is optional; once the text is non-blank, the dialog dismisses
                // whether or not a listener is set.
                onShareLinkPhoneListener.onShareLinkPhone(this, linkPhone);
            }
            dismiss();
        }
    }

    @Override
    protected void onClickCancel(View v) {
        super.onClickCancel(v);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        toUpdateViewLinkPhone(shareLinkPhone);
    }

    private void toUpdateViewLinkPhone(String shareLinkPhone){
        // Any exception while filling the field is printed and not passed on to the caller.
        try {
            if(!StringUtils.hasText(shareLinkPhone)) {
                setEditTextContent(etPhone,"");
            }else{
                setEditTextContent(etPhone,shareLinkPhone);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到分享联系方式
     */
    public String getShareLinkPhone(){
        // Reads etPhone, which is assigned in initViews, so calling this before then throws
        // NullPointerException.
        return etPhone.getText().toString().trim();
    }

    /**
     * 设置分享联系方式
     */
    public void setShareLinkPhone(String shareLinkPhone){
        // Only stores the value; the field shows it when afterViews runs, or at once through
        // setLinkPhoneAndUpdateView.
        this.shareLinkPhone = shareLinkPhone;
    }

    public void setLinkPhoneAndUpdateView(String shareLinkPhone){
        setShareLinkPhone(shareLinkPhone);
        toUpdateViewLinkPhone(shareLinkPhone);
    }

    public interface OnShareLinkPhoneListener{
        public void onShareLinkPhone(ShareLinkPhoneDialog dialog, String linkPhoneValue);
    }
}
