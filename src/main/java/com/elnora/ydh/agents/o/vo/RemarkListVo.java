/*
 * Builds the remark list for one order. The OrderDataSo payload is cast to Order, and its remarks
 * are converted into RemarkListItemVo items by OrderRemarkSoToRemarkListItemVo. setOrderDataSo
 * must be called before buildItemList.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.convert.OrderRemarkSoToRemarkListItemVo;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;

import java.util.ArrayList;
import java.util.List;

public class RemarkListVo extends BaseVoWithList<RemarkListItemVo> {
    private static final long serialVersionUID = 1L;

    public OrderDataSo getOrderDataSo() {
        return orderDataSo;
    }

    public void setOrderDataSo(OrderDataSo orderDataSo) {
        this.orderDataSo = orderDataSo;
    }

    private OrderDataSo orderDataSo;

    @Override
    public ArrayList<RemarkListItemVo> buildItemList() {
        ArrayList<RemarkListItemVo> result = null;
        try {
            // A missing data object, a payload that is not an Order, or any conversion failure
            // yields an empty list instead of null.
            List<OrderRemarkVo> items = ((Order) orderDataSo.getData()).getRemarks();
            result = new OrderRemarkSoToRemarkListItemVo().convertToList(items);
        } catch (Exception e) {
            e.printStackTrace();
            result = new ArrayList<RemarkListItemVo>();
        }
        return result;
    }


}
