/*
 * Shows the reminder control through showViewIfHasContactsOnlineService, instead of always showing
 * it.
 */
package com.elnora.ydh.agents.fragment;

public class SalesReturnOrderDetailFragment3 extends SalesReturnOrderDetailFragment2 {
	

	@Override
	protected void toUpdateViewReminderOrder() {
		showViewIfHasContactsOnlineService(reminderOrder);
	}

}
