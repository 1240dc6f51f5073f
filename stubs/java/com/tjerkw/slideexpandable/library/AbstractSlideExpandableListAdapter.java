package com.tjerkw.slideexpandable.library;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.BitSet;

/**
 * Stand-in for tjerkw's Android-SlideExpandableListView library (no registry serves it): wraps a
 * list adapter so that each row's toggle button shows or hides the row's expandable view. At most
 * one row is open: opening a row closes the previously open one. Rows open and close at once
 * (no slide animation).
 */
public abstract class AbstractSlideExpandableListAdapter implements WrapperListAdapter {

    /** Told when a row's expandable view is shown or hidden by its toggle button. */
    public interface OnItemExpandCollapseListener {
        /**
         * @param itemView the row's expandable view
         */
        void onExpand(View itemView, int position);

        /**
         * @param itemView the row's expandable view
         */
        void onCollapse(View itemView, int position);
    }

    private final ListAdapter wrapped;
    /** Position of the open row, or -1. */
    private int lastOpenPosition = -1;
    /** Expandable view of the open row while it is on screen. */
    private View lastOpen;
    private final BitSet openItems = new BitSet();
    private OnItemExpandCollapseListener expandCollapseListener;

    AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * @return the view in the row that opens and closes it, or null
     */
    abstract View getExpandToggleButton(View parent);

    /**
     * @return the view in the row that is shown when the row is open, or null
     */
    abstract View getExpandableView(View parent);

    public void setItemExpandCollapseListener(OnItemExpandCollapseListener listener) {
        this.expandCollapseListener = listener;
    }

    /**
     * Closes the open row without telling the listener.
     *
     * @return whether a row was open
     */
    public boolean collapseLastOpen() {
        if (lastOpenPosition == -1) {
            return false;
        }
        if (lastOpen != null) {
            lastOpen.setVisibility(View.GONE);
        }
        openItems.clear(lastOpenPosition);
        lastOpenPosition = -1;
        lastOpen = null;
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = wrapped.getView(position, convertView, parent);
        enableFor(view, position);
        return view;
    }

    private void enableFor(View row, final int position) {
        View button = getExpandToggleButton(row);
        final View target = getExpandableView(row);
        if (button == null || target == null) {
            return;
        }
        // A recycled row no longer shows the open position.
        if (target == lastOpen && position != lastOpenPosition) {
            lastOpen = null;
        }
        if (position == lastOpenPosition) {
            lastOpen = target;
        }
        target.setVisibility(openItems.get(position) ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(target, position);
            }
        });
    }

    private void toggle(View target, int position) {
        if (target.getVisibility() == View.VISIBLE) {
            target.setVisibility(View.GONE);
            openItems.clear(position);
            if (lastOpenPosition == position) {
                lastOpenPosition = -1;
                lastOpen = null;
            }
            if (expandCollapseListener != null) {
                expandCollapseListener.onCollapse(target, position);
            }
        } else {
            if (lastOpenPosition != -1 && lastOpenPosition != position) {
                if (lastOpen != null) {
                    lastOpen.setVisibility(View.GONE);
                    if (expandCollapseListener != null) {
                        expandCollapseListener.onCollapse(lastOpen, lastOpenPosition);
                    }
                }
                openItems.clear(lastOpenPosition);
            }
            target.setVisibility(View.VISIBLE);
            openItems.set(position);
            lastOpen = target;
            lastOpenPosition = position;
            if (expandCollapseListener != null) {
                expandCollapseListener.onExpand(target, position);
            }
        }
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrapped.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return wrapped.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrapped.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return wrapped.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return wrapped.isEmpty();
    }
}
