/*
 * Two-entry digit password setup. The first entry is kept and the field cleared, and a matching
 * second entry is saved as the enabled lock password before closing with RESULT_OK.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.text.Editable;

import com.actionbarsherlock.app.ActionBar;

import org.springframework.util.StringUtils;

public class PasswordLockCreateDigitActivity extends BasePasswordLockActivity {
	/**
	 * Holds the first entry; while it has text, the next entry is treated as the confirmation.
	 */
	private String password;
	private String rePassword;

	@Override
	protected void initViewTitleBar() {
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle("设置密码");
		supportActionBar.setDisplayShowHomeEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	protected void afterPasswordChanged(Editable s) {
		toUpdateViewClear();
		
		// Acts as soon as the field reaches four characters, so typing 1234 triggers the check on
		// the fourth key; trimming means surrounding spaces are not stored.
		if (s.length() >= 4) {
			if (StringUtils.hasText(password)) {
				debug("设置第二次密码");
				rePassword = s.toString().trim();
				
				debug("判断两次密码是否相同");
				if (password.equals(rePassword)) {
					debug("两次密码相同，保存设置的密码，启用密码锁后提示用户设置密码成功，返回");
					getUserManager().setLockPassword(password, true);
					toShowToast("设置成功");
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					debug("两次密码不相同，清空密码框，提示用户再次输入密码");
					// On a mismatch the first entry stays stored, so only the confirmation is
					// asked for again.
					toClearPasswrodEditText();
					toShowErrorMsg("再次密码不一致，请再次输入密码");
				}
				
			} else {
				debug("设置第一次密码");
				password = s.toString().trim();
				
				debug("设置第一次密码后清空密码框，提示用户再次输入密码");
				toClearPasswrodEditText();
				tvMsg.setText("再次输入密码");
			}
		}
		
	}
	
}
