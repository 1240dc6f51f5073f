/*
 * Hosts a ListView inside a custom layout and offers the same API as ListFragment. ensureList
 * binds lazily to the current root view: it finds the ListView and wires item clicks to
 * onListItemClick. It then hooks up the empty view, wraps the list with a progress overlay, and
 * applies any adapter or empty text stored earlier. setListAdapter, getListView, setEmptyText and
 * setListShown all go through it. Calls made before the view exists are therefore remembered or
 * ignored, and a new root view triggers a full rebind.
 */
package com.elnora.ydh.agents.fragment.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 以ListView显示列表的Fragment，接口与Android的ListFragment一致，布局由getLayoutId提供：
 * <li>列表由findListView从根View中找出，默认是android.R.id.list；
 * <li>布局里有android.R.id.empty时作为列表的空数据View，是TextView时可以setEmptyText；
 * <li>setListShown(false)时隐藏列表，在列表的位置显示加载进度。
 */
public abstract class BaseListFragmentAndroid extends BaseFragment {

	/**
	 * The adapter is kept even while no view exists, so ensureList can attach it once the list is
	 * found.
	 */
	private ListAdapter mAdapter;
	private ListView mList;
	private View mEmptyView;
	protected TextView mStandardEmptyView;
	private View mProgressContainer;
	private CharSequence mEmptyText;
	/**
	 * Records what setListShown last applied, so a repeated call with the same value does nothing.
	 */
	private boolean mListShown = true;
	/**
	 * 已经找过列表的根View（根View被缓存，只需要找一次）
	 */
	private View mListRoot;

	@Override
	public void initViews() {
		super.initViews();
		ensureList();
	}

	/**
	 * 列表项被点击时调用
	 */
	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	/**
	 * 设置列表的数据
	 */
	public void setListAdapter(ListAdapter adapter) {
		mAdapter = adapter;
		// Before the view exists, only the field is set; ensureList attaches the adapter later.
		if (ensureList()) {
			setAdapterToListView(adapter);
		}
	}

	public ListAdapter getListAdapter() {
		return mAdapter;
	}

	public ListView getListView() {
		ensureList();
		return mList;
	}

	/**
	 * 设置没有数据时显示的文字，布局里的android.R.id.empty必须是TextView
	 */
	public void setEmptyText(CharSequence text) {
		ensureList();
		// Throws unless some earlier ensureList found a TextView with id android.R.id.empty.
		if (mStandardEmptyView == null) {
			throw new IllegalStateException("Can't be used without a TextView android.R.id.empty");
		}
		mStandardEmptyView.setText(text);
		// The text is stored so that a rebuilt view gets it again in ensureList.
		mEmptyText = text;
	}

	/**
	 * 显示列表或者加载进度
	 */
	public void setListShown(boolean shown) {
		// With no view yet, or no change, there is nothing to do, and mListShown keeps its old
		// value.
		if (!ensureList() || mListShown == shown) {
			return;
		}
		mListShown = shown;
		if (shown) {
			mProgressContainer.setVisibility(View.GONE);
			mList.setVisibility(View.VISIBLE);
			// 重新挂上空数据View，由ListView按数据决定显示哪一个
			if (mEmptyView != null) {
				mList.setEmptyView(mEmptyView);
			}
		} else {
			if (mEmptyView != null) {
				// The empty view is detached while loading so the ListView cannot show it in place
				// of the progress.
				mList.setEmptyView(null);
				mEmptyView.setVisibility(View.GONE);
			}
			// INVISIBLE keeps the list's layout space in the frame while the progress is shown.
			mList.setVisibility(View.INVISIBLE);
			mProgressContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 从根View中找出显示列表的ListView
	 */
	protected View findListView(View rootView) {
		// Override hook; whatever it returns must be a ListView, or ensureList throws.
		return rootView.findViewById(android.R.id.list);
	}

	/**
	 * 把数据交给ListView
	 */
	protected void setAdapterToListView(ListAdapter adapter) {
		mList.setAdapter(adapter);
	}

	/**
	 * @return 列表是否可用（View已经创建）
	 */
	private boolean ensureList() {
		View root = getView();
		if (root == null) {
			return false;
		}
		// Same root as last time, so everything is already bound.
		if (mListRoot == root) {
			return true;
		}
		View rawListView = findListView(root);
		if (!(rawListView instanceof ListView)) {
			throw new IllegalStateException("Content has no ListView");
		}
		mListRoot = root;
		mList = (ListView) rawListView;
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				onListItemClick((ListView) parent, v, position, id);
			}
		});
		mEmptyView = root.findViewById(android.R.id.empty);
		if (mEmptyView instanceof TextView) {
			mStandardEmptyView = (TextView) mEmptyView;
			if (mEmptyText != null) {
				mStandardEmptyView.setText(mEmptyText);
			}
		}
		if (mEmptyView != null) {
			mList.setEmptyView(mEmptyView);
		}
		mProgressContainer = createProgressContainer(mList);
		// A new progress container starts hidden with the list visible, so the flag is reset to
		// match.
		mListShown = true;
		if (mAdapter != null) {
			setAdapterToListView(mAdapter);
		}
		return true;
	}

	/**
	 * 用一个FrameLayout替换ListView在布局中的位置，里面放ListView和（隐藏的）加载进度
	 */
	private View createProgressContainer(ListView listView) {
		Context context = listView.getContext();
		LinearLayout progressContainer = new LinearLayout(context);
		progressContainer.setOrientation(LinearLayout.VERTICAL);
		progressContainer.setGravity(Gravity.CENTER);
		progressContainer.setVisibility(View.GONE);
		progressContainer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleLarge),
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The list must have a parent ViewGroup. It is swapped for a FrameLayout at the same index
		// with the same layout params, so the surrounding layout is unchanged.
		ViewGroup parent = (ViewGroup) listView.getParent();
		int index = parent.indexOfChild(listView);
		ViewGroup.LayoutParams lp = listView.getLayoutParams();
		parent.removeViewAt(index);
		FrameLayout frame = new FrameLayout(context);
		frame.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Added after the list, so the progress is drawn on top of it.
		frame.addView(progressContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		parent.addView(frame, index, lp);
		return progressContainer;
	}
}
