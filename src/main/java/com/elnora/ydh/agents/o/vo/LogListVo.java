/*
 * Builds the list of log item views for one order. buildItemList pulls the log entries out of the
 * order held by orderDataSo and converts each to a LogListItemVo through
 * OrderLogSoToLogListItemVo. setOrderDataSo must be called first, otherwise the list comes back
 * empty.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.convert.OrderLogSoToLogListItemVo;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderLogSo;

import java.util.ArrayList;
import java.util.List;

public class LogListVo extends BaseVoWithList<LogListItemVo> {
    private static final long serialVersionUID = 1L;
    
    private OrderDataSo orderDataSo;
    
    /**
     * getter
     */
    public OrderDataSo getOrderDataSo() {
        return orderDataSo;
    }
    
    /**
     * setter
     */
    public void setOrderDataSo(OrderDataSo orderDataSo) {
        this.orderDataSo = orderDataSo;
    }
    
    /**
     * Expects getData() to be an Order; a null orderDataSo or a different data type lands in the
     * catch and gives an empty list rather than null.
     */
    @Override
    public ArrayList<LogListItemVo> buildItemList() {
        ArrayList<LogListItemVo> list = null;
        try {
            List<OrderLogSo> orderLogSos = ((Order)orderDataSo.getData()).getLogs();
            list = new OrderLogSoToLogListItemVo().convertToList(orderLogSos);
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<LogListItemVo>();
        }
        
        return list;
    }
    
}
