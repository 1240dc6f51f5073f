/*
 * PagerAdapter that builds one view per list item through getView. It adds the view to the pager
 * container when the page is created and removes it when the page is destroyed.
 */
package com.quavanor.mobile.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.util.LogUtils;

import java.util.ArrayList;

/**
 * 每页一个View的PagerAdapter，页面由getView生成
 */
public abstract class BasePagerViewAdapter<T> extends PagerAdapter {

    private final String TAG = LogUtils.getTag(getClass());

    private ArrayList<T> listData = new ArrayList<T>();

    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * Keeps the given list itself, with null becoming an empty list. Nothing is notified here.
     */
    public void setListData(ArrayList<T> listData) {
        this.listData = listData == null ? new ArrayList<T>() : listData;
    }

    public ArrayList<T> getListData() {
        return listData;
    }

    public T getItem(int position) {
        // Throws for a position outside the list.
        return listData.get(position);
    }

    /**
     * 删除一页，列表数据也随之删除
     */
    public void removePage(int position) {
        listData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // convertView is null on every call, so getView must create a new view for each page.
        View view = getView(position, null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so an identity check
        // matches it.
        return view == object;
    }

    /**
     * 数据变化后所有页面都重建
     */
    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, notifyDataSetChanged, for example after removePage, destroys every
        // page and rebuilds it at its new position.
        return POSITION_NONE;
    }

    protected void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }
}
