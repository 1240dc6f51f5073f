/*
 * Carries an order search's date range, keyword and order type with plain accessors and no checks.
 * Nothing ties the two dates together, so a begin date after the end date is kept as given.
 * orderType is boxed so that null can stand apart from any number.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.po.BasePo;

import java.util.Date;

/**
 * 订单搜索条件，以 "OrderSearchCriteriaVo" 为键传给结果列表。orderType: 1 订货单，2 退货单，
 * null 不限. Every field starts null.
 */
public class OrderSearchCriteriaVo extends BasePo {

    private static final long serialVersionUID = 1L;

    private Date beginDate;

    private Date endDate;

    private String keyword;

    private Integer orderType;

    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

}
