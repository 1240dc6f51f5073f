/*
 * Base for an expandable list backed by a pull-to-refresh list view. After initViews finds the
 * list and empty view, each onResume without a model runs TaskRefresh. That task calls
 * onRefreshInBackground, shows the loading, error or content state, and on success stores the
 * result as the model. It then builds a fresh adapter from getListDataFromModel and expands every
 * group. Subclasses supply the fetch, the extraction of list data and the group and child views.
 * Later single-item updates go through replaceItem and notifyDataSetChanged posted to the UI
 * thread.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.quavanor.mobile.adapter.BaseExpandableObjAdapter;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.widget.listview.PullToRefreshExpandableEndlessPageByChildCountListView;
import com.elnora.ydh.agents.R;

import java.util.ArrayList;

/**
 * 
 * @Desc BaseFragment
 */

public abstract class BaseExpandableListFragmentWithCore extends BaseFragment {

	/**
	 * Null until the first successful refresh; each refresh replaces it with a new adapter.
	 */
	protected InternalListAdapter listAdapter;

	private PullToRefreshExpandableEndlessPageByChildCountListView ptrListView;
	private View empty;

	/**************************
	 * init
	 **************************/

	@Override
	public void initViews() {
		super.initViews();
		initViewListView();
	}

	/**
	 * 初始化ListView
	 */
	protected void initViewListView() {
		// Both ids must exist in the layout from getLayoutId. ptrListView must be set here before
		// getListView and everything built on it can work.
		ptrListView = (PullToRefreshExpandableEndlessPageByChildCountListView) findViewByIdExist(R.id.ptrExpandableListView);
		empty = findViewByIdExist(android.R.id.empty);
		// init emptyView
		setEmptyView(empty);

		// set ListItemClick
		getListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				return onChildItemClick(parent, v, groupPosition, childPosition, id);
			}
		});
	}

	/**
	 * 设置ListView的emptyView
	 */
	private void setEmptyView(View emptyView) {
		// The expandable list shows this view instead of its rows while the adapter is empty.
		getListView().setEmptyView(emptyView);
	}

	/**
	 * 获取真实的listView
	 */
	public ExpandableListView getListView() {
		// The pull-to-refresh widget wraps the real ExpandableListView; clicks, expansion and
		// header counts all go to the inner view.
		return getPtrListView().getRefreshableView();
	}

	/**
	 * 获取真实的PtrListView
	 */
	protected PullToRefreshExpandableEndlessPageByChildCountListView getPtrListView() {
		return ptrListView;
	}

	/**
	 * 获得fragment layout(带有加载状态页面布局)
	 */
	@Override
	public int getLayoutId() {
		return R.layout.expandable_list_state_layout;
	}

	/**************************
	 * life cycle
	 **************************/

	@Override
	public void onResume() {
		super.onResume();
		onResumeAction();
	}

	/**
	 * Runs on every resume but fetches only while no model is stored. Coming back after a
	 * successful load keeps the existing data, while a null or failed result leads to a new fetch
	 * on the next resume.
	 */
	protected void onResumeAction() {
		debug("onResumeAction");
		// 加载数据
		if (!isDataLoaded()) {
			toRefreshView();
		}
	}

	/**************************
	 * refresh
	 **************************/

	/**
	 * 下拉刷新数据
	 */
	@Override
	public void toRefreshView() {
		debug("toRefreshView");
		// Each call starts a new TaskRefresh with its own loading state.
		executeTask(new TaskRefresh());
	}

	/**
	 * 判断是否加载数据
	 */
	@Override
	public boolean isDataLoaded() {
		// A refresh that returned null leaves this false, so onResumeAction will try again.
		return getModel() != null;
	}

	/**************************
	 * refresh success
	 **************************/

	/**
	 * 刷新成功
	 */
	protected void onRefreshSuccess(Object t) {
		// 把返回的数据写入空间
		setModelAndView(t);
	}

	/**
	 * refresh成功
	 */
	public void setModelAndView(Object model) {
		// The model is set before toUpdateView because buildAdapter reads the list through
		// getListDataFromModel, which subclasses take from the model.
		debug("setModelAndView");

		// 设置数据源
		setModel(model);

		// 设置UI
		toUpdateView();
	}

	/**************************
	 * updateView
	 **************************/

	/**
	 * 跟新整个UI
	 * 
	 */
	protected void toUpdateView() {
		debug("toUpdateView");
		// A new adapter is built on every full update rather than refilling the old one.
		setListAdapter(buildAdapter());
	}

	protected void setListAdapter(InternalListAdapter internalListAdapter) {
		this.listAdapter = internalListAdapter;
		// The page size is handed to the list together with the adapter.
		getPtrListView().setExpandableAdapter(listAdapter, getPageSize());
		// 展开所有分组
		expandGroupAll();
	}

	protected void expandGroupAll() {
		// With 3 groups this expands 0 through 2. With 0 groups, end is -1 and nothing is
		// expanded.
		expandGroupByScope(0, getListAdapter().getGroupCount() - 1);
	}

	protected void expandGroupByScope(int start, int end) {
		// The guard skips the loop when end is below start, as for an empty adapter.
		if (end >= start) {
			for (int i = start; i <= end; i++) {
				getListView().expandGroup(i);
			}
		}
	}

	/**
	 * 获取ListView的HeaderView个数
	 */
	protected int getHeaderViewsCount() {
		return getListView().getHeaderViewsCount();
	}

	public InternalListAdapter getListAdapter() {
		return listAdapter;
	}

	protected int getPageSize() {
		// Page size used for the list view and for judging whether load more has reached the end;
		// subclasses may override it.
		return 20;
	}

	protected InternalListAdapter buildAdapter() {
		InternalListAdapter internalListAdapter = new InternalListAdapter();
		// The adapter's data comes from the current model, so setModel must have run first.
		internalListAdapter.setListData(getListDataFromModel());
		return internalListAdapter;
	}

	/**************************
	 * 获取数据相关方法
	 **************************/

	/**
	 * 执行后台操作
	 */
	protected abstract Object onRefreshInBackground();

	/**
	 * 从Model中获取ListData
	 */
	protected abstract ArrayList getListDataFromModel();

	/**************************
	 * Model and View 相关方法
	 **************************/

	private Object model;

	/**
	 * Model
	 */
	public void setModel(Object model) {
		// Only stores the reference; the screen changes only when toUpdateView or setModelAndView
		// runs.
		this.model = model;
	}

	/**
	 * get Model
	 */
	public Object getModel() {
		return model;
	}

	/**
	 * 替换单项数据并刷新
	 */
	public void toUpdateViewItem(final Object data) {
		debug("toUpdateViewItem");
		// Posted to the UI thread, so it may be called from a background thread. The item is
		// replaced first and the list redrawn afterwards.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				getListAdapter().replaceItem(data);
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * update
	 */
	public void notifyDataSetChanged() {
		// Also used from runnables that already run on the UI thread; getListAdapter must be
		// non-null by then.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				getListAdapter().notifyDataSetChanged();
			}
		});
	}

	/**************************
	 * TaskRefresh
	 **************************/

	/**
	 * TaskRefresh
	 */
	@SuppressWarnings("unchecked")
	private class TaskRefresh extends BaseAsyncTaskShowException {

		/**
		 * Holds the fetched result from doInBackground until onSuccess passes it on.
		 */
		private Object object;

		public TaskRefresh() {
			super(BaseExpandableListFragmentWithCore.this.getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// show loading
			showLoading();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// An exception from onRefreshInBackground goes to onFailed. Any normal return,
			// including null, is treated as success.
			BaseExpandableListFragmentWithCore.this.debug("doInBackground");

			// 获取数据
			object = onRefreshInBackground();

			// 返回数据
			return true;
		}

		@Override
		protected void onFailed() {
			BaseExpandableListFragmentWithCore.this.debug("onFailed");
			super.onFailed();
			// Replaces the loading state with the error state; no model is stored, so isDataLoaded
			// stays false.
			showError();
		}

		@Override
		protected void onSuccess() {
			// Content is shown before the model and adapter are set, so the empty view covers the
			// case of no rows.
			BaseExpandableListFragmentWithCore.this.debug("onSuccess");
			// show content
			showContent();

			// load model data
			onRefreshSuccess(object);
		}
	}

	/**************************
	 * Adapter
	 **************************/

	public class InternalListAdapter extends BaseExpandableObjAdapter {

		/**
		 * Built by buildAdapter; its group and child views are delegated to the fragment's
		 * abstract methods.
		 */
		protected InternalListAdapter() {
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			return getGroupItemView(groupPosition, isExpanded, convertView, parent, this);
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			return getChildItemView(groupPosition, childPosition, isLastChild, convertView, parent, this);
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Returning true keeps child rows enabled, so taps on them reach the child click
			// listener set in initViewListView.
			return true;
		}

	}

	/**
	 * 点击子项
	 */
	protected abstract boolean onChildItemClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
			long id);

	/**
	 * get groupItemView
	 */
	public abstract View getGroupItemView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent,
			InternalListAdapter listAdapter);

	/*
	 * get childItemView
	 */
	public abstract View getChildItemView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent, InternalListAdapter listAdapter);
}
