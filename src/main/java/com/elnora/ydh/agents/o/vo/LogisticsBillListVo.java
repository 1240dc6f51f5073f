/*
 * Holds a list of logistics bills and answers questions about them: which are delivered and
 * waiting for receipt confirmation, lookup by id, and in-place replacement or status update of a
 * bill. Bills are matched by equal non-null ids, and the first match wins. The pending-receipt
 * list is rebuilt from itemList on every call, so its size follows the current statuses.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillListVo extends BaseVo {
    private static final long serialVersionUID = 1L;
    
    private ArrayList<LogisticsBillGroupItemVo> itemList;
    
    /**
     * getter
     */
    public ArrayList<LogisticsBillGroupItemVo> getItemList() {
        return itemList;
    }

    /**
     * setter
     */
    public void setItemList(ArrayList<LogisticsBillGroupItemVo> itemList) {
        this.itemList = itemList;
    }
    
    /**
     * Keeps non-null bills whose status is delivered; a new list is returned each time, so
     * changing the result leaves itemList untouched.
     */
    public ArrayList<LogisticsBillGroupItemVo> getItemListConfirmationOfGoodsReceipt() {
        if(CollectionUtils.isEmpty(itemList)){
            return new ArrayList<LogisticsBillGroupItemVo>();
        }else{
            ArrayList<LogisticsBillGroupItemVo> list = new ArrayList<LogisticsBillGroupItemVo>();
            for(LogisticsBillGroupItemVo item1 : itemList){
                if(item1 != null){
                    if(item1.isHaveDelivered()){
                        list.add(item1);
                    }
                }
            }

            return list;
        }
    }

    public int getItemListConfirmationOfGoodsReceiptSize() {
        return getItemListConfirmationOfGoodsReceipt().size();
    }

    /**
     * Counts every bill, unlike the pending-receipt size.
     */
    public int getItemListSize() {
        return CollectionUtils.isEmpty(itemList) ? 0 : itemList.size();
    }
    
    public CharSequence getLogisticsBillDesc() {
        return "" + getItemListConfirmationOfGoodsReceiptSize() + "笔待收货";
    }

    /**
     * 根据相应的id获取【物流单】
     */
    public LogisticsBillGroupItemVo getItem(Long id) {
        // Stays null when the list is empty, id is null or no bill has an equal id.
        LogisticsBillGroupItemVo v = null;
        
        if(!CollectionUtils.isEmpty(itemList)){
            if(id != null){
                for(LogisticsBillGroupItemVo item : itemList){
                    Long id1 = item.getId();
                    if(id1 != null){
                        if(id.equals(id1)){
                            v = item;
                            break;
                        }
                    }
                }
            }
        }
        
        return v;
    }
    
    /**
     * 用传入的【物流单】替换列表中id相同的那一个
     */
    public void updateItem(LogisticsBillGroupItemVo item2) {
        if(!CollectionUtils.isEmpty(itemList)){
            if(item2 != null){
                Long itemId = item2.getId();
                if(itemId != null){
                    for(LogisticsBillGroupItemVo item1 : itemList){
                        Long id1 = item1.getId();
                        if(id1 != null){
                            if(itemId.equals(id1)){
                                // Replaces at the same index so order is kept; the break is
                                // required because changing the list inside the for-each would
                                // make the next iteration throw ConcurrentModificationException.
                                int index = itemList.indexOf(item1);
                                itemList.remove(index);
                                itemList.add(index, item2);
                                
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 更新【bill】的状态
     */
    public LogisticsBillGroupItemVo updateItemStatus(Long id, Integer status) {
        // The bill in itemList is changed in place, so anything holding that object sees the new
        // status; an unknown id gives null and changes nothing.
        LogisticsBillGroupItemVo item1 = getItem(id);
        if(item1 == null){
            item1 = null;
        }else{
            item1.setStatus(status);
        }
        
        return item1;
    }

    /**
     * 更新【bill】的状态
     */
    public LogisticsBillGroupItemVo updateItemStatusByObject(LogisticsBillGroupItemVo item) {
        // Copies only the status of the given bill onto the listed bill with its id; other fields
        // of the argument are not used.
        if(item == null){
            return null;
        }else{
            return updateItemStatus(item.getId(), item.getStatus());
        }
    }

    /**
     * 待收货的订单数目只有一个
     */
    public boolean isOnlyOneConfirmation() {
        // True for exactly one delivered bill; zero or several give false.
        int size = getItemListConfirmationOfGoodsReceiptSize();
        if(size == 1){
            return true;
        }
        
        return false;
    }
    
}
