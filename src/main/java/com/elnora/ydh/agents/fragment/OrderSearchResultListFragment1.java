/*
 * Order list that reads its begin and end dates from a host activity implementing
 * IOrderListFragmentArgSource, and adds no list header.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;

import com.elnora.ydh.corp.fragment.IOrderListFragmentArgSource;

import java.util.Date;

public class OrderSearchResultListFragment1 extends BaseOrderListFragment {
    protected IOrderListFragmentArgSource argSource;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement the interface;
        // both date getters need onAttach to have run first.
        argSource = (IOrderListFragmentArgSource) activity;
    }


    @Override
    protected Date getBeginDate() {
        return argSource.getBeginDate();
    }

    @Override
    protected Date getEndDate() {
        return argSource.getEndDate();
    }

    @Override
    protected void initViewListHeader() {

    }
}
