/*
 * Order list that gets its date range by calling getBeginDate and getEndDate on the host activity
 * through reflection, and hides the search button.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.util.BeanUtils;

import java.util.Date;

public class OrderSearchResultListFragment2 extends OrderFragment {

    @Override
    protected Date getBeginDate() {
        // The activity implements no interface for this; it only has to expose a method with this
        // name that returns a Date.
        return (Date) BeanUtils.invokeMethod(getActivity(), "getBeginDate");
    }

    @Override
    protected Date getEndDate() {
        return (Date) BeanUtils.invokeMethod(getActivity(), "getEndDate");
    }

    @Override
    protected boolean isWithSearchButton() {
        return false;
    }
}
