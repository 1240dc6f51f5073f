/*
 * Confirm dialog with a title and an editable text field. Title and content are kept in fields and
 * pushed to the views through runOnUiThreadSafety on every set and again in afterViews, so values
 * given before the views exist still appear.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;

public class ContentDialog extends BaseConfirmDialog {
	
	private TextView tvTitle;
	private EditText etContent;

	private String title;

	private OnContentConfirmListener onContentConfirmListener;
	private String content;

	public ContentDialog(IrBaseActivity1 activity) {
		super(activity);
	}

	public void setOnContentConfirmListener(OnContentConfirmListener onContentConfirmListener) {
		this.onContentConfirmListener = onContentConfirmListener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.content_dialog;
	}

	public void setTitle(String title) {
		this.title = title;
		toUpdateView();
	}

	@Override
	protected void initViews() {
		super.initViews();
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		etContent = (EditText) findViewById(R.id.etContent);
		// Makes the soft keyboard show whenever this dialog's window gets input focus.
		getWindow().getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		toUpdateView();
	}

	private void toUpdateView() {
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				ViewUtils.setText(tvTitle, title);
				EditTextUtils.setEditTextContent(etContent, content);				
			}
		});
	}

	public void setContent(String content) {
		this.content = content;
		toUpdateView();
	}

	@Override
	protected void onClickOK(View v) {
		// OK passes the text now in the field, not the content last set, and leaves the dialog
		// open; the listener gets the dialog so it can dismiss it, and with no listener OK does
		// nothing here.
		if (onContentConfirmListener != null)
			onContentConfirmListener.onContentConfirm(this, getContent());
	}

	private String getContent() {
		return EditTextUtils.getString(etContent);
	}

	public static interface OnContentConfirmListener {
		void onContentConfirm(ContentDialog sourceDialog, String newContent);
	}

}
