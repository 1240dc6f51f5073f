/*
 * Entry point for the contact dialog: show builds an instance, sets the contact wrapper, shows it
 * under the full class name and returns it. The list display comes from
 * OnlineServiceDialogFragment2.
 */
package com.elnora.ydh.agents.widget;

import android.support.v4.app.FragmentManager;

import com.elnora.ydh.agents.o.vo.OnlineServiceWrapVo;

public class OnlineServiceDialogFragment extends OnlineServiceDialogFragment2 {

    public static OnlineServiceDialogFragment show(FragmentManager fragmentManager, OnlineServiceWrapVo onlineServiceWrapVo) {
        OnlineServiceDialogFragment dialogFragment = new OnlineServiceDialogFragment();
        dialogFragment.setOnlineServiceWrapVo(onlineServiceWrapVo);
        dialogFragment.show(fragmentManager, OnlineServiceDialogFragment.class.getName());
        return dialogFragment;
    }

}
