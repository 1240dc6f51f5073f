/*
 * Shows the retailer list only when the user may read customers, and otherwise shows a
 * no-permission page.
 */
package com.elnora.ydh.corp.fragment;

public class CorpRetailerFragment1 extends CorpRetailerFragmentWithHeader{
	
	@Override
	protected void onResumeAction() {
		// The permission is checked on every resume. Without it, the parent resume step is skipped
		// entirely.
		if(hasRightCustomerRead()){
			debug("有客户查看权限");
			super.onResumeAction();
		}else{
			debug("没有客户查看权限");
			showPageNoPermission();
		}
	}
	
	private boolean hasRightCustomerRead(){
		return getUserVo().hasRightCustomerRead();
	}
	
}
