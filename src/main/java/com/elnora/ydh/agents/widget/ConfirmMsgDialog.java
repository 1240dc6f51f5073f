/*
 * Confirm dialog showing a text message. setMessage may be called before or after the views exist,
 * because the text view is refreshed on each set and once more in afterViews. OK calls the
 * optional click listener and then always dismisses.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;

public class ConfirmMsgDialog extends BaseConfirmDialog {
	public TextView tvMessage;
	private View.OnClickListener onConfirmListener;
	private String message;

	public ConfirmMsgDialog(IrBaseActivity1 activity) {
		super(activity);
	}

	public View.OnClickListener getOnConfirmListener() {
		return onConfirmListener;
	}

	public void setOnConfirmListener(View.OnClickListener mOnConfirmListener) {
		onConfirmListener = mOnConfirmListener;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String mMessage) {
		message = mMessage;
		toUpdateViewMessage();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.confirm_msg_dialog;
	}

	@Override
	protected void initViews() {
		super.initViews();
		tvMessage = (TextView) findViewById(R.id.tvMessage);
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		toUpdateViewMessage();
	}

	private void toUpdateViewMessage() {
		// tvMessage is null until initViews runs, so an early setMessage only stores the text for
		// afterViews to apply.
		if (tvMessage != null) {
			tvMessage.setText(message);
		}
	}

	@Override
	protected void onClickOK(View v) {
		if (onConfirmListener != null) {
			onConfirmListener.onClick(v);
		}
		dismiss();
	}

}
