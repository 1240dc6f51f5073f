/*
 * Binds a pull-to-refresh list into the list fragment base and reloads the data on each pull. A
 * pull calls onRefresh, which starts TaskRefreshPull. Its background step fetches the typed model
 * through doInBackgroundRefresh. On success it goes to onSuccessRefresh, which zeroes pageIndex
 * and then defers to the superclass; on failure the error view is shown. Either way, onFinished
 * posts the end of the refresh animation. The adapter reference is kept so that
 * notifyDataSetChanged can reach it later.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.BaseVoWithList;

import java.util.ArrayList;

public abstract class BaseListFragmentWithPullToRefresh<T extends BaseVoWithList<I>, I> extends
		BaseListFragmentWithCore<T, I> implements PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Set by initViewListView, so it stays null until findListView has run, which the null checks
	 * below allow for.
	 */
	protected PullToRefreshEndlessListView ptrListView;
	private ListAdapter adapter;
	
	protected int pageIndex;

	@Override
	protected ArrayList<I> getListDataFromModel(T t) {
		// A null model yields an empty list, so callers never receive null.
		return t == null ? new ArrayList<I>() : t.getItemList();
	}
	
	@Override
	protected View findListView(View rootView) {
		initViewListView(rootView);
		return ptrListView.getRefreshableView();
	}

	protected void initViewListView(View rootView) {
		ptrListView = (PullToRefreshEndlessListView) rootView.findViewById(R.id.ptrListView);
		// Sets the text for the pull, release and refreshing states, plus the label colour from
		// resources.
		ptrListView.setRefreshLabel("下拉刷新", "释放刷新", "正在刷新", getResources().getColor(R.color.text_refresh_label));
		ptrListView.setOnRefreshListener(this);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		executeTask(new TaskRefreshPull(), new Void[0]);
	}

	@Override
	protected void onSuccessRefresh(T action) {
		// Reset before delegating, so a fresh refresh starts paging again from index 0.
		pageIndex = 0;
		super.onSuccessRefresh(action);
	}

	@Override
	protected void setAdapterToListView(ListAdapter adapter) {
		if (ptrListView != null) {
			ListView listView = ptrListView.getRefreshableView();
			if (listView != null) {
				// The adapter is kept only when both views exist; otherwise notifyDataSetChanged
				// stays a no-op.
				ptrListView.setAdapter(adapter, getPageSize());
				this.adapter = adapter;
			}
		}
	}

	public void notifyDataSetChanged() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				final BaseAdapter ba = (BaseAdapter) adapter;
				// Null until setAdapterToListView has stored an adapter.
				if (ba != null) {
					ba.notifyDataSetChanged();
				}
			}
		});
	}

	protected void onRefreshCompleteListView() {
		debug("onRefreshCompleteListView");
		if (ptrListView != null) {
			// Posted to the view's message queue so that the refresh indicator is cleared on the
			// UI thread, after the task callback returns.
			ptrListView.post(new Runnable() {
				@Override
				public void run() {
					ptrListView.onRefreshComplete();
				}
			});
		}
	}

	private class TaskRefreshPull extends BaseAsyncTaskShowException {
		private T object;

		public TaskRefreshPull() {
			super(BaseListFragmentWithPullToRefresh.this.getActivity());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Runs off the UI thread; the result is held in the field until onSuccess delivers it.
			object = (T) BaseListFragmentWithPullToRefresh.this.doInBackgroundRefresh();
			return true;
		}

		@Override
		protected void onFinished() {
			BaseListFragmentWithPullToRefresh.this.onRefreshCompleteListView();
			super.onFinished();
		}

		@Override
		protected void onFailed() {
			BaseListFragmentWithPullToRefresh.this.showError();
		}

		@Override
		protected void onSuccess() {
			BaseListFragmentWithPullToRefresh.this.onSuccessRefresh(object);
		}

	}

}
