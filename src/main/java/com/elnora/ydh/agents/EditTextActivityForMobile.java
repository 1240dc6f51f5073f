/*
 * Mobile-number editor built on the numeric editor. It adds a button that opens the device contact
 * picker, copies the first phone number of the picked contact into the model and refreshes the
 * view. The content is accepted only when RegexUtils judges it a cell-phone number. The pick uses
 * request code 1030, which onActivityResult routes to its own handler, while every other code goes
 * to the parent.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.common.my.util.IntentUtils;
import com.common.o.vo.PhoneVo;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.RegexUtils;
import com.elnora.ydh.agents.o.vo.EditTextVo;

import java.util.ArrayList;

public class EditTextActivityForMobile extends EditTextActivityForNumber {

	public static void toHere(Activity activity, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(activity, EditTextActivityForMobile.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Fragment variant: because the fragment starts the activity, the result comes back to the
	 * fragment's onActivityResult rather than to the host activity's.
	 */
	public static void toHereFromFragment(Fragment fragment, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(fragment.getActivity(), EditTextActivityForMobile.class);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	public int getLayoutId() {
		return R.layout.edit_text_activity_for_mobile;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewButtonPickFromPhone();
	}

	private void initViewButtonPickFromPhone() {
		Button btnPickFromPhone = (Button) findViewByIdExist(R.id.btnPickFromPhone);
		// the click handler is looked up by method name
		addClickEventToView(btnPickFromPhone, "onClickPickFromPhone");
	}

	public void onClickPickFromPhone(View v) {
		// 1030 must match the case in onActivityResult; otherwise the picked contact would fall
		// through to the parent handler and never fill the field.
		IntentUtils.pickPhone(getActivity(), 1030);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1030:
			onActivityResultPickPhone(resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Delegates to AndroidUtils with this activity and a true flag, so the contact lookup and view
	 * refresh run on the UI thread.
	 */
	protected void runOnUiThreadSafetyAndShow(Runnable runnable) {
		AndroidUtils.runOnUiThreadSafetyAndShow(getActivity(), runnable, true);
	}

	/**
	 * Cancelled picks, meaning any result other than RESULT_OK, are ignored. A null PhoneVo from a
	 * failed lookup leaves the current content unchanged.
	 */
	private void onActivityResultPickPhone(int resultCode, final Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			runOnUiThreadSafetyAndShow(new Runnable() {
				@Override
				public void run() {
					PhoneVo phoneVo = getPhoneFromData(data);
					if (phoneVo == null) {
						return;
					}
					setModelContent(phoneVo.getNumber());
					toUpdateView();
				}
			});
		}
	}

	/**
	 * Queries the picked contact's URI and returns the first PhoneVo parsed from the cursor. Any
	 * exception is printed and yields null, including the IndexOutOfBoundsException from get(0) on
	 * an empty list.
	 */
	private PhoneVo getPhoneFromData(Intent data) {
		Cursor cursor = null;
		PhoneVo phoneVo = null;
		try {
			Uri uri = data.getData();
			cursor = getContentResolver().query(uri, null, null, null, null);
			ArrayList<PhoneVo> phones = PhoneVo.fromCursor(cursor);
			cursor.close();
			cursor = null;
			phoneVo = phones.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phoneVo;
	}
	
	@Override
	protected boolean isDataValid() {
		boolean bool = RegexUtils.isCellPhone(getModelContent());
		if(!bool) {
			toShowToast("手机格式不合法");
		}
		return bool;
	}
}
