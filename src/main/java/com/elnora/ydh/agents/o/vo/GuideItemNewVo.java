/*
 * Holds the display data for one guide card: a description with its colour, a brief line, an image
 * value, and the listener run when the card's begin action is clicked.
 */
package com.elnora.ydh.agents.o.vo;

import android.view.View;

public class GuideItemNewVo extends BaseVo {
	
	CharSequence desc;
	int descColor;
	CharSequence brief;
	int imageRes;
	View.OnClickListener onClickBeginListener;
	
	
	
	/**
	 * All five values are set here and can be replaced later through the setters; none of them is
	 * checked for null.
	 */
	public GuideItemNewVo(CharSequence desc, int descColor,
			CharSequence brief, int imageRes,
			android.view.View.OnClickListener onClickBeginListener) {
		super();
		this.desc = desc;
		this.descColor = descColor;
		this.brief = brief;
		this.imageRes = imageRes;
		this.onClickBeginListener = onClickBeginListener;
	}
	
	
	public int getDescColor() {
		return descColor;
	}
	public void setDescColor(int descColor) {
		this.descColor = descColor;
	}
	public CharSequence getDesc() {
		return desc;
	}
	public void setDesc(CharSequence desc) {
		this.desc = desc;
	}
	public CharSequence getBrief() {
		return brief;
	}
	public void setBrief(CharSequence brief) {
		this.brief = brief;
	}
	public int getImageRes() {
		return imageRes;
	}
	public void setImageRes(int imageRes) {
		this.imageRes = imageRes;
	}
	public View.OnClickListener getOnClickBeginListener() {
		return onClickBeginListener;
	}
	public void setOnClickBeginListener(
			View.OnClickListener onClickBeginListener) {
		this.onClickBeginListener = onClickBeginListener;
	}

	
}
