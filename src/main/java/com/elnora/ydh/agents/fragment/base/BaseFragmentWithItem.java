/*
 * Runs a refresh in two modes. toRefresh switches the page to loading, error and content around
 * the work, while toRefreshSlient runs it with no state change, posted through postNetworkSafety.
 * Both run onRefreshInBackground off the UI thread, then call onRefreshSuccess and toUpdateView on
 * success. Subclasses override these hooks.
 */
package com.elnora.ydh.agents.fragment.base;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;

/**
 * Fragment基类，带有Item，加载View
 */
public class BaseFragmentWithItem extends BaseFragment {

    // 在后台操作数据，如加载网络数据等，还不用更新UI
    protected void onRefreshInBackground() {
        debug("onRefreshInBackground");
    }

    // 后台更新数据没有发生异常时，数据有结果了，后台线程执行完毕，数据加载好了，前台更新UI
    protected void onRefreshSuccess() {
        debug("onSuccessRefreshListView");
        toUpdateView();
    }
    
    protected void toUpdateView() {
		debug("toUpdateView");
	}

    // 刷新数据，并显示加载中、失败、内容等状态
    protected void toRefresh() {
        debug("toRefresh");
        executeSingleTask(new TaskRefresh());
    }

    // 安静且没有UI状态切换的刷新数据
    protected void toRefreshSlient() {
        postNetworkSafety(new Runnable() {
            @Override
            public void run() {
                executeSingleTask(new TaskRefreshSlient());
            }
        });
    }
    
    /**
     * Adds the page states on top of the silent task: loading before the run, error after the base
     * failure handling, and content when finished.
     */
    private class TaskRefresh extends TaskRefreshSlient {

        @Override
        protected void onFailed() {
            super.onFailed();
            showError();
        }

        @Override
        protected void onFinished() {
            showContent();
        }

        @Override
        protected void onPreExecute() {
            showLoading();
        }
    }

    private class TaskRefreshSlient extends BaseAsyncTaskShowException {

        public TaskRefreshSlient() {
            super(getActivity());
        }

        @Override
        protected boolean doInBackground() throws Exception {
            onRefreshInBackground();
            // Returns true unconditionally, so a failed refresh has to surface as an exception
            // thrown from onRefreshInBackground.
            return true;
        }

        @Override
        protected void onSuccess() {
            onRefreshSuccess();
        }

    }
}
