/*
 * Shows the reminder-order button only through showViewIfHasContactsOnlineService.
 */
package com.elnora.ydh.agents.fragment;

public class OrderDetailFragment2 extends OrderDetailFragment1 {

	@Override
	protected void toUpdateViewActionBarReminderOrder() {
		showViewIfHasContactsOnlineService(reminderOrder);
	}

}
