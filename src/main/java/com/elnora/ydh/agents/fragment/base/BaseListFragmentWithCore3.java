/*
 * Adds a no-permission page to the refresh flow. A normal refresh uses TaskRefresh2, which shows
 * that page when the failure message equals the string resource c403 and otherwise falls back to
 * the error view.
 */
package com.elnora.ydh.agents.fragment.base;

import com.elnora.ydh.agents.R;

/**
 * <li>增加无权限页面显示
 */
public abstract class BaseListFragmentWithCore3 extends BaseListFragmentWithCore2 {

    @Override
    protected void executeTaskRefresh() {
        // Only the normal refresh is replaced; executeTaskRefreshQuiet still runs
        // TaskRefreshQuiet, which never shows this page.
        executeTask(new TaskRefresh2());
    }

    protected void showPageNoPermission() {
        debug("showPageNoPermission");
        pageHelper.showOnlyPage(R.id.noPermission);
    }

    @Override
    protected int[] getPages() {
        return new int[]{R.id.content, R.id.loadFailed, R.id.loading, R.id.noPermission};
    }

    protected class TaskRefresh2 extends TaskRefresh {

        @Override
        protected void onFailed() {
            if (getString(R.string.c403).equals(exception.getMessage())) {
                showPageNoPermission();
            } else {
                super.onFailed();
            }
        }
    }
}
