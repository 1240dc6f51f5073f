/*
 * Adds pull-to-refresh to the company home page: initViews ties the scroll view's pull gesture to
 * PullToRefreshTask, which loads data with doInBackgroundLoadData and passes it to
 * toUpdateModelAndView on success.
 */
package com.elnora.ydh.corp.fragment;

import android.widget.ScrollView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

public class CorpHomepageFragment extends CorpHomepageFragmentWithCacheData {

	PullToRefreshScrollView ptrsvContent;
	
	public void initViews() {
		super.initViews();
		
		// R.id.content is also one of the pages listed in getPages, so this view is the main
		// content page.
		ptrsvContent = (PullToRefreshScrollView) findViewById(R.id.content);
		ptrsvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Each pull starts a new task; no task is reused between pulls.
				executeTask(new PullToRefreshTask());
			}
		});
		
		AppHelper.initPullToRefreshHeader(ptrsvContent);
	}
	
	class PullToRefreshTask extends BaseAsyncTaskShowException {
		private Object result;
		
		public PullToRefreshTask() {
			super(CorpHomepageFragment.this.getActivity());
		}

		protected boolean doInBackground() throws Exception {
			// The loaded data is kept in a field so that onSuccess can pass it on after the
			// background step returns.
			result = doInBackgroundLoadData();
			return true;
		}

		@Override
		protected void onFinished() {
			super.onFinished();
			// The library keeps showing the refresh header until onRefreshComplete is called, so
			// this runs in onFinished rather than only in onSuccess.
			ptrsvContent.onRefreshComplete();
		}

		@Override
		protected void onSuccess() {
			toUpdateModelAndView(result);
		}
	}

	
}
