/*
 * Address variant of the text editor: the same flow as EditTextActivity, but the input accepts
 * several lines.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.InputType;

import com.elnora.ydh.agents.o.vo.EditTextVo;

/**
 * 详细地址编辑，可以输入多行
 */
public class EditTextActivityForAddress extends EditTextActivity {

	public static void toHere(Activity activity, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		// The literal key equals EDIT_TEXT_VO, the key that initExtras caches from.
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(activity, EditTextActivityForAddress.class);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void toHereFromFragment(Fragment fragment, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		// The fragment must be attached, since the intent is built from its activity; the result
		// goes to the fragment.
		intent.setClass(fragment.getActivity(), EditTextActivityForAddress.class);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void initViewContent() {
		super.initViewContent();
		// Multi-line input that shows at least three lines.
		content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		content.setSingleLine(false);
		content.setMinLines(3);
	}
}
