/*
 * Appends a payee bank account section to the payment detail screen for offline payments. The
 * section holds the account name, bank name and account number, and toUpdateView fills all three
 * from the payment detail object after the parent's update.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

public class PaymentDetailFragmentWithShroffaccountnumber extends PaymentDetailFragmentWithPaymentMethod {

	private TextView tvBankAccountName;
	private TextView tvBankName;
	private TextView tvBankAccount;

	@Override
	public void initViews() {
		super.initViews();
		// This isOfflinePay check and the one in toUpdateView must agree, because the three text
		// view fields stay null unless this section was inflated.
		if (isOfflinePay()) {
			initViewShroffAccountNumber();
		}
	}

	private void initViewShroffAccountNumber() {
		addItemView(inflate(R.layout.ic_paymentdetail_shroffaccountnumber_layout));
		tvBankAccountName = findViewByIdExist(R.id.tvBankAccountName);
		tvBankName = findViewByIdExist(R.id.tvBankName);
		tvBankAccount = findViewByIdExist(R.id.tvBankAccount);
	}

	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);
		if (isOfflinePay()) {
			toUpdateViewShroffaccountnumber();		
		}
	}
	
	private void toUpdateViewShroffaccountnumber() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				PaymentDetailVo vo = getPaymentDetailVo();
				ViewUtils.setText(tvBankAccountName, vo.getBankAccountName());
				ViewUtils.setText(tvBankName, vo.getBankName());
				ViewUtils.setText(tvBankAccount, vo.getBankAccount());		
			}
		});
	}

}
