package kankan.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the kankan android-wheel library (no registry serves it): the items a
 * {@link kankan.wheel.widget.WheelView} shows.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * @return the row view for the item, reusing convertView when given; null if index is out of
     *         range
     */
    View getItem(int index, View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
