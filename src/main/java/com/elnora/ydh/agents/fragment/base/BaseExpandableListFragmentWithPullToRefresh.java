/*
 * Adds pull-to-refresh to an expandable list fragment. A pull runs a background task that calls
 * onRefreshInBackground; on success the page index resets and the result goes to onRefreshSuccess,
 * and on failure a toast is shown. The refresh indicator is closed when the task finishes.
 */
package com.elnora.ydh.agents.fragment.base;

import android.widget.ExpandableListView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;

public abstract class BaseExpandableListFragmentWithPullToRefresh extends BaseExpandableListFragmentWithCore implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {

	/** 页码从0开始*/
	protected int pageIndex;
	
	/**
	 * Pages are numbered one above the index, so with pageIndex 0 the current page is 1 and the
	 * next is 2.
	 */
	protected int getNextPage(){
		return getCurrentPage() + 1;
	}
	
	protected int getCurrentPage(){
		return getCurrentPageIndex() + 1; 
	}
	
	protected int getCurrentPageIndex(){
		return pageIndex;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		initViewListView();
	}
	
	@Override
	protected void initViewListView() {
		super.initViewListView();
		
		getPtrListView().setRefreshLabel("下拉刷新", "释放刷新", "正在刷新", getResources().getColor(R.color.text_refresh_label));
		getPtrListView().setOnRefreshListener(this);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		executeTask(new TaskRefreshPull());
	}
	
	private class TaskRefreshPull extends BaseAsyncTaskShowException{

		private Object object;
		
		public TaskRefreshPull() {
			super(getActivity());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The result is kept so that onSuccess, which runs later, can pass it on.
			object = onRefreshInBackground();
			return true;
		}
		
		@Override
		protected void onFinished() {
			// Closes the refresh indicator before the base finish handling runs.
			onRefreshCompleteListView();
			super.onFinished();
		}
		
		@Override
		protected void onFailed() {
			onPullToRefreshFailed();
		}
		
		@Override
		protected void onSuccess() {
			onPullToRefreshSuccess(object);
		}		
	}
	
	protected void onPullToRefreshSuccess(Object object){
		// A successful pull reloads from the start, so paging restarts at index 0.
		pageIndex = 0;
		onRefreshSuccess(object);
	}
	
	protected void onPullToRefreshFailed(){
		toShowToast("刷新失败");
	}
	
	protected void onRefreshCompleteListView() {
		debug("onRefreshCompleteListView");
		// Posted to the UI thread because Android views must be changed there.
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				getPtrListView().onRefreshComplete();
			}
		});
		
	}

}
