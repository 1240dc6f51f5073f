/*
 * Base for the numeric editors: it forces a number keyboard on the inherited content field. One
 * launcher starts it from an activity. The other starts it through a FragmentActivity on behalf of
 * a fragment, so the result is routed back to that fragment. The mobile, phone and QQ subclasses
 * add format checks on top.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;

import com.elnora.ydh.agents.o.vo.EditTextVo;

public class EditTextActivityForNumber extends EditTextActivity {

	public static void toHere(Activity activity, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(activity, EditTextActivityForNumber.class);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void toHere(FragmentActivity activity, int requestCode, EditTextVo editTextVo, Fragment from) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(activity, EditTextActivityForNumber.class);
		activity.startActivityFromFragment(from, intent, requestCode);
	}

	@Override
	protected void initViewContent() {
		super.initViewContent();
		content.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
}
