/*
 * Fits a grid that supports header and footer views into the pull-to-refresh base class. The base
 * calls createRefreshableView to build the inner grid, and this returns the SDK 9 subclass so that
 * overscroll at the grid's ends also drives the refresh header. The inner grid sends empty-view
 * calls back to this outer view, and the outer view reaches the grid's own implementation through
 * setEmptyViewInternal.
 */
package com.quavanor.mobile.widget.listview;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * 可下拉刷新、可加头部和底部的GridView
 */
public class PullToRefreshGridViewWithHeaderAndFooter extends PullToRefreshAdapterViewBase<GridViewWithHeaderAndFooter> {

    public PullToRefreshGridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public PullToRefreshGridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshGridViewWithHeaderAndFooter(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshGridViewWithHeaderAndFooter(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        // Final, so subclasses cannot change the pull direction away from vertical.
        return Orientation.VERTICAL;
    }

    @Override
    protected final GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
        GridViewWithHeaderAndFooter gv = new InternalGridViewSDK9(context, attrs);
        // Gives the inner grid a fixed id from the library's resources, so the same view always
        // has the same id.
        gv.setId(com.handmark.pulltorefresh.library.R.id.gridview);
        return gv;
    }

    class InternalGridView extends GridViewWithHeaderAndFooter implements EmptyViewMethodAccessor {

        public InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // A call on the inner grid is sent to the outer view's setEmptyView, so both entry
            // points follow one path.
            PullToRefreshGridViewWithHeaderAndFooter.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // This reaches the grid's own setEmptyView, which the override above hides. Without it
            // the call would loop back to the outer view.
            super.setEmptyView(emptyView);
        }
    }

    /**
     * View.overScrollBy exists only from API 9, hence the annotation on this subclass.
     */
    @TargetApi(9)
    final class InternalGridViewSDK9 extends InternalGridView {

        public InternalGridViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The grid's normal overscroll handling runs first, and its result is returned
            // unchanged.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // Lets the pull-to-refresh header follow an overscroll at either end.
            OverscrollHelper.overScrollBy(PullToRefreshGridViewWithHeaderAndFooter.this, deltaX, scrollX, deltaY,
                    scrollY, isTouchEvent);
            return returnValue;
        }
    }
}
