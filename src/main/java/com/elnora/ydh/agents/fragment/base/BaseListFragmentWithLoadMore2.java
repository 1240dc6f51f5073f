/*
 * Untyped paging counterpart built on the Object-model base. The fragment listens for load
 * requests and runs doInBackgroundLoadMore in a background task. It then updates pageIndex and the
 * footer from the result size and appends the items to the current adapter on the UI thread. A
 * failed load resets the footer and shows the error view.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.widget.OnLoadListener;

import java.util.ArrayList;

/**
 * <li> 设计内容：列表，支持加载更多
 */
@SuppressWarnings("ALL")
public abstract class BaseListFragmentWithLoadMore2 extends BaseListFragmentWithPullToRefresh2 implements OnLoadListener {

    @Override
    protected void initViewListView(View root) {
        // super sets up ptrListView, so it must run before the listener is attached.
        super.initViewListView(root);
        //设置监听
        ptrListView.setOnLoadListener(this);
    }

    /**
     * 加载更多回调
     */
    @Override
    public void onLoad() {
        debug("onLoad");
        executeTask(new TaskLoadMore());
    }

    protected void onLoadCompletedAllListView() {
        debug("onLoadCompletedAllListView");
        if (ptrListView != null) {
            // Posted through the list view so the footer update happens on the UI thread; nothing
            // happens if the list view is missing.
            ptrListView.post(new Runnable() {
                @Override
                public void run() {
                    ptrListView.onLoadCompletedAll();
                }
            });
        }
    }

    protected abstract ArrayList doInBackgroundLoadMore();

    private class TaskLoadMore extends BaseAsyncTaskShowException {
        private ArrayList moreData;

        public TaskLoadMore() {
            super(BaseListFragmentWithLoadMore2.this.getActivity());
        }

        @Override
        protected boolean doInBackground() throws Exception {
            debug("doInBackground");
            moreData = doInBackgroundLoadMore();
            return true;
        }

        @Override
        protected void onFailed() {
            debug("onFailed");
            //加载失败的时候
            onLoadCompletedListView();
            // onLoadCompletedListView has just run, so the footer leaves its loading state while
            // the error view is shown.
            showError();
        }

        @Override
        protected void onSuccess() {
            debug("onSuccess");
            onSuccessLoadMore(moreData);
        }
    }

    /**
     * 处理加载更多的数据
     *
     * @param moreData
     */
    private void onSuccessLoadMore(ArrayList moreData) {
        try {
            int size = moreData.size();

            debug("数据量为：" + size);
            // Example with the default page size of 20: 20 items mean pageIndex+1 and more may
            // follow; 5 items mean pageIndex+1 and the end. 0 items mean the end with pageIndex
            // unchanged.
            if (size == 0) {
                //页码不用增加
                onLoadCompletedAllListView();
            } else if (size < getPageSize()) {
                pageIndex++;
                onLoadCompletedAllListView();
            } else {
                pageIndex++;
                onLoadCompletedListView();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //加载更多的数据
        toUpdateListViewMore(moreData);
    }

    protected void toUpdateListViewMore(final ArrayList moreData) {
        debug("toUpdateListViewMore");
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Uses the adapter installed by the last refresh, so loading more assumes a
                // refresh has already set one.
                BaseListFragmentWithCore2.InternalListAdapter internalListAdapter = getInternalListAdapter();
                internalListAdapter.addListData(moreData);
                internalListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载数据完成
     */
    protected void onLoadCompletedListView() {
        if (ptrListView != null) {
            ptrListView.post(new Runnable() {
                @Override
                public void run() {
                    ptrListView.onLoadCompleted();
                }
            });
        }
    }

}
