/*
 * The constructor registers this object as the TabHost change listener, the ViewPager adapter and
 * its page listener, so each widget drives the other through it. Each addTab appends a TabInfo
 * whose index is both the tab index and the page position, and getItem builds the fragment from
 * that class and its arguments.
 */
package com.elnora.ydh.agents.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * 把 TabHost 的标签和 ViewPager 的页面一一对应：点标签切换页面，滑动页面切换标签。
 * 每个标签对应一个 Fragment 类，页面第一次需要时才创建。
 */
public class TabsAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener,
		ViewPager.OnPageChangeListener {

	private final Context context;
	private final TabHost tabHost;
	private final ViewPager viewPager;
	/**
	 * Indexed by tab position; it grows only through addTab.
	 */
	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

	static final class TabInfo {
		private final Class<?> clss;
		private final Bundle args;

		TabInfo(Class<?> clss, Bundle args) {
			this.clss = clss;
			this.args = args;
		}
	}

	/**
	 * 标签本身没有内容，内容在 ViewPager 里
	 */
	static class DummyTabFactory implements TabHost.TabContentFactory {
		private final Context context;

		public DummyTabFactory(Context context) {
			this.context = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(context);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	public TabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
		super(activity.getSupportFragmentManager());
		this.context = activity;
		this.tabHost = tabHost;
		this.viewPager = pager;
		// These calls replace any listener or adapter set earlier on the two widgets.
		this.tabHost.setOnTabChangedListener(this);
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 按添加的顺序决定标签和页面的位置
	 */
	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new DummyTabFactory(context));
		tabs.add(new TabInfo(clss, args));
		tabHost.addTab(tabSpec);
		// Tells the pager the page count has grown by one.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = tabs.get(position);
		// Fragment.instantiate creates the class through its public no-argument constructor and
		// sets args as its arguments.
		return Fragment.instantiate(context, info.clss.getName(), info.args);
	}

	@Override
	public void onTabChanged(String tabId) {
		// Reads the index from the TabHost, since tabId is the tag and not the position.
		int position = tabHost.getCurrentTab();
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// 切换标签时不让标签栏抢走焦点，标签栏可以横向滚动时滚到选中的标签
		TabWidget widget = tabHost.getTabWidget();
		int oldFocusability = widget.getDescendantFocusability();
		widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// setCurrentTab fires onTabChanged, which sets the pager to the page it already shows.
		tabHost.setCurrentTab(position);
		widget.setDescendantFocusability(oldFocusability);
		scrollToTab(widget, position);
	}

	private void scrollToTab(TabWidget widget, int position) {
		if (widget.getParent() instanceof HorizontalScrollView) {
			View tabView = widget.getChildTabViewAt(position);
			if (tabView != null) {
				HorizontalScrollView scrollView = (HorizontalScrollView) widget.getParent();
				// Centres the tab: with left 500, width 100 and a viewport of 300, this gives 500
				// - 100 = 400, showing 400 to 700 around the tab at 500 to 600.
				int scrollX = tabView.getLeft() - (scrollView.getWidth() - tabView.getWidth()) / 2;
				scrollView.smoothScrollTo(scrollX, 0);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
