/*
 * Adds paging to the pull-to-refresh list: the fragment registers as the list's load listener, and
 * each load request runs doInBackgroundLoadMore in a background task. On success, the result size
 * decides whether pageIndex advances and whether the footer reports more data or the end. The
 * items are then appended to the existing adapter on the UI thread. On failure the footer is reset
 * and the error view is shown, with pageIndex unchanged.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.widget.OnLoadListener;
import com.elnora.ydh.agents.o.vo.BaseVoWithList;

import java.util.ArrayList;

/**
 * <li> 设计内容：列表（T：对象,I:List对象）
 */
public abstract class BaseListFragmentWithLoadMore<T extends BaseVoWithList<I>, I>
        extends BaseListFragmentWithPullToRefresh<T, I> implements OnLoadListener {

    @Override
    protected void initViewListView(View root) {
        // super must run first because it sets up ptrListView, which the next line uses.
        super.initViewListView(root);
        //设置监听
        ptrListView.setOnLoadListener(this);
    }

    /**
     * 加载更多回调
     */
    @Override
    public void onLoad() {
        executeTask(new TaskLoadMore());
    }

    protected void onLoadCompletedAllListView() {
        if (ptrListView != null) {
            // Posted through the list view so the footer changes on the UI thread; nothing happens
            // if the list view is not set.
            ptrListView.post(new Runnable() {
                @Override
                public void run() {
                    ptrListView.onLoadCompletedAll();
                }
            });
        }
    }

    public abstract ArrayList<I> doInBackgroundLoadMore();

    private class TaskLoadMore extends BaseAsyncTaskShowException {
        private ArrayList<I> moreData;

        public TaskLoadMore() {
            super(BaseListFragmentWithLoadMore.this.getActivity());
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
    private void onSuccessLoadMore(ArrayList<I> moreData) {
        try {
            int size = moreData.size();
            // With the default page size of 20: 20 items advance pageIndex and leave loading open;
            // 7 items advance it and mark the end. 0 items mark the end without advancing, since
            // no new page arrived.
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

    protected void toUpdateListViewMore(final ArrayList<I> moreData) {
        debug("toUpdateListViewMore");
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Appends to the adapter installed by the last refresh, so a refresh must have run
                // before loading more.
                BaseListFragmentWithCore<T, I>.InternalListAdapter internalListAdapter = getInternalListAdapter();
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
