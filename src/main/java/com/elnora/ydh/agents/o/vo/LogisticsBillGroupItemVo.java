/*
 * View of one logistics bill and its goods lines. Status checks go through LogisticsBillType on
 * the bill's status code, and text getters format send date, carrier and tracking number for
 * display. The two getBillEntries methods turn the goods lines into LogisticsParam entries of
 * product code and quantity, using either the outbound or the delivery-confirmation quantity each
 * line carries. hasGoodsForOutbound decides whether any line still has something to ship.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.agents.o.so.order.LogisticsBillSo;
import com.elnora.ydh.agents.type.LogisticsBillType;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillGroupItemVo extends LogisticsBillSo {
    private static final long serialVersionUID = 1L;
    
    /**
     * Returns the detail list untyped so callers can assign it to a list of
     * LogisticsBillChildItemVo.
     */
    public ArrayList getChildList() {
        return getLogisticsBillDetails();
    }
    
    public boolean isHaveDelivered() {
        return LogisticsBillType.isHaveDelivered(getStatus());
    }
    
    /**
     * 是否签收了
     */
    public boolean isHaveSign() {
        return LogisticsBillType.isHaveSign(getStatus());
    }
    
    /**
     * 是否出库了
     */
    public boolean isHaveOutbound() {
        return LogisticsBillType.isHaveOutbound(getStatus());
    }
    
    /**
     * 物流单是否被取消了
     */
    public boolean isHaveCancel() {
        return LogisticsBillType.isHaveCancel(getStatus());
    }
    
    public CharSequence getSendDateDesc() {
        // With no send date only the label is returned, so the view still shows the field name.
        return getSendDate() == null ? "发货日期：" : "发货日期：" + Constants.getDATEFORMAT_YYYY_MM_DD().format(getSendDate());
    }
    
    public boolean hasSendCompany() {
        return StringUtils.hasText(getSendCompany());
    }
    
    public boolean hasSendNumber() {
        return StringUtils.hasText(getSendNumber());
    }
    
    public CharSequence getSendCompanyDesc() {
        return getSendCompany();
    }
    
    public CharSequence getSendNumberDesc() {
        // Likewise the tracking-number label stands alone when the number has no text.
        return !StringUtils.hasText(getSendNumber()) ? "物流单号：" : "物流单号：" + getSendNumber();
    }
    
    /**
     * True when the bill is delivered or signed for; a signed bill counts as delivered here.
     */
    public boolean isDelivery() {
        return isHaveDelivered() || isHaveSign();
    }

    /**
     * 获取出库时间
     */
    public CharSequence getOutStorageTimeDesc() {
        return AppHelper.getDateFormatString5(getOutStorageTime());
    }

    /**
     * 物流是否填写了
     */
    public boolean hasLogisticsInfo() {
        // Both the carrier code and the tracking number must have text; the carrier name checked
        // by hasSendCompany plays no part here.
        boolean ok = false;
        String sendCompanyCode = getSendCompanyCode();
        if(StringUtils.hasText(sendCompanyCode)){
            String sendNumber = getSendNumber();
            if(StringUtils.hasText(sendNumber)){
                ok = true;
            }
        }
        
        return ok;
    }

    /**
     * 获取状态
     */
    public CharSequence getStatusDesc() {
        return LogisticsBillType.getStatusDesc(getStatus());
    }

    /**
     * 获取发货日期描述
     */
    public CharSequence getSendDateDesc2() {
        return AppHelper.getDateFormatString(getSendDate());
    }

    /**
     * 是否是还没有单号的出库单
     */
    public boolean isForOutbound() {
        // A bill without a bill number is treated as one still waiting to be stocked out.
        return !StringUtils.hasText(getBillNum());
    }

    /**
     * 是否已出库、发货或签收
     */
    public boolean isAfterOutbound() {
        // True when the bill is outbound, delivered or signed.
        return isHaveOutbound() || isDelivery();
    }

    /**
     * 这个物流单是否有出库/发货的东西
     */
    public boolean hasGoodsForOutbound() {
        boolean v = false;
        
        // Only lines that are LogisticsBillChildItemVoForOut are checked; plain child items never
        // count, even with a positive count.
        ArrayList<LogisticsBillChildItemVo> itemVos = getLogisticsBillDetails();
        if (!CollectionUtils.isEmpty(itemVos)) {
            for (int i = 0; i < itemVos.size(); i++) {
                LogisticsBillChildItemVo item = itemVos.get(i);
                if(item instanceof LogisticsBillChildItemVoForOut){
                    LogisticsBillChildItemVoForOut item2 = (LogisticsBillChildItemVoForOut)item;
                    if(item2.hasCountForOut()){
                        v = true;
                        
                        LogUtils.debug("第" + i +"个有数量，数量是" + item2.getCountForOut());
                        
                        // Stops at the first line with a remaining quantity, so the debug log
                        // names only that index.
                        break;
                    }
                }
            }
        }
        
        return v;
    }
    
    /**
     * 计算实际的每个商品的出库数量；这里计算的是出库数量
     */
    public ArrayList<LogisticsParam> getBillEntriesCountOutStorage() {
        // One entry per goods line in list order; a null or empty list yields an empty parameter
        // list. An unedited ForOut line with buy count 10 and 3 out contributes an entry carrying
        // 7.
        ArrayList<LogisticsParam> v = new ArrayList<>();

        ArrayList<LogisticsBillChildItemVo> itemVos = getChildList();
        if (!CollectionUtils.isEmpty(itemVos)) {
            for (LogisticsBillChildItemVo item : itemVos) {
                // 创建参数子项
                LogisticsParam productItem = new LogisticsParam(item.getProductCode(), item.getCountOutStorage());

                v.add(productItem);
            }
        }

        return v;
    }

    /**
     * 计算实际的每个商品的发货数量；这里计算的是确认发货的数量
     */
    public ArrayList<LogisticsParam> getBillEntriesCountConfirmDeliver() {
        // Same as the outbound version but uses each line's delivery-confirmation quantity, which
        // defaults the same way.
        ArrayList<LogisticsParam> v = new ArrayList<>();

        ArrayList<LogisticsBillChildItemVo> itemVos = getChildList();
        if (!CollectionUtils.isEmpty(itemVos)) {
            for (LogisticsBillChildItemVo item : itemVos) {
                // 创建参数子项
                LogisticsParam productItem = new LogisticsParam(item.getProductCode(), item.getCountConfirmDeliver());

                v.add(productItem);
            }
        }

        return v;
    }
    
}
