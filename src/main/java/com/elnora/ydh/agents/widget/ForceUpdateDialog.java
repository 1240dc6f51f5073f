/*
 * Update prompt that cannot be cancelled: setCancelable(false) is applied and the cancel button
 * and updateIdCheck view are hidden, leaving only OK. updateUpdateResponse stores the update info
 * and fills the content text with the version, the size in megabytes and the update log. OK hands
 * this dialog and that info to the listener and does not dismiss.
 */
package com.elnora.ydh.agents.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.umeng.update.UpdateResponse;

public class ForceUpdateDialog extends BaseConfirmDialog {
	 private TextView updateContent;
	 private TextView updateIdCheck;
	private OnUpdateListener onUpdateListener;
	private UpdateResponse updateInfo;

	public ForceUpdateDialog(IrBaseActivity activity) {
		super(activity);
	}

	public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
		this.onUpdateListener = onUpdateListener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.umeng_update_dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		 updateContent = (TextView) findViewById(R.id.umeng_update_content);
		 updateIdCheck = (TextView)findViewById(R.id.umeng_update_id_check);
		updateIdCheck.setVisibility(View.GONE);
		setCancelable(false);
	}

	@Override
	protected void initViewAction() {
		super.initViewAction();
		// btnCancel is set up by the base class from getCancelId, so it is hidden only after
		// super.initViewAction has run.
		btnCancel.setVisibility(View.GONE);
	}

	@Override
	protected int getCancelId() {
		return R.id.umeng_update_id_cancel;
	}

	@Override
	protected int getOkId() {
		return R.id.umeng_update_id_ok;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		toUpdateView();
	}

	@Override
	protected void onClickOK(View v) {
		if (onUpdateListener != null) {
			onUpdateListener.onUpdate(this, updateInfo);
		}
	}

	private void toUpdateView() {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				// the dialog may be shown before the update info has been set
				if (updateContent != null && updateInfo != null) {
					double size = Double.valueOf(updateInfo.target_size) / 1024 / 1024;
					size = NumberUtils.getRoundValue(size, 2);
					String sizeDesc = size + "M";
					String string = getContext().getString(
							R.string.tpl_force_update_content,
							updateInfo.version,
							sizeDesc,
							updateInfo.updateLog);
					updateContent.setText(string);
				}
			}
		});
	}

	public void updateUpdateResponse(UpdateResponse updateInfo) {
		this.updateInfo = updateInfo;
		toUpdateView();
	}

	public static interface OnUpdateListener {
		void onUpdate(ForceUpdateDialog sourceDialog, UpdateResponse updateInfo);
	}

}
