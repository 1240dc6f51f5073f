package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.CountDataVo;

/**
 * Quiet task that loads summary counts through AppManager and hands them to the activity's local
 * broadcast of updated count data. Failures are silent, as in every BaseQuietTask.
 */
public class LoadCountTask1 extends BaseQuietTask {

    public LoadCountTask1(IrBaseActivity activity) {
        super(activity);
    }

    @Override
    protected boolean doInBackground() throws Exception {
        countDataVo = getAppManager().getCountDataVo();
        return true;
    }

    protected CountDataVo countDataVo;

    @Override
    protected void onSuccess() {
        sendLocalBroadcastCountDataUpdated(countDataVo);
    }
}
