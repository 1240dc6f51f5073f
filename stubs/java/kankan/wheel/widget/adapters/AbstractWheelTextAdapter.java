package kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the kankan android-wheel library (no registry serves it): a wheel adapter whose
 * rows show the text of {@link #getItemText(int)}, either in a plain TextView built in code or in
 * a text view inside an inflated row layout.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** Item resource meaning "a TextView built in code" instead of an inflated layout. */
    static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /** Text resource meaning "the row itself is the TextView". */
    static final int NO_RESOURCE = 0;

    private static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    private static final int DEFAULT_TEXT_SIZE = 24;

    private final Context context;
    private final int itemResourceId;
    private int itemTextResourceId;
    private int textSize = DEFAULT_TEXT_SIZE;
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    /**
     * @param itemResource     row layout id, or {@link #TEXT_VIEW_ITEM_RESOURCE}
     * @param itemTextResource id of the text view inside the row, or 0 when the row is the text
     *                         view
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * @param textSize in sp, applied to TextView rows built in code
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * @return the text of the item, or null if index is out of range
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = newItemView(parent);
        }
        TextView textView = findTextView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                configureTextView(textView);
            }
        }
        return convertView;
    }

    /**
     * Styles a TextView row built in code. Called each time the row is filled, so subclasses can
     * change the look per item.
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    private View newItemView(ViewGroup parent) {
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            return new TextView(context);
        }
        return LayoutInflater.from(context).inflate(itemResourceId, parent, false);
    }

    private TextView findTextView(View view) {
        if (itemTextResourceId == NO_RESOURCE) {
            return view instanceof TextView ? (TextView) view : null;
        }
        View textView = view.findViewById(itemTextResourceId);
        return textView instanceof TextView ? (TextView) textView : null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Tells the wheels showing this adapter to redraw their rows.
     */
    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
            observer.onChanged();
        }
    }
}
