/*
 * Editor for a required name field; its toast refers to a shop name. It keeps the plain text input
 * of EditTextActivity and rejects content with no non-whitespace character. toHere launches it
 * from an activity, and toHereFromFragment launches it so that the fragment receives the result.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.o.vo.EditTextVo;

import org.springframework.util.StringUtils;

public class EditTextActivityForName extends EditTextActivity {

	public static void toHere(Activity activity, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(activity, EditTextActivityForName.class);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void toHereFromFragment(Fragment fragment, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(fragment.getActivity(), EditTextActivityForName.class);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected boolean isDataValid() {
		// StringUtils.hasText is false for null, "" and whitespace-only text such as "  ", so each
		// of these shows the toast and fails.
		if(!StringUtils.hasText(getModelContent())) {
			toShowToast("店铺名称不能为空");
			return false;
		}
		return true;
	}
}
