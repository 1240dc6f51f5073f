package com.elnora.ydh.agents.task;

import android.content.Intent;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.corp.CorpLogisticsInfoActivity;
import com.elnora.ydh.corp.manager.CorpManager;
import com.elnora.ydh.corp.o.vo.KuaidiVo;

/**
 * Task that fetches the tracking record for one logistics bill group and opens the logistics
 * detail screen with it. groupItem must be set before execution. doInBackground queries
 * CorpManager with the group's carrier code and tracking number, then attaches the group to the
 * result. onSuccessAction passes that result to CorpLogisticsInfoActivity as an intent extra.
 */
public abstract class BaseGetKuaidiVoTask extends BaseActionTask2 {
    public LogisticsBillGroupItemVo groupItem;

    public BaseGetKuaidiVoTask(IrBaseActivity context) {
        super(context);
    }

    @Override
    protected String getActionDesc() {
        return "获取物流信息";
    }

    protected KuaidiVo kuaidiVo;

    @Override
    protected void onSuccessAction() {
        jumpToCorpLogisticsInfoActivity(kuaidiVo);
    }

    @Override
    protected boolean doInBackground() throws Exception {
        kuaidiVo = getCorpManager()
                .getKuaidiVo(groupItem.getSendCompanyCode(), groupItem.getSendNumber());
        // The group travels with the result into the detail screen's extra.
        kuaidiVo.setLogistics(groupItem);
        return true;
    }

    private CorpManager getCorpManager() {
        return CorpManager.getInstance(context);
    }

    protected void jumpToCorpLogisticsInfoActivity(KuaidiVo kuaidiVo) {
        Intent intent = new Intent();
        intent.putExtra(CorpLogisticsInfoActivity.KUAIDI_VO, kuaidiVo);
        intent.setClass(getActivity(), CorpLogisticsInfoActivity.class);

        // The activity is started through context, while the target class is resolved against
        // getActivity().
        context.startActivity(intent);
    }

}
