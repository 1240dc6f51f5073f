/*
 * View type for the carrier-company list query result; it adds no members to its parent and
 * ignores unknown JSON fields when deserialized.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.LogisticsQueryLogisticsCompanyListSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsQueryLogisticsCompanyListVo extends LogisticsQueryLogisticsCompanyListSo {
    private static final long serialVersionUID = 1L;
    
}
