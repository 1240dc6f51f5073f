/*
 * Wraps one order log entry for display, exposing its content, operator and creation time as text.
 * Each getter reads the OrderLogSo set through setOrderLogSo and falls back to null instead of
 * throwing.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.o.so.order.OrderLogSo;

public class LogListItemVo extends BaseVo {
    private static final long serialVersionUID = 1L;
    
    private OrderLogSo orderLogSo;
    
    /**
     * getter
     */
    public OrderLogSo getOrderLogSo() {
        return orderLogSo;
    }
    
    /**
     * setter
     */
    public void setOrderLogSo(OrderLogSo orderLogSo) {
        this.orderLogSo = orderLogSo;
    }

    /**
     * Any exception, including the one from an unset orderLogSo, is printed and yields null.
     */
    public CharSequence getContent() {
        String v = null;
        try {
            v = orderLogSo.getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return v;
    }
    
    public CharSequence getOperator() {
        String v = null;
        try {
            v = orderLogSo.getOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return v;
    }

    /**
     * Formats the create time with the pattern from Constants; an exception from an unset log or
     * from formatting leaves the result null.
     */
    public CharSequence getCreateTimeDesc() {
        String v = null;
        try {
            v = Constants.getDATEFORMAT_YYYY_MM_DD_HH_MM().format(orderLogSo.getCreateTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return v;
    }
    
}
