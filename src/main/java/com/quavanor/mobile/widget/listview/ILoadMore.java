/*
 * Contract for a load-more indicator: query and switch its three states, and set its label color
 * and texts.
 */
package com.quavanor.mobile.widget.listview;

/**
 * 列表底部"加载更多"的三种状态：可加载更多、加载中、已全部加载
 */
public interface ILoadMore {

    boolean isLoadedAll();

    boolean isLoading();

    void setLookForMore();

    void setLoading();

    void setHasLoadedAll();

    void setLabelColor(int color);

    void setLoadLabel(CharSequence lookForMoreLabel, CharSequence loadingLabel, CharSequence hasLoadedAllLabel);
}
