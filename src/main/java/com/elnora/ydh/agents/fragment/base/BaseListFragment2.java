/*
 * Adds two lifecycle hooks: onInitModel runs after the parent's afterViews, and onSaveModel runs
 * after the parent's onDestroyAction. Both only log by default.
 */
package com.elnora.ydh.agents.fragment.base;

/**
 * <li>增加了对象的初始化保存
 */
public abstract class BaseListFragment2 extends BaseListFragmentWithLoadMore2 {

    @Override
    public void afterViews() {
        super.afterViews();
        onInitModel();
    }

    protected void onInitModel() {
        debug("onInitModel");
    }

    @Override
    protected void onDestroyAction() {
        super.onDestroyAction();
        onSaveModel();
    }

    protected void onSaveModel() {
        debug("onSaveModel");
    }

}
