/*
 * Keeps the payment-record action bar as is; the override only calls the parent.
 */
package com.elnora.ydh.agents.fragment;

public class OrderDetailFragmentWithActionBarPaymentrecords2 extends OrderDetailFragmentWithActionBarPaymentrecords {
	@Override
	protected void initViewActionBar() {
		super.initViewActionBar();
	}

}
