/*
 * Presents a just-submitted order from an OrderDataSo response. getOrderDataSo and getOrder
 * substitute empty objects for nulls, so lookups chain without null checks. getType reads the
 * order type: 1 means an order, 2 a sales return. The descriptions pick a label by that type and
 * append the first detail's order number.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderDetail;

import java.util.List;

public class OrderCreatedVo extends BaseVo {
	private static final long serialVersionUID = 1l;

    private OrderDataSo orderDataSo;

	public void setOrderDataSo(OrderDataSo orderDataSo) {
		this.orderDataSo = orderDataSo;
	}

	public OrderDataSo getOrderDataSo() {
        if (orderDataSo == null) {
            orderDataSo = new OrderDataSo();
        }

		return orderDataSo;
	}

	public CharSequence getOrderNumDesc() {
        String result = null;

        try {
            // The label starts as an unknown-order prefix. If reading the first detail throws, the
            // whole result becomes null rather than a bare prefix.
            result = "未知单号：";

            if (isOrderGoods()) {
                result = "订货单号：";
            } else if (isSalesReturn()) {
                result = "退货单号：";
            }

            result += getDetail().getOrderNum();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

	public CharSequence getPricePayOrGetBackDesc(Context context) {
		return getOrder().getPricePayOrGetBackDesc(context);
	}

    private double getOriginMoneyDoubleValue(){
        return getOrder().getOriginMoney();
    }

	private OrderDetail getDetail() {
		// Reads only the first detail; an empty list throws IndexOutOfBoundsException, which
		// getOrderNumDesc catches.
		return getDetails().get(0);
	}

	private List<OrderDetail> getDetails() {
		return getOrder().getDetails();
	}

    private Order getOrder(){
        Order result = getOrderDataSo().getData();

        if (result == null) {
            result = new Order();
        }

        return result;
    }

    public int getType(){
        // -1 marks a type that could not be read, so neither isOrderGoods nor isSalesReturn holds.
        int result = -1;

        try {
            result = getOrder().getType();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public boolean isOrderGoods(){
        return getType() == 1;
    }

    public boolean isSalesReturn(){
        return getType() == 2;
    }

    public OrderDetailVo getOrderDetailVo(){
        OrderDetailVo result = new OrderDetailVo();
        // Passes the raw field, not getOrderDataSo, so a null field stays null in the new detail.
        result.setOrderDataSo(orderDataSo);

        return result;
    }

    public CharSequence getOrderTitle(){
        // Any type other than 2, including -1, gets the order-submitted title.
        return isSalesReturn() ? "退货单已提交" : "订货单已提交";
    }
}
