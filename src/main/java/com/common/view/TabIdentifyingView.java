/*
 * A tab indicator whose width is the display width divided by the tab count, and which slides
 * under the selected tab. setTabCount must come before init, and init before changeToPosition,
 * which moves the indicator by animating translationX.
 */
package com.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.R;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class TabIdentifyingView extends BaseView {
	/**
	 * 选项卡数量
	 */
	private int tabCount;
	private View flIdentifyingLayout;
	private float tabWidth;

	public TabIdentifyingView(Context context) {
		super(context);
	}

	public void setTabCount(int tabCount) {
		this.tabCount = tabCount;
	}
	
	public int getTabCount(){
		return tabCount;
	}

	public void init() {
		// Example: a display width of 1080 with 4 tabs gives a width of 270, so the indicator
		// width is set to 270.
		tabWidth = getDisplayWidth() / (float)tabCount;
		flIdentifyingLayout = findViewById(R.id.flIdentifyingLayout);
		ViewGroup.LayoutParams layoutParams = flIdentifyingLayout.getLayoutParams();
		layoutParams.width = (int) tabWidth;
		flIdentifyingLayout.setLayoutParams(layoutParams);
	}

	/**
	 * @param index
	 *            标识视图要移动到的目标位置
	 */
	public void changeToPosition(int index) {
		long duration = 300L;
		// translationX is tabWidth times index, so with 270 per tab, index 2 slides the indicator
		// to 540 over 300 ms.
		ViewPropertyAnimator.animate(flIdentifyingLayout).setDuration(duration).translationX(tabWidth * index);
	}
}
