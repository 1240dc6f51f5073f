/*
 * Adds a merchant-account section to the payment detail screen for online payments. initViews
 * appends it after the parent's sections, and toUpdateView fills its label and value from the
 * payment detail object once the parent's update has run.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

public class PaymentDetailFragmentWithPaymentMethod extends PaymentDetailFragmentWithPrice {

	private TextView tvMerchantAccount;
	private TextView tvMerchantAccountLabel;

	@Override
	public void initViews() {
		super.initViews();
		// The same isOnlinePay check guards the update path, so the two text views are only
		// written when this section was inflated.
		if (isOnlinePay()) {
			initViewPaymentMethod();
		}
	}
	
	private void initViewPaymentMethod() {
		addItemView(inflate(R.layout.ic_payment_method_layout));
		tvMerchantAccountLabel = findViewByIdExist(R.id.tvMerchantAccountLabel);
		tvMerchantAccount = findViewByIdExist(R.id.tvMerchantAccount);
	}

	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);
		if (isOnlinePay()) {
			toUpdateViewPaymentMethod();
		}
	}
	
	private void toUpdateViewPaymentMethod() {
		ViewUtils.setText(tvMerchantAccountLabel, getMerchantAccountLabel());
		ViewUtils.setText(tvMerchantAccount, getMerchantAccount());		
	}
	
	private CharSequence getMerchantAccount() {
		return getPaymentDetailVoNotNull().getMerchantAccount();
	}

	private CharSequence getMerchantAccountLabel() {
		return getPaymentDetailVoNotNull().getMerchantAccountLabel();
	}

}
