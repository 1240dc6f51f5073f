/*
 * Replaces manual view lookups with ButterKnife: after the base initViews, ButterKnife.inject
 * fills the ViewHolder's annotated fields from views inside convertView.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;

import butterknife.ButterKnife;

public class BaseItemLayout6 extends BaseItemLayout4 {

	public BaseItemLayout6(Context context) {
		super(context);
	}
	
	public void initViews() {
		super.initViews();
		
		ButterKnife.inject(viewHolder, convertView);
	}

}
