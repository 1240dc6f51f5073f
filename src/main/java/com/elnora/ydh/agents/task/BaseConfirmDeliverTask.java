package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;

import java.util.ArrayList;
import java.util.Date;

/**
 * Task that records a shipment for an order and keeps the refreshed order detail. The caller fills
 * the public fields before execution. doInBackground sends them in one AppManager call and stores
 * the returned CorpOrderDetailVo for the subclass's onSuccessAction. Progress and success messages
 * use the description "发货".
 */
abstract public class BaseConfirmDeliverTask extends BaseActionTask2 {
    public String orderNum;
    public String billNum;
    // 快递信息
    public String sendNumber; // 运单号
    public Date sendDate; // 发货日期
    public String sendCompany;// 物流公司
    public String sendCompanyCode;// 物流公司代码
    /**
     * Per-entry logistics data, passed through to the server call as is.
     */
    public ArrayList<LogisticsParam> billEntries;

    public BaseConfirmDeliverTask(IrBaseActivity context) {
        super(context);
    }

    @Override
    protected String getActionDesc() {
        return "发货";
    }

    /**
     * Null until doInBackground has finished.
     */
    protected CorpOrderDetailVo corpOrderDetailVo;

    @Override
    protected boolean doInBackground() throws Exception {
        corpOrderDetailVo = getAppManager().logisticsDeliverAndGetCorpOrderDetailVo(orderNum, billNum, sendNumber,
                sendDate,
                sendCompany,
                sendCompanyCode, billEntries);
        return true;
    }

}
