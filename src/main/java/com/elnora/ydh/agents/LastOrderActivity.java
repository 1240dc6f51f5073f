/*
 * Opens with a plain intent and sets a fixed title; everything else on screen comes through
 * BaseActivityWithRelativeFragment.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

/**
 * 最近订购Activity
 */
public class LastOrderActivity extends BaseActivityWithRelativeFragment {

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LastOrderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "最近订购";
    }

}
