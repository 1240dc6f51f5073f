/*
 * Callback fired when a list should load its next page of data.
 */
package com.quavanor.mobile.widget;

/**
 * 加载更多
 */
public interface OnLoadListener {

    void onLoad();
}
