/*
 * Email-address variant of the shared text-editing screen. Callers launch it for a result with an
 * EditTextVo extra, the keyboard is switched to email input, and the content is accepted only when
 * RegexUtils recognises it as an email address.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;

import com.quavanor.mobile.util.RegexUtils;
import com.elnora.ydh.agents.o.vo.EditTextVo;

public class EditTextActivityForEmail extends EditTextActivity {

	public static void toHere(Activity activity, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(activity, EditTextActivityForEmail.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void initViewContent() {
		super.initViewContent();
		content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	}
	
	@Override
	protected boolean isDataValid() {
		// On a mismatch, a toast explains the format error and false is returned.
		boolean bool = RegexUtils.isEmail(getModelContent());
		if(!bool) {
			toShowToast("邮箱格式不合法");
		}
		return bool;
	}
}
