/*
 * Shows the account list of CorpSelectAccountInfoFragment, but item taps do nothing.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.ListView;

public class CorpAccountInfoFragment extends CorpSelectAccountInfoFragment {

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Item clicks are ignored here
	}

}
