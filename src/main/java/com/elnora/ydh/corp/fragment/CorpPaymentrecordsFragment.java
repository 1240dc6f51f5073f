/*
 * Opens the corporate add-payment-record screen, passing the payment parameters as the
 * "addPaymentrecordsVo" extra.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;

import com.elnora.ydh.agents.fragment.PaymentrecordsFragment;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.corp.CorpPaymentrecordsAddActivity;

public class CorpPaymentrecordsFragment  extends PaymentrecordsFragment{
	
	@Override
	protected void jumpToAddPaymentrecordsActivity(AddPaymentrecordsVo addPaymentrecordsVo) {
		// With null parameters, only a debug line is written and no screen opens.
		if(addPaymentrecordsVo==null){
			debug("添加付款记录参数为空");
		}else{
			Intent intent = new Intent();
			intent.putExtra("addPaymentrecordsVo", addPaymentrecordsVo);
			intent.setClass(getActivity(), CorpPaymentrecordsAddActivity.class);
			startActivity(intent);
		}
	}
	
}
