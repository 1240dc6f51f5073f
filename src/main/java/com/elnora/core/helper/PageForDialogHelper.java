/*
 * Shows one of several pages in a dialog and hides the rest, looking up each id in the dialog on
 * every call.
 */
package com.elnora.core.helper;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框里的几个页面(内容、加载中、加载失败...)，一次只显示一个
 */
public class PageForDialogHelper {

    private final Dialog dialog;
    private final int[] pages;

    private PageForDialogHelper(Dialog dialog, int[] pages) {
        this.dialog = dialog;
        this.pages = pages;
    }

    public static PageForDialogHelper getInstance(Dialog dialog, int... pages) {
        return new PageForDialogHelper(dialog, pages);
    }

    /**
     * 显示id为pageId的页面，隐藏其余的；布局里没有的页面跳过
     */
    public void showOnlyPage(int pageId) {
        for (int page : pages) {
            View view = dialog.findViewById(page);
            if (view != null) {
                // Hidden pages use GONE rather than INVISIBLE, so they take no space; a pageId
                // that is not in the list hides every page.
                view.setVisibility(page == pageId ? View.VISIBLE : View.GONE);
            }
        }
    }
}
