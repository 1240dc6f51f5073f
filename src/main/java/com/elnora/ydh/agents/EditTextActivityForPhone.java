/*
 * Telephone-number editor on the numeric keyboard, launched from an activity or a fragment for a
 * result.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quavanor.mobile.util.RegexUtils;
import com.elnora.ydh.agents.o.vo.EditTextVo;

public class EditTextActivityForPhone extends EditTextActivityForNumber {

	public static void toHere(Activity activity, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(activity, EditTextActivityForPhone.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * The fragment itself, not its host activity, receives the result.
	 */
	public static void toHereFromFragment(Fragment fragment, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(fragment.getActivity(), EditTextActivityForPhone.class);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected boolean isDataValid() {
		// Only content matching RegexUtils.isPhone2 is accepted; anything else shows a
		// format-error toast and returns false.
		boolean bool = RegexUtils.isPhone2(getModelContent());
		if(!bool) {
			toShowToast("电话格式不合法");
		}
		return bool;
	}
}
