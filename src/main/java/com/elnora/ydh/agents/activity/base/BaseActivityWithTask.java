/*
 * Adds a reusable background task that calls AppManager.getSystemNoticeList with the arguments 1
 * and 20. On success it opens SystemNoticeActivity with the result. Its progress and success
 * messages come from the "获取系统通知" description.
 */
package com.elnora.ydh.agents.activity.base;

import com.elnora.ydh.agents.SystemNoticeActivity;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

public class BaseActivityWithTask extends BaseActivityWithManager {
    /**
     * 获取系统通知任务
     */
    public class GetSystemNoticeTask extends BaseActionTask2 {
        private SystemNoticeVo systemNoticeVo;

        @Override
        protected String getActionDesc() {
            return "获取系统通知";
        }

        @Override
        protected void onSuccessAction() {
            SystemNoticeActivity.start(getActivity(),systemNoticeVo);
        }

        @Override
        protected boolean doInBackground() throws Exception {
            systemNoticeVo=getAppManager().getSystemNoticeList(1,20);
            return true;
        }




    }


}
