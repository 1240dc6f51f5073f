/*
 * Adds paging to the expandable list: the fragment registers as the list's load listener, and each
 * onLoad runs TaskLoadMore. That task calls onLoadMoreInBackground and, on success, appends the
 * returned list to the adapter. It also tells the list whether more pages remain, advancing
 * pageIndex when a non-empty page arrives. On failure the list only leaves its loading state. The
 * model stored by refresh is not changed by loading more; only the adapter data grows.
 */
package com.elnora.ydh.agents.fragment.base;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.widget.OnLoadListener;

import java.util.ArrayList;

/**
 * 
 * @Desc BaseFragment
 */

public abstract class BaseExpandableListFragmentWithLoadMore extends BaseExpandableListFragmentWithPullToRefresh
		implements OnLoadListener {

	/**************************
	 * init
	 **************************/

	@Override
	public void initViews() {
		super.initViews();
		initViewLoadMore();
	}

	private void initViewLoadMore() {
		// Must run after the base initViews has found the pull-to-refresh list, which the super
		// call ensures.
		getPtrListView().setOnLoadListener(this);
	}

	/**************************
	 * OnLoadListener
	 **************************/

	@Override
	public void onLoad() {
		// Each load request from the list starts a separate task.
		executeTask(new TaskLoadMore());
	}

	protected void onLoadCompletedAllListView() {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				getPtrListView().onLoadCompletedAll();
			}
		});
	}

	@SuppressWarnings("unchecked")
	protected void onLoadMoreSuccess(final Object moreData) {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				ArrayList listData = (ArrayList) moreData;
				// With a page size of 20: 0 items ends paging without touching pageIndex, 7 items
				// advances pageIndex and ends paging, and 20 items advances pageIndex and leaves
				// the list ready for another load.
				int size = listData.size();
				if (size == 0) {
					onLoadCompletedAllListView();
				} else if (size < getPageSize()) {
					pageIndex++;
					onLoadCompletedAllListView();
				} else {
					pageIndex++;
					onLoadCompletedListView();
				}
			}
		});

		// set model and View
		setModelAndViewMoreData(moreData);
	}

	protected void onLoadFailed() {
		// pageIndex is left unchanged here, and only the loading state is cleared.
		getPtrListView().onLoadCompleted();
	}

	@SuppressWarnings("unchecked")
	protected void setModelAndViewMoreData(final Object moreData) {
		debug("setModelAndViewMoreData");

		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				// set list data
				ArrayList listData = (ArrayList) moreData;
				BaseExpandableListFragmentWithCore.InternalListAdapter listAdapter = getListAdapter();
				// addListData appends the new items after the existing ones; only the adapter data
				// changes, not the stored model.
				listAdapter.addListData(listData);

				// update View
				notifyDataSetChanged();
			}
		});
	}

	protected void onLoadCompletedListView() {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				getPtrListView().onLoadCompleted();
			}
		});
	}

	/**
	 * 继续加载更多数据
	 * 
	 */
	protected abstract Object onLoadMoreInBackground();

	/**************************
	 * load more task
	 **************************/

	/**
	 * TaskLoadMore
	 */
	private class TaskLoadMore extends BaseAsyncTaskShowException {

		/**
		 * Holds the background result until onSuccess; it must be an ArrayList, because
		 * onLoadMoreSuccess casts it and reads its size.
		 */
		private Object moreData;

		public TaskLoadMore() {
			super(BaseExpandableListFragmentWithLoadMore.this.getActivity());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Any exception from onLoadMoreInBackground leads to onFailed instead of onSuccess.
			moreData = onLoadMoreInBackground();
			return true;
		}

		@Override
		protected void onFailed() {
			// Ends only the list's loading state; unlike the refresh task, no error screen is
			// shown.
			onLoadFailed();
		}

		@Override
		protected void onSuccess() {
			// model loadMore
			onLoadMoreSuccess(moreData);
		}
	}
}
