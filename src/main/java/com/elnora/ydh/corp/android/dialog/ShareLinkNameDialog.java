/*
 * Dialog with one text field for the contact name used when sharing. A caller can store an initial
 * name with setShareLinkName, which afterViews copies into the field. It can also call
 * setLinkNameAndUpdateView to change the stored value and the field at once. On OK the text is
 * trimmed and checked: blank text shows a toast and leaves the dialog open; otherwise the optional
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
 * 分享给自己的的联系人
 */
public class ShareLinkNameDialog extends BaseConfirmDialog {
    private String shareLinkName;
    private EditText etName;
    private OnShareLinkNameListener shareLinkNameListener;

    public OnShareLinkNameListener getShareLinkNameListener() {
        return shareLinkNameListener;
    }

    public void setShareLinkNameListener(OnShareLinkNameListener shareLinkNameListener) {
        this.shareLinkNameListener = shareLinkNameListener;
    }

    public ShareLinkNameDialog(Activity activity) {
        // The activity must be an IrBaseActivity, or this cast throws ClassCastException.
        super((IrBaseActivity)activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_link_name_dialog;
    }

    @Override
    protected void initViews() {
        super.initViews();
        etName = (EditText) findViewById(R.id.etName);
        // Sets the soft input mode on the window's attribute object so the keyboard is shown with
        // the dialog.
        getWindow().getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE; //输入框获取焦点，弹出输入软键盘
    }

    @Override
    protected void onClickOK(View v) {
        super.onClickOK(v);
        //确定
        String linkName = getShareLinkName();
        // The text is trimmed before this check, so an entry of " abc " reaches the listener as
        // "abc".
        if(!StringUtils.hasText(linkName)){
            toShowToast("未修改分享联系人");
        }else{
            if(shareLinkNameListener != null){
                // The listener is optional; once the text is non-blank, the dialog dismisses
                // whether or not a listener is set.
                shareLinkNameListener.onShareLinkName(this, linkName);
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
        toUpdateViewLinkName(shareLinkName);
    }

    private void toUpdateViewLinkName(String shareLinkName){
        // Any exception while filling the field is printed and not passed on to the caller.
        try {
            if(!StringUtils.hasText(shareLinkName)) {
                setEditTextContent(etName,"");
            }else{
                setEditTextContent(etName,shareLinkName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到分享链接人
     */
    public String getShareLinkName(){
        // Reads etName, which is assigned in initViews, so calling this before then throws
        // NullPointerException.
        return etName.getText().toString().trim();
    }

    /**
     * 设置分享联系人
     */
    public void setShareLinkName(String shareLinkName){
        // Only stores the value; the field shows it when afterViews runs.
        this.shareLinkName = shareLinkName;
    }

    public void setLinkNameAndUpdateView(String shareLinkName){
        setShareLinkName(shareLinkName);
        toUpdateViewLinkName(shareLinkName);
    }

    public interface OnShareLinkNameListener{
        public void onShareLinkName(ShareLinkNameDialog dialog, String linkNameValue);
    }
}
