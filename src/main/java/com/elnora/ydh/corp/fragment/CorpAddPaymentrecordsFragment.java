/*
 * Opens CorpSelectAccountInfoActivity with the current AccountInfoVo when an account must be
 * chosen, and waits for its result.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;

import com.elnora.ydh.agents.fragment.PaymentrecordsBaseFragment;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.corp.CorpSelectAccountInfoActivity;

public class CorpAddPaymentrecordsFragment extends PaymentrecordsBaseFragment {

	@Override
	protected void jumpToAccountInfoActivity(AccountInfoVo accountInfoVo) {
		Intent intent = new Intent();
		intent.putExtra("AccountInfoVo", accountInfoVo);
		intent.setClass(getActivity(), CorpSelectAccountInfoActivity.class);
		// The chosen account comes back through onActivityResult under request code 1023.
		startActivityForResult(intent, 1023);
	};
	
}
