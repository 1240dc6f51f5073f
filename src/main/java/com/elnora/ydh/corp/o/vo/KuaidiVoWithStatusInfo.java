/*
 * Adds shipment details to the inherited courier data by holding one logistics group item. The
 * send date, carrier and tracking-number getters all read through getLogisticsNotNull, which hands
 * the field to ObjectUtils.getNotNull, so they work the same whether or not setLogistics was
 * called.
 */
package com.elnora.ydh.corp.o.vo;

import com.quavanor.mobile.util.ObjectUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KuaidiVoWithStatusInfo extends KuaidiVoWithCore {
    private static final long serialVersionUID = 1L;

    @JsonIgnore
    private LogisticsBillGroupItemVo logistics;

    public LogisticsBillGroupItemVo getLogistics() {
        return logistics;
    }

    public void setLogistics(LogisticsBillGroupItemVo logistics) {
        this.logistics = logistics;
    }

    public CharSequence getSendDateDesc() {
        return getLogisticsNotNull().getSendDateDesc2();
    }

    private LogisticsBillGroupItemVo getLogisticsNotNull() {
        return ObjectUtils.getNotNull(logistics, LogisticsBillGroupItemVo.class);
    }

    public CharSequence getSendCompany() {
        return getLogisticsNotNull().getSendCompany();
    }

    public CharSequence getSendNumber() {
        return getLogisticsNotNull().getSendNumber();
    }
}
