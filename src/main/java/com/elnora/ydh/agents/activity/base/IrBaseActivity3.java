/*
 * Adds a forget-password button that, once the user confirms, runs a relogin task which clears the
 * lock password, logs out and returns to the login screen. getReloginTask picks the task variant
 * from the app mode. invokeFragmentsMethod calls a method, by name and through reflection, on each
 * fragment the support fragment manager holds.
 */
package com.elnora.ydh.agents.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.R;

import java.util.List;

public class IrBaseActivity3 extends IrBaseActivity2 {

	protected Button btnForgetPassword;

	/**
	 * The click only opens a confirmation dialog; the relogin task runs only when the user
	 * confirms.
	 */
	protected void initViewForgetPassword() {
		btnForgetPassword = (Button) findViewByIdExist(R.id.btnForgetPassword);
		btnForgetPassword.setVisibility(View.VISIBLE);
		btnForgetPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						toShowConfirmMsgDialog("您确定要重新登录吗？重新登录后密码锁失效",
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										executeTask(true, getReloginTask());
									}
								});
					}
				}, "onClickForgetPassword");
				
			}
		});
	}

	/**
	 * Mode 2 gets ExperienceReloginTask, which skips the logout call and goes straight to the
	 * success steps.
	 */
	protected LogoutTask getReloginTask() {
		return isCurrentUserExperience() ? new ExperienceReloginTask()
				: new ReloginTask();
	}

	protected class ReloginTask extends LogoutTask {
		@Override
		protected int getActionRes() {
			return R.string.text_relogin;
		}

		/**
		 * Shows a toast and then runs onSuccessAction. That method clears the lock password before
		 * the inherited broadcast and relogin.
		 */
		@Override
		protected void onSuccess() {
			toShowToast("请重新登录");
			onSuccessAction();
		}

		@Override
		protected void onSuccessAction() {
			IrBaseActivity3.this.getUserManager().clearCurrentUserLockPassword();
			super.onSuccessAction();
		}

	}

	protected class ExperienceReloginTask extends ReloginTask {
		@Override
		protected boolean doInBackground() throws Exception {
			return true;
		}
	}

    @SuppressWarnings("unchecked")
    protected void invokeFragmentsMethod(String methodName, Object arg) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (!CollectionUtils.isEmpty(fragments)) {
            for (Fragment subFragment : fragments) {
                BeanUtils.invokeMethod(subFragment, methodName, arg);
            }
        }
    }

}
