/*
 * Helpers for list rows and navigation. A row index is shown one-based, with a colour chosen by
 * position and a plus icon for large positions. Two methods start activities, one of them handing
 * over a commodity type object as an Intent extra.
 */
package com.elnora.ydh.agents.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.corp.CorpCommodityTypeMultilevelSelectActivity;

public class BaseFragmentWithCorp extends BaseFragmentWithField {
	
	/**
	 * 设置序号数值并设置颜色，现在，将 0 设置为1，1 设置为 2 ...
	 * @param position 当前序号
	 * @param tvIndex 显示序号的TextView
	 */
	protected void setIndexValueAndColor(int position, TextView tvIndex) {
		// The displayed number is position + 1 with a digit count of 2, so position 0 passes 1 and
		// position 9 passes 10.
		ViewUtils.setText(tvIndex, NumberUtils.getFixDigitIntegerString(2, position + 1));
		setIndexColor(position, tvIndex);
	}
	
	protected void setIndexColor(int position, TextView tvIndex) {
		// Only positions 0, 1 and 2 get red, blue and green with white text; every other position,
		// negatives included, falls to gray with the second gray text colour.
		if (position == 0) {
			tvIndex.setBackgroundColor(getResources().getColor(R.color.ir_red));
			tvIndex.setTextColor(Color.WHITE);
		} else if (position == 1) {
			tvIndex.setBackgroundColor(getResources().getColor(R.color.ir_blue));
			tvIndex.setTextColor(Color.WHITE);
		} else if (position == 2) {
			tvIndex.setBackgroundColor(getResources().getColor(R.color.ir_green));
			tvIndex.setTextColor(Color.WHITE);
		}
		else {
			tvIndex.setBackgroundColor(getResources().getColor(R.color.ir_gray));
			tvIndex.setTextColor(getResources().getColor(R.color.ir_gray_2));
		}
	}
	
	protected void setPlusVisiable(int position, ImageView ivPlus){
		// The icon appears from position 99 on, which is where the one-based index reaches 100 and
		// needs a third digit.
		if(position > 98){
			ivPlus.setVisibility(View.VISIBLE);
		}
		else{
			ivPlus.setVisibility(View.GONE);
		}
	}
	
	protected void jumpToActivity(Class<? extends Activity> activityClass){
		Intent intent = new Intent();
		intent.setClass(getActivity(), activityClass);
		startActivity(intent);
	}
	
	/**
	 * 去选择分类
	 */
	protected void jumpToCorpCommodityTypeMultilevelSelectActivity(CommodityTypeMultilevelVo commodityTypeMultilevelVo){
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpCommodityTypeMultilevelSelectActivity.class);
		// This putExtra overload only accepts a Serializable or Parcelable value, so
		// CommodityTypeMultilevelVo must be one of those.
		intent.putExtra("commodityTypeMultilevelVo", commodityTypeMultilevelVo);
		startActivity(intent);
	}
	
}
