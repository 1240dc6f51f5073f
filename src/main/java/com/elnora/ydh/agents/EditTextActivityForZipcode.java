/*
 * Postal-code editor that only switches to the numeric keyboard. It adds no format check of its
 * own, so validation is whatever the inherited isDataValid does.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.EditTextVo;

public class EditTextActivityForZipcode extends EditTextActivityForNumber {
	
	public static void toHere(Activity activity, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(activity, EditTextActivityForZipcode.class);
		activity.startActivityForResult(intent, requestCode);
	}

	
}
