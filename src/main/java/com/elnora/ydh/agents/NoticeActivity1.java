/*
 * Notice list screen whose only own behaviour is its fixed title text.
 */
package com.elnora.ydh.agents;

public class NoticeActivity1 extends BaseActivityWithRelativeFragment {

	@Override
	protected CharSequence getTitleDesc() {
		return "政策通告";
	}
	
}
