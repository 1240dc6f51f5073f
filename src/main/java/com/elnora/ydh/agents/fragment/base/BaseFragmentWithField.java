/*
 * Builds field views, area and level views and hints by delegating each call to the host activity,
 * passing this fragment for the level view.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;

import com.elnora.ydh.agents.o.vo.FieldVo;

public class BaseFragmentWithField extends BaseFragmentWithUmeng {
	
	protected View getFieldView(FieldVo fieldVo, View.OnClickListener clickListener) {
		return getBaseActivity().getFieldView(fieldVo, clickListener);
	}
	
	protected View getFieldViewArea() {
		return getBaseActivity().getFieldViewArea();
	}
	
	protected View getFieldViewLevel() {
		return getBaseActivity().getFieldViewLevel(this);
	}
	
	protected String getHint(String code) {
		return getBaseActivity().getHint(code);
	}
}
