/*
 * Builds a list item view once and rebinds it on every buildView call. The first call inflates the
 * layout that AppHelper maps to the concrete subclass, tags the root with a fresh ViewHolder and
 * runs initViews. Every call then runs bindViews. Subclasses fill the two hooks and reach the
 * holder through getViewHolder.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;

public class BaseItemLayout extends BaseLayout {

	public View convertView;

	public BaseItemLayout(Context context) {
		super(context);
	}

	public View buildView() {
		// Inflation and initViews happen only while convertView is null, so setting convertView
		// from outside skips them and leaves the tag to the caller.
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			int layoutId = getItemLayoutId();
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			convertView.setTag(holder);

			initViews();
		}

		bindViews();
		return convertView;
	}

	/**
	 * Valid only after buildView has inflated the view and set the tag; before that convertView is
	 * null and this throws.
	 */
	protected ViewHolder getViewHolder() {
		return (ViewHolder) convertView.getTag();
	}

	protected void initViews() {
	}

	protected void bindViews() {
		
	}

	protected int getItemLayoutId() {
		int layoutId = AppHelper.getLayoutIdByClass(context, getClass());
		return layoutId;
	}

	

}
