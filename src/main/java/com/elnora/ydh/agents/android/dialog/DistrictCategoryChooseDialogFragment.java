/*
 * Shows an AlertDialog listing district categories from a string array resource, titled from a
 * string resource. Tapping an item calls the listener given to setOnClickListener with the item's
 * position, which callers can compare with the INDEX constants 0 to 2. The listener must be set
 * before onCreateDialog runs, since it is read only then.
 */
package com.elnora.ydh.agents.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.elnora.ydh.agents.R;

public class DistrictCategoryChooseDialogFragment extends SherlockDialogFragment {
	public static final int INDEX_ALL=0;
	public static final int INDEX_CHINA=1;
	public static final int INDEX_OTHERS=2;
	private DialogInterface.OnClickListener onClickListener;

	public DialogInterface.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		String[] districtCategory = getResources().getStringArray(R.array.DistrictCategoryChooseDialogFragment_districtCategory);

		AlertDialog districtCategoryChooseDialog = new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.DistrictCategoryChooseDialogFragment_district)).setItems(districtCategory, onClickListener).create();

		return districtCategoryChooseDialog;
	}
}
