package com.tjerkw.slideexpandable.library;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Stand-in for tjerkw's Android-SlideExpandableListView library (no registry serves it). As in
 * the library, a row's toggle button has the id named "expandable_toggle_button" and its
 * expandable view the id named "expandable"; both are looked up by name in the app's resources.
 */
public class SlideExpandableListAdapter extends AbstractSlideExpandableListAdapter {

    private static final String TOGGLE_BUTTON_ID_NAME = "expandable_toggle_button";
    private static final String EXPANDABLE_VIEW_ID_NAME = "expandable";

    SlideExpandableListAdapter(ListAdapter wrapped) {
        super(wrapped);
    }

    @Override
    View getExpandToggleButton(View parent) {
        return findViewByIdName(parent, TOGGLE_BUTTON_ID_NAME);
    }

    @Override
    View getExpandableView(View parent) {
        return findViewByIdName(parent, EXPANDABLE_VIEW_ID_NAME);
    }

    private static View findViewByIdName(View parent, String name) {
        Context context = parent.getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : parent.findViewById(id);
    }
}
