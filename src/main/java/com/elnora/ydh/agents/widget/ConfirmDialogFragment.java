/*
 * Confirmation dialog fragment showing a message with Cancel and OK buttons. The static show
 * methods put the message into the fragment's arguments, attach the listener as a plain field, and
 * show the fragment under the given tag, by default the class's simple name. Once the views exist,
 * afterViews reads the message back from the arguments into the text view. Cancel dismisses on its
 * own, while OK only calls the listener.
 */
package com.elnora.ydh.agents.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

public class ConfirmDialogFragment extends BaseDialogFragment {

	public interface OnConfirmDialogListener {

		public void onOK(ConfirmDialogFragment confirmDialogFragment);

	}

	private static final String MESSAGE = "message";
	private TextView tvMessage;
	private Button btnCancel;
	private Button btnOK;
	private OnConfirmDialogListener onConfirmDialogListener;

	public static void show(FragmentManager fragmentManager, String message,
			OnConfirmDialogListener onConfirmDialogListener) {
		show(fragmentManager, message, onConfirmDialogListener, ConfirmDialogFragment.class.getSimpleName());
	}

	public static void show(FragmentManager fragmentManager, String message,
			OnConfirmDialogListener onConfirmDialogListener,
			String dialogFragmentKey) {
		ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
		Bundle args = new Bundle();
		// The message travels in the arguments Bundle and getMessage reads it back with
		// getArgument; it is stored as Serializable and cast to CharSequence, which a String
		// satisfies.
		args.putSerializable(MESSAGE, message);
		dialogFragment.setArguments(args);
		dialogFragment
				.setOnConfirmDialogListener(onConfirmDialogListener);
		dialogFragment.show(fragmentManager, dialogFragmentKey);
	}

	public OnConfirmDialogListener getOnConfirmDialogListener() {
		return onConfirmDialogListener;
	}

	public void setOnConfirmDialogListener(
			OnConfirmDialogListener onConfirmDialogListener) {
		this.onConfirmDialogListener = onConfirmDialogListener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.confirm_dialog_fragment;
	}

	@Override
	protected void initViews() {
		super.initViews();
		tvMessage = (TextView) findViewById(R.id.tvMessage);

		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK does not dismiss: the listener receives this fragment and must dismiss it
				// itself if the dialog should close.
				if (onConfirmDialogListener != null) {
					onConfirmDialogListener.onOK((ConfirmDialogFragment) getThis());
				}
			}
		});
	}

	@Override
	protected void toUpdateView() {
		toUpdateViewMessage();
	}

	private void toUpdateViewMessage() {
		ViewUtils.setText(tvMessage, getMessage());
	}

	private CharSequence getMessage() {
		return (CharSequence) getArgument(MESSAGE);
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		toUpdateView();
	}

}
