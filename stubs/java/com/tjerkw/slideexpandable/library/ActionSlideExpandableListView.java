package com.tjerkw.slideexpandable.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for tjerkw's Android-SlideExpandableListView library (no registry serves it): a list
 * whose adapter is wrapped in a {@link SlideExpandableListAdapter}, so getAdapter() returns the
 * wrapper.
 */
public class ActionSlideExpandableListView extends ListView {

    private SlideExpandableListAdapter adapter;

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter == null ? null : new SlideExpandableListAdapter(adapter);
        super.setAdapter(this.adapter);
    }

    /**
     * Closes the open row, if any.
     *
     * @return whether a row was open
     */
    public boolean collapse() {
        return adapter != null && adapter.collapseLastOpen();
    }
}
