/*
 * A phone-number entry screen built on the parent edit-text screen. It adds a button that opens a
 * contact phone picker under request code 1030. When the picker returns RESULT_OK, it queries the
 * returned URI and takes the first PhoneVo from the cursor. That number becomes the model content,
 * and the view is refreshed. Validation is replaced by a phone regex check that shows a toast and
 * rejects the input when the check fails.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.common.my.util.IntentUtils;
import com.common.o.vo.PhoneVo;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.RegexUtils;
import com.elnora.ydh.agents.o.vo.EditTextVo;

import java.util.ArrayList;

public class ShareEditTextActivityForMobile extends EditTextActivityForMobile {

	/**
	 * Starts this screen for a result and passes the EditTextVo under the "editTextVo" extra; the
	 * caller's onActivityResult gets requestCode back.
	 */
	public static void toHere(Activity from, int requestCode,
			EditTextVo editTextVo) {
		Intent i = new Intent();
		i.putExtra("editTextVo", editTextVo);
		i.setClass(from, ShareEditTextActivityForMobile.class);
		from.startActivityForResult(i, requestCode);
	}

	/**
	 * The fragment starts the activity itself, so the result goes to the fragment's
	 * onActivityResult rather than its host activity's.
	 */
	public static void toHereFromFragment(android.support.v4.app.Fragment fragment,
			int requestCode, EditTextVo editTextVo) {
		Intent i = new Intent();
		i.putExtra("editTextVo", editTextVo);
		i.setClass(fragment.getActivity(), ShareEditTextActivityForMobile.class);
		fragment.startActivityForResult(i, requestCode);
	}

	public int getLayoutId() {
		return R.layout.edit_text_activity_for_mobile;
	};

	@Override
	public void initViews() {
		// The parent's views are set up first, so findViewByIdExist can locate the button
		// afterwards.
		super.initViews();
		initViewButtonPickFromPhone();
	}

	private void initViewButtonPickFromPhone() {
		Button btnPickFromPhone = (Button) findViewByIdExist(R.id.btnPickFromPhone);
		addClickEventToView(btnPickFromPhone, "onClickPickFromPhone");
	}
	
	
	public void onClickPickFromPhone(View v) {
		// 1030 must stay equal to the case in onActivityResult, or picked numbers are never
		// applied.
		IntentUtils.pickPhone(getActivity(), 1030);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1030:
			onActivityResultPickPhone(resultCode, data);
			break;
		default:
			// Any other request code is passed to the parent, so its own result handling keeps
			// working.
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	protected void runOnUiThreadSafetyAndShow(Runnable runnable) {
		AndroidUtils.runOnUiThreadSafetyAndShow(getActivity(),
				runnable, true);
	}

	private void onActivityResultPickPhone(final int resultCode,
			final Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			runOnUiThreadSafetyAndShow(new Runnable() {
				@Override
				public void run() {
					PhoneVo vo = getPhoneFromData(data);
					setModelContent(vo.getNumber());
					toUpdateView();
				}
			});
		}
	}

	private PhoneVo getPhoneFromData(final Intent data) {
		PhoneVo model = null;
		try {
			Uri result = data.getData();
			Cursor cursor = getContentResolver().query(result, null, null,
					null, null);
			ArrayList<PhoneVo> models = PhoneVo.fromCursor(cursor);
			cursor.close();
			// Only the first row is used when several numbers come back; a failure anywhere in the
			// try leaves model null.
			model = models.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	@Override
	protected boolean isDataValid() {
		// The content checked here is whatever is in the model, whether it was typed or picked.
		if (RegexUtils.isPhone2(getModelContent())) {
			return true;
		} else {
			toShowToast("手机格式不合法");
			return false;
		}
	}

}
