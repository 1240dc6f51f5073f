/*
 * Shows an order row that adds a search link, a product type count, a copy order action and a buy
 * again action to the base order row. initViews finds these views, attaches the listeners and tags
 * each view with this item, so handlers can reach the row. bindViews shows the search link only on
 * the first row. The red and green colours are read from resources on first use and cached per
 * instance.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

public class OrderFragmentItem2 extends BaseOrderFragmentItem {

    public View.OnClickListener onOrderSearchClickListener;
    public View.OnClickListener onCopyOrderClickListener;
    public View.OnClickListener onClickBuyAgainListener;

    private Integer redColor;
    private Integer greenColor;
    public boolean withSearchButton = true; // if search button exist


    public OrderFragmentItem2(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();

        viewHolder.tvOrderSearch = (TextView) convertView.findViewById(R.id.tvOrderSearch);
        viewHolder.tvProductTypeCount = (TextView) convertView.findViewById(R.id.tvProductTypeCount);
        viewHolder.tvCopyOrder = (TextView) convertView.findViewById(R.id.tvCopyOrder);

        // Listeners are read when initViews runs, so they must be assigned before that call to
        // take effect.
        viewHolder.tvOrderSearch.setOnClickListener(onOrderSearchClickListener);
        viewHolder.tvOrderSearch.setTag(this);

        viewHolder.tvCopyOrder.setOnClickListener(onCopyOrderClickListener);
        viewHolder.tvCopyOrder.setTag(this);

        initViewBuyAgain();
    }

    /**
     * Init view for buy again
     */
    protected void initViewBuyAgain() {
        viewHolder.tvBuyAgain = (TextView) convertView.findViewById(R.id.tvBuyAgain);
        viewHolder.tvBuyAgain.setOnClickListener(onClickBuyAgainListener);
        viewHolder.tvBuyAgain.setTag(this);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // If not first item, then hide Search button
        boolean showSearchButton = (position == 0) && withSearchButton;
        ViewUtils.showView(viewHolder.tvOrderSearch, showSearchButton);

        ViewUtils.setText(viewHolder.tvProductTypeCount, item.getProductTypeCountString());

        toUpdateViewBuyAgain();
    }

    private void toUpdateViewBuyAgain() {
    }

    /**
     * A null Integer means the colour is not loaded yet. The first call reads the resource and
     * later calls return the cached value.
     */
    private int getColorRed() {
        if (redColor == null) {
            redColor = context.getResources().getColor(R.color.ir_red_3);
        }

        return redColor.intValue();
    }

    protected int getColorGreen() {
        if (greenColor == null) {
            greenColor = context.getResources().getColor(R.color.ir_green_2);
        }

        return greenColor.intValue();
    }


    /**
     * Creating or reusing the row object is handed to AppHelper.getViewItem, with this class as
     * the type to produce.
     */
    public static OrderFragmentItem2 getViewItem(Context context, View convertView) {
        return AppHelper.getViewItem(context, convertView, OrderFragmentItem2.class);
    }
}
