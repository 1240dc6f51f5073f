/*
 * Shows one of several pages under a root view and hides the rest, looking up each id under the
 * root on every call.
 */
package com.elnora.core.helper;

import android.view.View;

/**
 * 同一布局里的几个页面(内容、加载中、加载失败...)，一次只显示一个
 */
public class PageForViewHelper {

    private final View root;
    private final int[] pages;

    private PageForViewHelper(View root, int[] pages) {
        this.root = root;
        this.pages = pages;
    }

    public static PageForViewHelper getInstance(View root, int... pages) {
        return new PageForViewHelper(root, pages);
    }

    /**
     * 显示id为pageId的页面，隐藏其余的；布局里没有的页面跳过
     */
    public void showOnlyPage(int pageId) {
        for (int page : pages) {
            View view = root.findViewById(page);
            if (view != null) {
                // Hidden pages use GONE, so they take no space; a pageId that is not in the list
                // hides every page.
                view.setVisibility(page == pageId ? View.VISIBLE : View.GONE);
            }
        }
    }
}
