/*
 * Loads the customer type list from the server with the current access token and wraps it in a new
 * CustomertypeVo.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.ydh.corp.o.so.CorpCustomerTypeListDataSo;
import com.elnora.ydh.corp.o.vo.CustomertypeVo;

import java.util.ArrayList;

public class AppManagerWithCustomerType extends AppManagerWithPhotoMode {

	protected AppManagerWithCustomerType(Context context) {
		super(context);
	}

	public CustomertypeVo getCustomertypeVo(){
		CorpCustomerTypeListDataSo customerTypeInfo = super.getServerManager().getCustomerTypeList(getAccessToken()) ;
		super.checkResult(customerTypeInfo);
		
		CustomertypeVo customertypeVo = new CustomertypeVo() ;
		// The raw cast needs the response data to be an ArrayList at runtime. Any other list type
		// throws ClassCastException here.
		customertypeVo.setItemList((ArrayList) customerTypeInfo.getData());
		return customertypeVo ;
	}
}
