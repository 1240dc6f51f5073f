/*
 * Checks the app version in the background when the activity is created, then on the UI thread
 * chooses between the normal Umeng update and a forced update dialog. In the forced path, the
 * dialog installs a package that is already downloaded or starts the download. Other check results
 * are only logged.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.o.so.MsgVo;
import com.elnora.ydh.agents.widget.ForceUpdateDialog;
import com.umeng.analytics.util.UmengUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class MainActivityWithUpdate extends MainActivityWithPhotoMode {

	@Override
	protected void onCreateAction() {
		super.onCreateAction();
		// Runs after the parent's creation steps, as a quiet background task.
		executeTask(new CheckVersionTask());
	}

	protected void updateNormal() {
		UmengUtils.update(getActivity());
	}

	protected void updateForce() {
		UmengUtils.forceUpdate(getActivity(), new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog(MainActivityWithUpdate.this);
					forceUpdateDialog.updateUpdateResponse(updateInfo);
					forceUpdateDialog.setOnUpdateListener(new ForceUpdateDialog.OnUpdateListener() {

						@Override
						public void onUpdate(ForceUpdateDialog updateDialog, UpdateResponse updateInfo) {
							// A package already downloaded for this update is reused; a new
							// download starts only when no such file exists.
							File file = UmengUpdateAgent.downloadedFile(getActivity(), updateInfo);
							if (file != null && file.exists()) {
								UmengUpdateAgent.startInstall(getActivity(), file);
							} else {
								UmengUpdateAgent.startDownload(getActivity(), updateInfo);
							}
						}
					});
					forceUpdateDialog.show();
					break;
				case 3: // time out
					debug("超时");
					break;
				case 1: // has no update
					debug("没有更新");
					break;
				case 2: // none wifi
					debug("没有wifi连接， 只在wifi下更新");
					break;
				}
			}
		}, false);
	}

	private class CheckVersionTask extends BaseActivityWithTaskCache.BaseQuietTask {

		private MsgVo msgVo;

		@Override
		protected boolean doInBackground() throws Exception {
			msgVo = getCommonManager().checkVersion();
			// Always returns true, so onSuccess runs and the decision is made from msgVo.
			return true;
		}

		@Override
		protected void onSuccess() {
			debug("CheckVersionTask.onSuccess");
			runOnUiThreadSafety(new Runnable() {
				@Override
				public void run() {
					// The force check comes first, so it wins even when the result also reports
					// success; a failed check is only logged.
					if (msgVo.isForceUpdate()) {
						/**
						 * 强制更新
						 */
						debug("强制更新");
						updateForce();
					} else if (msgVo.isSuccess()) {
						/**
						 * 无需强制更新
						 */
						debug("版本正常");
						updateNormal();
					} else {
						debug("检查版本发生异常");
					}
				}
			});
		}
	}
}
