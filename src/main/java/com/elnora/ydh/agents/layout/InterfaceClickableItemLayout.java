/*
 * Shows a simple row with a name and a description, and makes the whole row clickable. The public
 * fields name, description and onItemClickListener are read by the lifecycle methods. The listener
 * is attached only in initViews, so it must be set first. The texts are copied into the views on
 * each bindViews.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;

public class InterfaceClickableItemLayout extends BaseItemLayout {

    public CharSequence name;
    public CharSequence description;
    public View.OnClickListener onItemClickListener;

    public InterfaceClickableItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();

        final ViewHolder vh = getViewHolder();
        vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
        vh.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);

        // The click target is the whole row, not only the text views.
        convertView.setOnClickListener(onItemClickListener);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        final ViewHolder vh = getViewHolder();

        // name and description are written on every bind, so changing the fields and binding again
        // refreshes the row.
        ViewUtils.setText(vh.tvName, name);
        ViewUtils.setText(vh.tvDescription, description);
    }
}
