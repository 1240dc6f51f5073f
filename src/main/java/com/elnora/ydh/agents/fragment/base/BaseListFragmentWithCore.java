/*
 * Loads a list model of type T in the background and shows it through a freshly built adapter. On
 * resume, if no model is held, a refresh task runs doInBackgroundRefresh. On success it switches
 * to content, stores the result as the model and replaces the list adapter. The normal refresh
 * shows loading first and, on failure, a toast and the error view; the quiet refresh shows
 * neither. getListDataFromModel chooses the adapter's items and getViewItem draws each row.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;

import java.util.ArrayList;

/**
 * <li>数据为null时刷新才显示loading
 * <li>当获取到数据后不再显示
 * 列表（T：对象,I:List对象）
 */
public abstract class BaseListFragmentWithCore<T, I> extends BaseListFragmentAndroid {

    /**
     * A null model means not loaded; isDataLoaded and the resume refresh both rely on this. A
     * refresh that returns null is therefore run again at the next resume.
     */
    private T model;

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

    /**
     * Default page size, which the load-more subclasses use to tell a full page from the last one.
     */
    protected int getPageSize() {
        return 20;
    }

    @Override
    public void toRefreshView() {
        debug("toRefreshView");
        executeTask(new TaskRefresh());
    }

    /**
     * 不显示loading的刷新
     */
    public void toRefreshViewQuietly() {
        debug("toRefreshViewQuietly");
        executeTask(new TaskRefreshQuietly());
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


    protected void onSuccessRefresh(T object) {
        toUpdateModelAndView(object);
    }

    /**
     * 非线程安全
     */
    public void toUpdateModelAndView(T object) {
        debug("toUpdateModelAndView");
        toUpdateModel(object);
        toUpdateView(object);
    }


    protected T getModel() {
        return model;
    }


    protected void toUpdateView(T object) {
        debug("toUpdateView");
        setListAdapter(buildAdapter(object));
    }

    protected void toUpdateModel(T object) {
        debug("toUpdateModel");
        model = object;
    }

    /**
     * A new adapter is built on every update, so a refresh replaces the whole list, including any
     * items appended by loading more.
     */
    protected InternalListAdapter buildAdapter(T object) {
        InternalListAdapter adapter = new InternalListAdapter();
        adapter.setListData(getListDataFromModel(object));
        return adapter;
    }

    @SuppressWarnings({"unchecked"})
    public InternalListAdapter getInternalListAdapter() {
        InternalListAdapter adapter = null;
        try {
            // A failing cast is caught and logged, so callers get null instead of an exception
            // when an adapter of another type is installed.
            adapter = (InternalListAdapter) super.getListAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapter;
    }

    protected abstract ArrayList<I> getListDataFromModel(T object);

    protected abstract View getViewItem(int position, View convertView, ViewGroup parent,
                                        InternalListAdapter adapter);

    protected abstract T doInBackgroundRefresh();

    /**
     * 显示loading的刷新，失败时显示错误
     */
    private class TaskRefresh extends TaskRefreshQuietly {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected void onFailed() {
            // Unlike the quiet parent, a failure here shows both a toast of the exception and the
            // error view.
            toShowToast(exception);
            showError();
        }

    }

    private class TaskRefreshQuietly extends BaseAsyncTaskShowException {

        protected T object;

        public TaskRefreshQuietly() {
            super(BaseListFragmentWithCore.this.getActivity());
        }

        // ///////////////////////////
        // doInBackground
        // ///////////////////////////
        @Override
        protected boolean doInBackground() throws Exception {
            debug("doInBackground");
            // Runs off the main thread; the result is held in this field until onSuccess hands it
            // to onSuccessRefresh.
            object = doInBackgroundRefresh();
            return true;
        }

        @Override
        protected void onSuccess() {
            debug("onSuccess");
            showContent();
            onSuccessRefresh(object);
        }

        /**
         * Left empty, so a failed quiet refresh changes nothing on screen and shows no toast.
         */
        @Override
        protected void onFailed() {
        }

    }

    public class InternalListAdapter extends BaseObjAdapter<I> {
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
        super.showContent();
        setListShown(true);
    }

    @Override
    public void showLoading() {
        debug("showLoading");
        // Keeps the content container shown but hides the list itself with setListShown(false);
        // showContent reverses this with setListShown(true).
        super.showContent();
        setListShown(false);
    }

}
