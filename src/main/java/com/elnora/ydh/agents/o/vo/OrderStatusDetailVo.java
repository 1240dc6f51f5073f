/*
 * Wraps an order detail for the status screen and builds two timeline lists, one normal and one
 * for returns. Both come from the order returned by getOrderNotNull, after the inherited context
 * and this object's systemConfig are copied onto it.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.ydh.agents.o.so.order.Order;

import java.util.ArrayList;

public class OrderStatusDetailVo extends OrderDetailVo2 {

    private static final long serialVersionUID = 1L;
    /**
     * Transient and ignored by Jackson, so it is lost on serialization and must be set again
     * before the list getters run.
     */
    @JsonIgnore
    private transient SystemConfigVo       systemConfig;
    private ArrayList                     itemList;

    @JsonIgnore
    public void setSystemConfig(SystemConfigVo systemConfig) {
        this.systemConfig = systemConfig;
    }
    @JsonIgnore
    public SystemConfigVo getSystemConfig() {
        return systemConfig;
    }
    @JsonIgnore
    public ArrayList getListOrderStatusDetailItemVo() {
        
        // The setters come before the call because the order builds its list from the context and
        // config it holds at that moment.
        final Order orderNotNull = getOrderNotNull();
        orderNotNull.setContext(context);
        orderNotNull.setSystemConfig(systemConfig);
        return orderNotNull.getListOrderStatusDetailItemVo();
    }
    @JsonIgnore
    public ArrayList getListOrderReturnStatusDetailItemVo() {
        
        final Order orderNotNull = getOrderNotNull();
        orderNotNull.setContext(context);
        orderNotNull.setSystemConfig(systemConfig);
        return orderNotNull.getListReturnOrderStatusDetailItemVo();
    }
    /**
     * itemList is stored separately, and neither list getter reads or fills it.
     */
    public void setItemList(ArrayList itemList) {
        this.itemList = itemList;
    }
    
    public ArrayList getItemList() {
        return itemList;
    }
}
