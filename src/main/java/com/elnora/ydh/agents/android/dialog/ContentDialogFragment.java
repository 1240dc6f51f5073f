/*
 * Shows a titled text box in a dialog fragment; show() packs the title and initial text into
 * arguments and keeps the listener in a field. Views are bound in initViews, filled from the
 * arguments in afterViews through toUpdateView, and onCreateDialog asks for the soft keyboard.
 */
package com.elnora.ydh.agents.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragment;

/**
 * 输入一段文字（例如退回备注）的对话框。标题和初始内容放在参数里；
 * 确定时把输入框的内容交给监听器，是否关闭由监听器决定，取消直接关闭。
 */
public class ContentDialogFragment extends BaseDialogFragment {

	private static final String TITLE = "title";
	private static final String CONTENT = "content";

	private TextView tvTitle;
	private EditText etContent;
	private Button btnCancel;
	private Button btnOK;
	/**
	 * Set only by show(); tapping OK does nothing while it is null.
	 */
	private OnContentConfirmListener onContentConfirmListener;

	public interface OnContentConfirmListener {
		void onContentConfirm(ContentDialogFragment contentDialogFragment, String content);
	}

	public static ContentDialogFragment show(FragmentManager fragmentManager, String title, String content,
			OnContentConfirmListener onContentConfirmListener) {
		ContentDialogFragment dialogFragment = new ContentDialogFragment();
		Bundle args = new Bundle();
		args.putString(TITLE, title);
		args.putString(CONTENT, content);
		// Title and content go in arguments so the fragment manager can restore them together with
		// the fragment.
		dialogFragment.setArguments(args);
		dialogFragment.onContentConfirmListener = onContentConfirmListener;
		// The tag is the class name, so every instance shares one tag.
		dialogFragment.show(fragmentManager, ContentDialogFragment.class.getName());
		return dialogFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.content_dialog_fragment;
	}

	@Override
	protected void initViews() {
		super.initViews();
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		etContent = (EditText) findViewById(R.id.etContent);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without calling the listener.
				dismiss();
			}
		});
		btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onContentConfirmListener != null) {
					// Passes the text as read at tap time, together with the fragment, so the
					// listener can dismiss it.
					onContentConfirmListener.onContentConfirm(ContentDialogFragment.this, EditTextUtils.getString(etContent));
				}
			}
		});
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		// Fills the views only after initViews has bound them; calling toUpdateView earlier would
		// meet null fields.
		toUpdateView();
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		ViewUtils.setText(tvTitle, (String) getArgument(TITLE));
		// This also resets the box to the original content, so a later toUpdateView call discards
		// typed text.
		EditTextUtils.setEditTextContent(etContent, (String) getArgument(CONTENT));
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		// getWindow can return null; the keyboard setting is then skipped.
		if (null != window) {
			// 对话框用来输入，打开时就弹出键盘
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
		return dialog;
	}
}
