/*
 * Fills a ViewFlipper with one text view per promotion line so the lines can rotate. The caller
 * sets context, viewFlipper and infos through the setters before calling roll, which reads all
 * three together. Subclasses change the per-line view by overriding getView.
 */
package com.elnora.ydh.agents.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

import java.util.ArrayList;

public class RollPromotion {
	protected Context context;
	protected ViewFlipper viewFlipper;
	protected ArrayList<CharSequence> infos;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public ViewFlipper getViewFlipper() {
		return viewFlipper;
	}

	public void setViewFlipper(ViewFlipper viewFlipper) {
		this.viewFlipper = viewFlipper;
	}

	public ArrayList<CharSequence> getInfos() {
		return infos;
	}

	public void setInfos(ArrayList<CharSequence> infos) {
		this.infos = infos;
	}

	/**
	 * Existing children are removed first so repeated calls do not stack old lines. Auto-start is
	 * enabled only when there is more than one line to cycle through.
	 */
	public void roll() {
		int childCount = viewFlipper.getChildCount();
		if (childCount > 0) {
			viewFlipper.removeAllViews();
		}

		int size = infos.size();
		if (size > 1) {
			viewFlipper.setAutoStart(true);
		} else {
			viewFlipper.setAutoStart(false);
		}

		for (int i = 0; i < size; i++) {
			addView(getView(i, null, null));
		}
	}

	protected void addView(View view) {
		viewFlipper.addView(view);
	}

	/**
	 * convertView and parent are not read; each line gets a freshly inflated TextView.
	 */
	protected View getView(int position, View convertView, ViewGroup parent) {
		TextView tvPromotionTitle = (TextView) LayoutInflater.from(context).inflate(R.layout.tvpromotiontitle, null);
		ViewUtils.setText(tvPromotionTitle, infos.get(position));
		return tvPromotionTitle;
	}
}
