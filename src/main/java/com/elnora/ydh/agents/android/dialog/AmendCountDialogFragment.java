/*
 * Shows a dialog with a numeric count in an edit field and hands the edited value back to a
 * listener. show() creates the fragment, stores the starting count and listener on the instance,
 * and displays it with the class name as tag. getLayoutId supplies the layout. afterViews fills
 * the field through toUpdateView. onCreateView injects the views after the base class builds the
 * root, and onDestroyView resets them.
 */
package com.elnora.ydh.agents.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragment;

public class AmendCountDialogFragment extends BaseDialogFragment {

	@InjectView(R.id.tvTitle)
	TextView tvTitle;

	@InjectView(R.id.etCount)
	EditText etCount;

	@InjectView(R.id.rlContent)
	RelativeLayout rlContent;

	@InjectView(R.id.btnCancel)
	Button btnCancel;
	@InjectView(R.id.btnOK)
	Button btnOK;
	@InjectView(R.id.rlActionBar)
	RelativeLayout rlActionBar;
	private double count;
	private OnAmendCountListener onAmendCountListener;

	/**
	 * Count and listener are set before show() so they are already in place when the view is built
	 * and filled.
	 */
	public static AmendCountDialogFragment show(FragmentManager fragmentManager, double count, OnAmendCountListener onAmendCountListener) {
		AmendCountDialogFragment dialogFragment = new AmendCountDialogFragment();
		dialogFragment.count = count;
		dialogFragment.onAmendCountListener = onAmendCountListener;
		dialogFragment.show(fragmentManager, AmendCountDialogFragment.class.getName());
		return dialogFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.amend_count_dialog_fragment;
	}

	/**
	 * OK does nothing when there is no listener or the text does not parse (getDouble returns
	 * null); the dialog is not dismissed here, so closing it is up to the listener.
	 */
	@OnClick(R.id.btnOK)
	void onClickOK(View view) {
		if (null != onAmendCountListener) {
			Double newCount = EditTextUtils.getDouble(etCount);
			if (null != newCount) {
				onAmendCountListener.onCountUpdated(this, newCount);
			}
		}
	}

	@OnClick(R.id.btnCancel)
	void onClickCancel(View view) {
		dismiss();
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		toUpdateView();
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		EditTextUtils.setDouble(etCount, count);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		if (null != window) {
			// Asks for the soft keyboard to be shown as the dialog opens, so the count can be
			// edited at once.
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// The annotated fields stay null until this runs on the root view returned by the base
		// class.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the view references after the view is gone, pairing with the inject call in
		// onCreateView.
		ButterKnife.reset(this);
	}

	public interface OnAmendCountListener {
		void onCountUpdated(AmendCountDialogFragment dialog, double count);
	}
}
