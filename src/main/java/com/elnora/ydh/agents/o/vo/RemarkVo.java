/*
 * Holds one order remark, set through setOrderRemarkSo, and returns its content text, or null when
 * no remark is set or the read fails.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;

public class RemarkVo extends BaseVo {
    private static final long serialVersionUID = 1L;

    public void setOrderRemarkSo(OrderRemarkVo orderRemarkSo) {
        this.orderRemarkSo = orderRemarkSo;
    }

    private OrderRemarkVo orderRemarkSo;

    public String getContent() {
        String result = null;
        try {
            result = orderRemarkSo.getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
