/*
 * Tags the root view with this layout object itself rather than with the holder, and keeps the
 * ViewHolder in a public field. Code that holds only the row view can therefore get back to this
 * layout, and its itemModel, through getTag. initViews runs once on the first build and bindViews
 * on every build.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;

public class BaseItemLayout2 extends BaseLayout {

	public View convertView;

	public Object itemModel;

	public ViewHolder viewHolder;

	public BaseItemLayout2(Context context) {
		super(context);
	}

	public View buildView() {
		if (convertView == null) {
			// The holder is replaced only on first inflation, so fields that initViews fills
			// survive later rebinds.
			viewHolder = new ViewHolder();
			int layoutId = getItemLayoutId();
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			convertView.setTag(this);

			initViews();
		}
		bindViews();
		return convertView;
	}

	protected void initViews() {
	}

	public void bindViews() {

	}

	protected int getItemLayoutId() {
		int layoutId = AppHelper.getLayoutIdByClass(context, getClass());
		return layoutId;
	}

}
