/*
 * View type for delivery data; it adds nothing to LogisticsDeliverDataSo.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.LogisticsDeliverDataSo;

public class LogisticsDeliverDataVo extends LogisticsDeliverDataSo {
    private static final long serialVersionUID = 1L;
    
}
