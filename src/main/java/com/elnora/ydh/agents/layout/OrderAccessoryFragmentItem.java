/*
 * Shows one order accessory in a list as a name, an open button and a delete action. initViews
 * attaches the two listeners and tags both views with this item object, so a handler can cast the
 * tag to reach orderAccessoryItem. getViewItem reuses the item object held in a recycled view's
 * tag.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;

public class OrderAccessoryFragmentItem extends BaseItemLayout2 {

    public View.OnClickListener onClickOpenListener;
    public View.OnClickListener onDeleteClickListener;
    public OrderAccessoryItemVo orderAccessoryItem;

    public OrderAccessoryFragmentItem(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();

        viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
        viewHolder.btnOpen = (Button) convertView.findViewById(R.id.btnOpen);
        viewHolder.btnOpen.setOnClickListener(onClickOpenListener);
        // The tag is this layout object rather than the holder, so click handlers cast the tag to
        // OrderAccessoryFragmentItem.
        viewHolder.btnOpen.setTag(this);

        viewHolder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
        viewHolder.tvDelete.setOnClickListener(onDeleteClickListener);
        viewHolder.tvDelete.setTag(this);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // Stores the current accessory on the holder on every bind, so a recycled row refers to
        // its new data.
        viewHolder.item = orderAccessoryItem;

        ViewUtils.setText(viewHolder.tvName, orderAccessoryItem.getName());
    }


    /**
     * A new item is created only when convertView is null. Otherwise the tag is cast directly, so
     * a recycled view must carry an OrderAccessoryFragmentItem as its tag.
     */
    public static OrderAccessoryFragmentItem getViewItem(Context context, View convertView) {
        OrderAccessoryFragmentItem item = null;

        if (convertView == null) {
            item = new OrderAccessoryFragmentItem(context);
        } else {
            item = (OrderAccessoryFragmentItem) convertView.getTag();
        }
        return item;
    }
}
