/*
 * Wraps one order remark for a list row and exposes its content, operator and formatted creation
 * time. Each returns null when the remark is missing or the call fails.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;

public class RemarkListItemVo extends BaseVo {
    private static final long serialVersionUID = 1L;

    /**
     * Creates and stores an empty remark when none is set. The other getters read the field
     * directly, so they return null for an unset remark unless this getter has run first.
     */
    public OrderRemarkVo getOrderRemarkVo() {
        if (orderRemarkVo == null) {
            orderRemarkVo = new OrderRemarkVo();
        }
        return orderRemarkVo;
    }

    public void setOrderRemarkVo(OrderRemarkVo orderRemarkVo) {
        this.orderRemarkVo = orderRemarkVo;
    }

    private OrderRemarkVo orderRemarkVo;

    public CharSequence getContent() {
        String result = null;
        try {
            result = orderRemarkVo.getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public CharSequence getOperator() {
        String result = null;
        try {
            result = orderRemarkVo.getOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public CharSequence getCreateTimeDesc() {
        String result = null;
        try {
            // Formats the creation time with the shared pattern from Constants; any failure
            // returns null.
            result = Constants.getDATEFORMAT_YYYY_MM_DD_HH_MM().format(orderRemarkVo.getCreateTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
