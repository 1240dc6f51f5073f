/*
 * Binds one key/value row by holding the tvKey and tvValue text views and filling them from the
 * model.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;

import com.elnora.ydh.agents.R;

public class CommodityDetailDetailsLayoutItem extends BaseItemLayout3 {
    public CommodityDetailDetailsLayoutItem(Context context) {
        super(context);
    }
    @Override
    protected void initViews() {
        super.initViews();
        holdView(R.id.tvKey);
        holdView(R.id.tvValue);
    }
    @Override
    public void bindViews() {
        super.bindViews();
        bindTextView(R.id.tvKey);
        bindTextView(R.id.tvValue);
    }
}
