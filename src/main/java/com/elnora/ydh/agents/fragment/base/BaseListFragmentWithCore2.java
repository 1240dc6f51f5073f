/*
 * Does the same background-refreshed list as the typed variant, but holds the model as a plain
 * Object. toUpdateView and showContent post their work through runOnUiThreadSafety. A refresh runs
 * doInBackgroundRefresh; on success it shows content, stores the result and posts a new adapter
 * built from it. executeTaskRefresh and executeTaskRefreshQuiet are the points a subclass
 * overrides to choose the refresh task. The quiet task skips the base class's pre-execute and
 * failure handling entirely.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;

import java.util.ArrayList;

/**
 * 列表，模型以Object保存
 */
@SuppressWarnings("ALL")
public abstract class BaseListFragmentWithCore2 extends BaseListFragmentAndroid {

    /**
     * Null until a refresh succeeds with a non-null result; isDataLoaded and onResumeAction read
     * it to decide whether to reload.
     */
    private Object model;

    @Override
    public void onResume() {
        super.onResume();
        onResumeAction();
    }

    protected void onResumeAction() {
        debug("onResumeAction");
        if (!isDataLoaded()) {
            toRefreshView();
        }
    }

    protected int getPageSize() {
        return 20;
    }

    @Override
    public void toRefreshView() {
        debug("toRefreshView");
        executeTaskRefresh();
    }

    protected void executeTaskRefresh() {
        executeTask(new TaskRefresh());
    }

    protected void executeTaskRefreshQuiet() {
        executeTask(new TaskRefreshQuiet());
    }


    /**
     * @return true if data is loaded
     */
    @Override
    public boolean isDataLoaded() {
        boolean isDataLoaded = model != null;
        debug("isDataLoaded=" + isDataLoaded);
        return isDataLoaded;
    }


    protected void onSuccessRefresh(Object object) {
        toUpdateModelAndView(object);
    }

    /**
     * Synchronized on the fragment, so concurrent callers set the model and queue their view
     * updates one at a time. The adapter itself is built later on the UI thread from the captured
     * object.
     */
    public synchronized void toUpdateModelAndView(Object object) {
        debug("toUpdateModelAndView");
        toUpdateModel(object);
        toUpdateView(object);
    }


    protected Object getModel() {
        return model;
    }


    public void toUpdateView(final Object object) {
        debug("toUpdateView");
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                debug("toUpdateView");
                // buildAdapter runs inside the Runnable, so getListDataFromModel and adapter
                // creation also happen in that posted code.
                setListAdapter(buildAdapter(object));
            }
        });
    }

    protected void toUpdateModel(Object object) {
        debug("toUpdateModel");
        model = object;
    }

    protected InternalListAdapter buildAdapter(Object object) {
        InternalListAdapter adapter = new InternalListAdapter();
        adapter.setListData(getListDataFromModel(object));
        return adapter;
    }

    @SuppressWarnings({"unchecked"})
    public InternalListAdapter getInternalListAdapter() {
        InternalListAdapter adapter = null;
        try {
            // A failing cast is caught and logged, so an adapter of another type yields null
            // rather than an exception.
            adapter = (InternalListAdapter) super.getListAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapter;
    }

    protected abstract ArrayList getListDataFromModel(Object object);

    protected abstract View getViewItem(int position, View convertView, ViewGroup parent,
                                        InternalListAdapter adapter);

    protected abstract Object doInBackgroundRefresh();

    public class InternalListAdapter extends BaseObjAdapter {
        protected InternalListAdapter() {
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getViewItem(position, convertView, parent, this);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewEmpty();
    }

    protected void initViewEmpty() {
        if (mStandardEmptyView != null) {
            setEmptyText("无数据");
        }
    }

    @Override
    public void showContent() {
        debug("showContent");
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                showSuperContent();
                setListShown(true);
            }
        });
    }

    /**
     * Inside the anonymous Runnable, plain super would refer to Object. This helper lets the
     * Runnable reach the parent's showContent.
     */
    private void showSuperContent() {
        super.showContent();
    }

    @Override
    public void showLoading() {
        debug("showLoading");
        // Unlike showContent, this is not posted and runs on the calling thread.
        super.showContent();
        setListShown(false);
    }

    /* TaskRefresh  */
    public class TaskRefresh extends BaseAsyncTaskShowException {
        private Object object;

        public TaskRefresh() {
            super(BaseListFragmentWithCore2.this.getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            debug("doInBackground");
            object = doInBackgroundRefresh();
            return true;
        }

        @Override
        protected void onFailed() {
            debug("onFailed");
            // super.onFailed runs the base class failure handling before the error view is shown.
            super.onFailed();
            showError();
        }

        @Override
        protected void onSuccess() {
            debug("onSuccess");
            showContent();
            onSuccessRefresh(object);
        }
    }

    protected class TaskRefreshQuiet extends TaskRefresh {

        /**
         * Skipping super also skips whatever the base task does before execution, not only
         * showLoading.
         */
        @Override
        protected void onPreExecute() {
            //NO SUPER
        }

        /**
         * Without super, a failed quiet refresh neither runs the base failure handling nor shows
         * the error view.
         */
        @Override
        protected void onFailed() {
            //NO SUPER
        }
    }

}
