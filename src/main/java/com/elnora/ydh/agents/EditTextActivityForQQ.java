/*
 * QQ-number editor that inherits the numeric keyboard from EditTextActivityForNumber. It accepts
 * the content only when RegexUtils.isQQ matches and otherwise shows a toast and returns false.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.quavanor.mobile.util.RegexUtils;
import com.elnora.ydh.agents.o.vo.EditTextVo;

public class EditTextActivityForQQ extends EditTextActivityForNumber {
	
	public static void toHere(Activity activity, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(activity, EditTextActivityForQQ.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected boolean isDataValid() {
		boolean bool = RegexUtils.isQQ(getModelContent());
		if(!bool) {
			toShowToast("QQ格式不合法");
		}
		return bool;
	}
}
