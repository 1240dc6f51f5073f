/*
 * Wires views automatically. initViews asks AppHelper for a set of view ids under the root and
 * calls holdView for each one, and bindViews calls bindView, which binds text by default, for each
 * id in that set. idSet is filled only during initViews, so bindViews depends on initViews having
 * run first, which BaseItemLayout4.buildView ensures.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;

import com.elnora.ydh.agents.helper.AppHelper;

import java.util.HashSet;

public class BaseItemLayout5 extends BaseItemLayout4 {

	protected HashSet<Integer> idSet;

	public BaseItemLayout5(Context context) {
		super(context);
	}
	
	public void initViews() {
		super.initViews();
		
		autoInitViews();
	}

	protected void autoInitViews() {
		HashSet<Integer> peddingIdSet = null;
		View parent = convertView;
		idSet = getIdSet(peddingIdSet, parent);
		
		for (Integer id : idSet) {
			holdView(id);
		}
	}

	private HashSet<Integer> getIdSet(HashSet<Integer> idSet, View parent) {
		return AppHelper.getIdSet(idSet, parent);
	}
	
	public void bindViews() {
		super.bindViews();
		
		autoBindViews();
	}


	protected void autoBindViews() {
		// The same id set drives both holding and binding, so views found at init time are exactly
		// the ones rebound on every build.
		for (Integer resId : idSet) {
			bindView(resId);
		}
	}

	/**
	 * Subclasses can override this to treat some ids differently; the default binds each id as a
	 * text view.
	 */
	protected void bindView(Integer resId) {
		bindTextView(resId);
	}

	
}
