/*
 * Adds a company order-name lookup with a fallback label, plain activity launching, and click
 * handlers that route each click through onEvent and then call an activity method by name.
 */
package com.elnora.ydh.agents.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.util.BeanUtils;

public class IrBaseActivityWithCorp extends BaseActivityWithField {

	/**
	 * Any exception along the cached user, company and order-name chain is printed and replaced by
	 * a fixed default label.
	 */
	public String getCompanyOrderName() {
		String result = null;
		try {
			result = getUserManager().getUserVoFromCache().getCompany().getOrderName();
		} catch (Exception e) {
			e.printStackTrace();
			result = "销售商";
		}
		return result;
	}

	protected void jumpToActivity(Class<? extends Activity> cls) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), cls);
		startActivity(intent);
	}

	/**
	 * event must name a method of the activity that takes one View parameter. The same string is
	 * also the event id passed to onEvent.
	 */
	protected void addClickEventToView(View view,final String event) {
		view.setOnClickListener(new IrOnClickListener() {
			@Override
			protected void onClickSafe(final View v) {
				BeanUtils.invokeMethod(getActivity(), event, v, View.class);
			}
			@Override
			protected String getEventId() {
				return event;
			}
		});
	}

	/**
	 * onClick wraps each click in onEvent with the subclass's event id, so subclasses implement
	 * onClickSafe rather than onClick.
	 */
	public abstract class IrOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(final View v) {
			onEvent(new Runnable() {
				@Override
				public void run() {
					onClickSafe(v);
				}
			}, getEventId());
		}
		protected abstract void onClickSafe(View v);
		protected abstract String getEventId();
	}

}
