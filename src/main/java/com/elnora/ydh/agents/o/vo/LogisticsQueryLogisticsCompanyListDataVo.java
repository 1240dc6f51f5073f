/*
 * View type for carrier-company list data, with no members beyond
 * LogisticsQueryLogisticsCompanyListDataSo.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.LogisticsQueryLogisticsCompanyListDataSo;

public class LogisticsQueryLogisticsCompanyListDataVo extends LogisticsQueryLogisticsCompanyListDataSo {
    private static final long serialVersionUID = 1L;
    
}
