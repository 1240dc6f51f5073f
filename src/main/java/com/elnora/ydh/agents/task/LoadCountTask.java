package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;

/**
 * Alias of LoadCountTask1 that adds no behaviour.
 */
public class LoadCountTask extends LoadCountTask1 {

    public LoadCountTask(IrBaseActivity activity) {
        super(activity);
    }

}
