/*
 * Adds the tracking lookup and previous-group checks to the logistics bill list. A shared click
 * listener reads the LogisticsBillGroupItemVo from the tapped view's tag. It requires both a
 * carrier code and a tracking number, then runs a GetKuaidiVoTask that carries that group.
 * jumpToCorpLogisticsInfoActivity opens the logistics detail screen for a KuaidiVo and ignores
 * null. The isPreItem helpers each read one status flag from the group just before the given
 * position and return false for the first group.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.View;

import com.elnora.ydh.agents.fragment.base.BaseExpandableListFragmentWithCore;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.task.BaseGetKuaidiVoTask;
import com.elnora.ydh.corp.CorpLogisticsInfoActivity;
import com.elnora.ydh.corp.o.vo.KuaidiVo;

import org.springframework.util.StringUtils;

public class LogisticsBillFragmentWithBase extends LogisticsBillFragmentWithUpdateOrder {

    /**
     * One instance for all rows. Any view it is set on must carry its LogisticsBillGroupItemVo as
     * the tag.
     */
    protected LogisticsInfoOnClickListener logisticsInfoOnClickListener = new LogisticsInfoOnClickListener();

    protected class GetKuaidiVoTask extends BaseGetKuaidiVoTask {

        public GetKuaidiVoTask() {
            // The host activity is read when the task is created, so the fragment must be attached
            // by then.
            super(LogisticsBillFragmentWithBase.this.getBaseActivity());
        }
    }

    public class LogisticsInfoOnClickListener implements View.OnClickListener {

        /**
         * The constructor is protected, so outside this package only subclasses can create a
         * listener.
         */
        protected LogisticsInfoOnClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The tag must be the group item, or this cast fails.
            LogisticsBillGroupItemVo groupItem = (LogisticsBillGroupItemVo) v.getTag();
            String sendCompanyCode = groupItem.getSendCompanyCode();
            // Spring's hasText fails for null, for "" and for whitespace only such as "  ", so all
            // three show the missing-carrier toast.
            if (!StringUtils.hasText(sendCompanyCode)) {
                toShowToast("物流公司缺失");
            } else {
                String sendNumber = groupItem.getSendNumber();
                // This is checked only after the carrier code passes, so when both are missing
                // only the carrier toast appears.
                if (!StringUtils.hasText(sendNumber)) {
                    toShowToast("物流单号缺失");
                } else {
                    // 查询物流信息
                    GetKuaidiVoTask getKuaidiVoTask = new GetKuaidiVoTask();
                    // The group is stored on the task before it runs, so the task knows which bill
                    // it is looking up.
                    getKuaidiVoTask.groupItem = groupItem;
                    executeNetTask(getKuaidiVoTask);
                }
            }
        }
    }

    /**
     * 跳转到物流详细信息
     * 
     * @param kuaidiVo
     */
    protected void jumpToCorpLogisticsInfoActivity(KuaidiVo kuaidiVo) {
        // A null result is only logged, and no screen opens.
        if (kuaidiVo == null) {
            debug("快递数据为空");
        } else {
            Intent intent = new Intent();
            intent.putExtra(CorpLogisticsInfoActivity.KUAIDI_VO, kuaidiVo);
            intent.setClass(getActivity(), CorpLogisticsInfoActivity.class);
            startActivity(intent);
        }

    }

    /**
     * 上一个出库
     * 
     * @param groupPosition
     * @param internalListAdapter
     * @return
     */
    protected boolean isPreItemAfterOutbound(int groupPosition, BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
        // Group 0 has no previous group and returns false. For example, groupPosition 3 reads
        // group 2's isAfterOutbound.
        if (groupPosition > 0) {
            LogisticsBillGroupItemVo preGroupItem = (LogisticsBillGroupItemVo) internalListAdapter.getGroup(groupPosition - 1);
            if (preGroupItem.isAfterOutbound()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same shape as isPreItemAfterOutbound, but reads isHaveCancel of the previous group.
     */
    protected boolean isPreItemHaveCancel(int groupPosition, BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
        if (groupPosition > 0) {
            LogisticsBillGroupItemVo preGroupItem = (LogisticsBillGroupItemVo) internalListAdapter.getGroup(groupPosition - 1);
            if (preGroupItem.isHaveCancel()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads isHaveOutbound of the group at groupPosition - 1, and returns false at position 0.
     */
    protected boolean isPreItemHaveOutbound(int groupPosition, BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
        if (groupPosition > 0) {
            LogisticsBillGroupItemVo preGroupItem = (LogisticsBillGroupItemVo) internalListAdapter.getGroup(groupPosition - 1);
            if (preGroupItem.isHaveOutbound()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads isHaveDelivered of the previous group, and returns false for the first group.
     */
    protected boolean isPreItemHaveDelivered(int groupPosition, BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
        if (groupPosition > 0) {
            LogisticsBillGroupItemVo preGroupItem = (LogisticsBillGroupItemVo) internalListAdapter.getGroup(groupPosition - 1);
            if (preGroupItem.isHaveDelivered()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads isHaveSign of the previous group, and returns false when groupPosition is 0 or below.
     */
    protected boolean isPreItemHaveSign(int groupPosition, BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
        if (groupPosition > 0) {
            LogisticsBillGroupItemVo preGroupItem = (LogisticsBillGroupItemVo) internalListAdapter.getGroup(groupPosition - 1);
            if (preGroupItem.isHaveSign()) {
                return true;
            }
        }
        return false;
    }
}
