/*
 * Holds a page of orders and groups them by calendar month for display. buildItemList hands
 * listOrder to the base class. getGroupList walks the inherited item list and feeds each order to
 * addItemToGroupList, which either appends it to the last group or opens a new one. replaceItem
 * swaps an updated order into listOrder in place.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.o.so.order.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderVo extends BaseVoWithList<Order> {
    private static final long serialVersionUID = 1L;
     private ArrayList<Order> listOrder;

    public ArrayList<Order> getListOrder() {
        return listOrder;
    }

    public void setListOrder(ArrayList<Order> listOrder) {
        this.listOrder = listOrder;
    }
    @Override
    public ArrayList<Order> buildItemList() {
        return getListOrder();
    }


    /**
     * Only the last group is compared, so adjacent runs are merged rather than whole months.
     * Orders from January, January, February, January give three groups, not two. The new order is
     * checked against the last child of that last group, which is cast to OrderItemVo.
     */
    public static void addItemToGroupList(Order orderItemVo,ArrayList groupList) {

        if (CollectionUtils.isEmpty(groupList)) {
            OrderItemGroupVo group = new OrderItemGroupVo(orderItemVo.getCreateTime());
            group.addChild(orderItemVo);
            groupList.add(group);
        }else {
            OrderItemGroupVo preOrderItemGroupVo = (OrderItemGroupVo) groupList.get(groupList.size()-1);
            ArrayList childList = preOrderItemGroupVo.getChildList();
            OrderItemVo preItem = (OrderItemVo) childList.get(childList.size()-1);
            if (orderItemVo.isSameMonth(preItem)) {
                preOrderItemGroupVo.addChild(orderItemVo);
            }
            else {
                OrderItemGroupVo group = new OrderItemGroupVo(orderItemVo.getCreateTime());
                group.addChild(orderItemVo);
                groupList.add(group);
            }
        }
    
    }
    
    public static void addItemToGroupList(List<OrderItemVo> orderItemVoList,ArrayList groupList) {

        for (OrderItemVo orderItemVo : orderItemVoList) {
            addItemToGroupList(orderItemVo, groupList);
        }
    
    }

    public ArrayList getGroupList() {

        // If getItemList returns null or any step throws, the catch logs it and returns an empty
        // list. Callers therefore never get null.
        ArrayList list = null;
        try {
            ArrayList<Order> itemList = getItemList();
            int size = itemList.size();
            list = new ArrayList();
            for (int i = 0; i < size; i++) {
                Order item = itemList.get(i);
                addItemToGroupList(item, list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList();
        }

        return list;
    }

    /**
     * Returns false when either create time is missing or the comparison throws.
     */
    @SuppressWarnings("unused")
    private boolean isInSameMonth(OrderItemVo item, OrderItemVo lastItem) {

        boolean isInSameMonth = false;
        try {
            isInSameMonth = DateUtils.isSameMonth(item.getCreateTime().getTime(), lastItem.getCreateTime().getTime());
        } catch (Exception e) {

            e.printStackTrace();
        }
        return isInSameMonth;
    }

    /**
     * Matches by id and replaces only the first match, keeping its position. A null new id or no
     * match leaves listOrder unchanged.
     */
    public void replaceItem(Order newOrderItem) {
        if (newOrderItem != null && listOrder != null) {
            int length = listOrder.size();
            for (int i = 0; i < length; i++) {
                Order order = listOrder.get(i);
                Long id = order.getId();
                Long newOrderItemId = newOrderItem.getId();
                if (newOrderItemId!=null&&newOrderItemId.equals(id)) {
                    listOrder.remove(i);
                    listOrder.add(i, newOrderItem);
                    break;
                }
            }
        }
        
    }

}
