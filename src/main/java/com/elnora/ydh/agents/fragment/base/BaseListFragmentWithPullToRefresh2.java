/*
 * Runs the same pull-to-refresh flow as the typed variant, but over untyped models. A pull starts
 * TaskRefreshPull, whose background step goes through the overridable
 * doInBackgroundTaskRefreshPull. On success, onSuccessRefresh resets pageIndex and passes the
 * result up. The item list is read from the model by reflection. It adds one-based page helpers
 * derived from pageIndex.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;

public abstract class BaseListFragmentWithPullToRefresh2 extends BaseListFragmentWithCore3 implements PullToRefreshBase.OnRefreshListener<ListView> {

	protected PullToRefreshEndlessListView ptrListView;
	private ListAdapter adapter;
	
	protected int pageIndex;

	@Override
	protected ArrayList getListDataFromModel(Object t) {
		// Calls getItemList on the model by reflection, so any model type that has that method
		// works; a null model yields an empty list.
		return t == null ? new ArrayList<>() : (ArrayList) BeanUtils.invokeMethod(t, "getItemList");
	}
	
	@Override
	protected View findListView(View rootView) {
		initViewListView(rootView);
		return ptrListView.getRefreshableView();
	}

	protected void initViewListView(View rootView) {
		ptrListView = (PullToRefreshEndlessListView) rootView.findViewById(R.id.ptrListView);
		// Header labels and styling come from AppHelper instead of being set here.
		AppHelper.initPullToRefreshHeader(ptrListView);
		ptrListView.setOnRefreshListener(this);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		executeTask(new TaskRefreshPull(), new Void[0]);
	}

	@Override
	protected void onSuccessRefresh(Object action) {
		pageIndex = 0;
		super.onSuccessRefresh(action);
	}
	
	/**
	 * Turns the zero-based index into a one-based page number: pageIndex 0 gives page 1, and
	 * getNextPage then gives 2.
	 */
	protected int getCurrentPage() {
		return pageIndex + 1;
	}
	
	protected int getNextPage() {
		return getCurrentPage() + 1;
	}
	
	protected int getCurrentPageIndex() {
		return pageIndex;
	}

	/**
	 * Hook that the refresh task calls from its background step; override it to change what a pull
	 * fetches. By default it delegates to doInBackgroundRefresh.
	 */
	public Object doInBackgroundTaskRefreshPull() {
		return doInBackgroundRefresh();
	}

	@Override
	protected void setAdapterToListView(ListAdapter adapter) {
		if (ptrListView != null) {
			ListView listView = ptrListView.getRefreshableView();
			if (listView != null) {
				// Stored only when both views exist, so notifyDataSetChanged does nothing before
				// that point.
				ptrListView.setAdapter(adapter, getPageSize());
				this.adapter = adapter;
			}
		}
	}

	public void notifyDataSetChanged() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				if (adapter != null) {
					final BaseAdapter ba = (BaseAdapter) adapter;
					ba.notifyDataSetChanged();
				}
			}
		});
	}

	protected void onRefreshCompleteListView() {
		debug("onRefreshCompleteListView");
		if (ptrListView != null) {
			// Posted so that onRefreshComplete runs on the UI thread after the current callback
			// finishes.
			ptrListView.post(new Runnable() {
				@Override
				public void run() {
					ptrListView.onRefreshComplete();
				}
			});
		}
	}

	/**
	 * Unlike the typed variant, this task has no onFailed override, so a failed refresh gets only
	 * the base task class's handling.
	 */
	private class TaskRefreshPull extends BaseAsyncTaskShowException {
		private Object object;

		public TaskRefreshPull() {
			super(BaseListFragmentWithPullToRefresh2.this.getActivity());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			object = BaseListFragmentWithPullToRefresh2.this.doInBackgroundTaskRefreshPull();
			return true;
		}

		@Override
		protected void onFinished() {
			BaseListFragmentWithPullToRefresh2.this.onRefreshCompleteListView();
			super.onFinished();
		}

		@Override
		protected void onSuccess() {
			BaseListFragmentWithPullToRefresh2.this.onSuccessRefresh(object);
		}

	}

}
