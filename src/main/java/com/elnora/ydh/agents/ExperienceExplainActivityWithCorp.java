/*
 * Variant of the trial screen that picks the destination by account kind. After the trial login it
 * reads the cached user and opens the agent main screen or the corporate main screen, broadcasts
 * enter-main and finishes itself. Its trial login uses loginExperienceVersion. The inherited
 * finish-on-broadcast is switched off because jumpToMain finishes directly.
 */
package com.elnora.ydh.agents;

import android.content.Intent;

import com.elnora.ydh.agents.o.vo.UserVo;

public class ExperienceExplainActivityWithCorp extends ExperienceExplainActivityWithAgent {

	@Override
	protected void jumpToMain() {
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				UserVo userVo = getUserManager().getUserVoFromCache();
				// A user that is neither an agent nor a corp account gets no navigation, and the
				// screen stays open.
				if(userVo.isAccountAgent()) {
					Jumper.startMainActivity(getActivity(),null);
					sendLocalBroadcastEnterMain();
					finish();
				}
				else if(userVo.isAccountCorp()) {
					jumpToCorpMainActivity();
					sendLocalBroadcastEnterMain();
					finish();
				}
			}
		});
	}
	
	@Override
	protected void onReceiveEnterMain(Intent intent) {
	}
	
	@Override
	protected ExperienceTask getExperienceTask() {
		return new ExperienceTaskWithCorp();
	}
	
	protected class ExperienceTaskWithCorp extends ExperienceExplainActivityWithAgent.ExperienceTask {
		
		private UserVo userVo;

		protected ExperienceTaskWithCorp() {
			super();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			userVo = getUserManager().loginExperienceVersion(getType());
			return true;
		}
	}

	

}
