/*
 * Shows or hides the photo-mode row according to whether the user uses product images. The check
 * is repeated on every toUpdateView.
 */
package com.elnora.ydh.agents;

import android.view.View;

public class SettingActivityWithPhotoMode extends SettingActivityWithOutExit {
	private View settingShowphotoLayout;

	@Override
	protected void initViewShowPhoto() {
		super.initViewShowPhoto();
		// Bound after the checkbox so that toUpdateViewShowphoto has the row to show or hide.
		settingShowphotoLayout = findViewByIdExist(R.id.settingShowphotoLayout);
	}
	

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		toUpdateViewShowphoto();
	}

	private void toUpdateViewShowphoto() {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				// Uses getUserVo, so it depends on the model stored by toLoadData.
				if (getUserVo().isUseProductImage()) {
					settingShowphotoLayout.setVisibility(View.VISIBLE);
				} else {
					settingShowphotoLayout.setVisibility(View.GONE);
				}
			}

		});
	}
	
}
