/*
 * Wraps the adapter that setAdapter receives in a LazyPagerAdapter, which puts a blank View in
 * place of a position not yet shown. Selecting a page adds it to shownPositions and posts two
 * refreshes: the first turns the new page's placeholder into a real page, and the second, after
 * shownPositions is cut to the current item, turns every other real page back into a placeholder.
 * getItemPosition is the switch, returning POSITION_NONE for objects that must be swapped.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 只在页面显示时才创建页面的 ViewPager。
 * 没有显示的相邻页面用空白视图占位，页面被选中后再由真正的适配器创建；
 * 离开的页面随后交还适配器销毁、换回占位。用法与 ViewPager 相同。
 */
public class LazyViewPager extends ViewPager {

	/**
	 * 已经显示过（可以创建）的页面位置
	 */
	private final HashSet<Integer> shownPositions = new HashSet<Integer>();

	private LazyPagerAdapter lazyPagerAdapter;

	public LazyViewPager(Context context) {
		super(context);
		init();
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				onPageShown(position);
			}
		});
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		shownPositions.clear();
		// Clearing first keeps positions from a previous adapter from being treated as shown.
		lazyPagerAdapter = adapter == null ? null : new LazyPagerAdapter(adapter);
		super.setAdapter(lazyPagerAdapter);
	}

	/**
	 * 页面被选中：之前是占位视图的，换成真正的页面；之后离开的页面销毁、换回占位。
	 * 选中的回调发生在 ViewPager 布局过程中，所以替换放到之后执行。
	 */
	private void onPageShown(int position) {
		// add returns false for a position already in the set, so reselecting a page that is
		// already shown posts nothing.
		if (shownPositions.add(position) && lazyPagerAdapter != null) {
			post(new Runnable() {
				@Override
				public void run() {
					if (lazyPagerAdapter != null) {
						lazyPagerAdapter.notifyDataSetChanged();
						// Example with pages 0 to 2, showing 0: selecting 1 makes the set {0, 1};
						// the first refresh builds page 1, this cut leaves {1}, and the second
						// refresh destroys page 0 and puts a placeholder there.
						shownPositions.retainAll(Collections.singleton(getCurrentItem()));
						lazyPagerAdapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	private boolean isShown(int position) {
		// The current item counts as shown even before it is in the set, which is how the first
		// page is built at once.
		return position == getCurrentItem() || shownPositions.contains(position);
	}

	/**
	 * 还没显示过的页面的占位
	 */
	private static class Placeholder {
		final int position;
		final View view;

		Placeholder(int position, View view) {
			this.position = position;
			this.view = view;
		}
	}

	/**
	 * 包装真正的适配器，替没有显示过的页面创建占位视图
	 */
	private class LazyPagerAdapter extends PagerAdapter {

		private final PagerAdapter adapter;

		/** 真正的页面和它们的位置 */
		private final HashMap<Object, Integer> pagePositions = new HashMap<Object, Integer>();

		LazyPagerAdapter(PagerAdapter adapter) {
			this.adapter = adapter;
			// 真正的适配器数据变化时一并刷新
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public void startUpdate(ViewGroup container) {
			adapter.startUpdate(container);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (isShown(position)) {
				// Records the position so later getItemPosition calls keep this page.
				shownPositions.add(position);
				Object page = adapter.instantiateItem(container, position);
				// getItemPosition receives only the object, so each real page's position is kept
				// here, as Placeholder keeps it for blanks.
				pagePositions.put(page, position);
				return page;
			}
			View view = new View(container.getContext());
			container.addView(view);
			return new Placeholder(position, view);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (object instanceof Placeholder) {
				// A placeholder owns its view, so it removes that view itself instead of calling
				// the real adapter.
				container.removeView(((Placeholder) object).view);
			} else {
				pagePositions.remove(object);
				adapter.destroyItem(container, position, object);
			}
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// The real adapter is not passed placeholder objects.
			if (!(object instanceof Placeholder)) {
				adapter.setPrimaryItem(container, position, object);
			}
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			adapter.finishUpdate(container);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			if (object instanceof Placeholder) {
				return ((Placeholder) object).view == view;
			}
			return adapter.isViewFromObject(view, object);
		}

		@Override
		public int getItemPosition(Object object) {
			if (object instanceof Placeholder) {
				// 该显示了的占位要换成真正的页面
				return isShown(((Placeholder) object).position) ? POSITION_NONE : POSITION_UNCHANGED;
			}
			// 离开了的页面换回占位
			Integer position = pagePositions.get(object);
			// A real page with no recorded position, or one still shown, gets the real adapter's
			// own answer.
			return position != null && !isShown(position) ? POSITION_NONE : adapter.getItemPosition(object);
		}

		@Override
		public Parcelable saveState() {
			return adapter.saveState();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			adapter.restoreState(state, loader);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return adapter.getPageTitle(position);
		}

		@Override
		public float getPageWidth(int position) {
			return adapter.getPageWidth(position);
		}
	}
}
