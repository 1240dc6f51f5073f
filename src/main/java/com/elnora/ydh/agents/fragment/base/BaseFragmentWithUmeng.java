/*
 * Forwards event tracking and the analytics object to the hosting activity. Each call casts the
 * activity to BaseActivityWithUmeng, so the fragment must be hosted by that activity type.
 */
package com.elnora.ydh.agents.fragment.base;

import com.elnora.ydh.agents.activity.base.BaseActivityWithUmeng;
import com.elnora.ydh.agents.core.IAnalytics;

public class BaseFragmentWithUmeng extends BaseFragmentWithRootView {

    protected void onEvent(Runnable action) {
        ((BaseActivityWithUmeng) getActivity()).onEvent(action);
    }

    protected void onEvent(Runnable action, String eventId) {
        ((BaseActivityWithUmeng) getActivity()).onEvent(action, eventId);
    }

    public IAnalytics getElnoraAnalytics() {
        return ((BaseActivityWithUmeng) getActivity()).getElnoraAnalytics();
    }

}
