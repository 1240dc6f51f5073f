/*
 * Binds an Order into a list row and adds the customer name to what BaseOrderFragmentItem shows.
 * Callers build it fluently: from(context,
 * convertView).at(position).bind(order).pre(previousOrder). bind and pre fill the item and preItem
 * that bindViews reads, so they must run before bindViews. preItem decides the vertical padding so
 * that spacing between stacked rows stays even.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderUtils;

public class CorpOrderFragmentItem extends BaseOrderFragmentItem {

    /**
     * Pixel size of the gap_normal dimension, read once in initViews and reused on every bind.
     */
    private int gapNormal;

    public CorpOrderFragmentItem(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();

        viewHolder.tvCustomerName = (TextView)convertView.findViewById(R.id.tvCustomerName);

        gapNormal = context.getResources().getDimensionPixelSize(R.dimen.gap_normal);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        ViewUtils.setText(viewHolder.tvCustomerName, OrderUtils.getCustomerName(item));

        // Only the first row gets top padding, so gaps between rows are not doubled. With
        // gapNormal = 16px, row one has top 16 and bottom 16, and each later row has top 0 and
        // bottom 16, which leaves 16px between rows.
        if (preItem == null) {
            convertView.setPadding(convertView.getPaddingLeft(), gapNormal, convertView.getPaddingRight(), gapNormal);
        } else {
            convertView.setPadding(convertView.getPaddingLeft(), 0, convertView.getPaddingRight(), gapNormal);
        }
    }

    // static factory method
    public static CorpOrderFragmentItem from(Context context, View convertView) {

        // A new row is created only when there is no view to recycle; otherwise the existing row
        // is fetched from the recycled view through AndroidUtils.getTag.
        return (convertView == null) ? new CorpOrderFragmentItem(context) : AndroidUtils.getTag(convertView, CorpOrderFragmentItem.class);
    }

    // chain method
    public CorpOrderFragmentItem at(int position) {
        // Returns this so position, item and preItem can be set in one chain before binding.
        this.position = position;
        return this;
    }

    public CorpOrderFragmentItem bind(Order item) {
        this.item = item;
        return this;
    }

    /**
     * Pass null for the first row; that is what gives it the extra top padding in bindViews.
     */
    public CorpOrderFragmentItem pre(Order item) {
        this.preItem = item;
        return this;
    }
}
