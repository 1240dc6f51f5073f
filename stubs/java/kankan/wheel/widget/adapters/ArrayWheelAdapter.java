package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Stand-in for the kankan android-wheel library (no registry serves it): the elements of an
 * array, shown by their toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, TEXT_VIEW_ITEM_RESOURCE, NO_RESOURCE);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return String.valueOf(item);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
