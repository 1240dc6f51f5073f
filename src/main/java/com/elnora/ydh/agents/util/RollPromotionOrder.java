/*
 * Order-screen form of RollPromotion: each line inflates a layout container, writes the text into
 * its tvPromotionTitle child and hands the whole container to the flipper.
 */
package com.elnora.ydh.agents.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

public class RollPromotionOrder extends RollPromotion {

	@Override
	protected View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.tvpromotiontitle_order, null);
		TextView tvPromotionTitle = (TextView) view.findViewById(R.id.tvPromotionTitle);
		ViewUtils.setText(tvPromotionTitle, infos.get(position));
		return view;
	}
}
