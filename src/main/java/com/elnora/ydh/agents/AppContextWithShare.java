/*
 * Holds the current order, search word and parent commodity id. It also holds the order and bill
 * numbers being handled, the goods detail and the order form. All of these are plain fields on the
 * application object, so one screen can set a value and another read it. Nothing here is saved to
 * storage or reset. Each value lasts until it is overwritten or the process ends, and each getter
 * returns null before its first set.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;

public class AppContextWithShare extends AppContextWithPhotoModeCache {

    private OrderDetailVo currentOrder;
    private String currentWord;
    /**
     * Boxed Long, so null means no parent commodity has been chosen.
     */
    private Long currentMotherCommodityId;
    private String currentHandleOrderNum;
    private String currentHandleBillNum;
    private GoodsDetailWrapVo currentGoodsDetailWrapVo;
    private OrderFormVo currentOrderForm;

    /**
     * Stores the reference itself, so later changes to that object are visible to every reader.
     */
    public void setCurrentOrder(OrderDetailVo orderDetailVo) {
        currentOrder = orderDetailVo;
    }

    public OrderDetailVo getCurrentOrder() {
        return currentOrder;
    }

    public void setCurrentWord(String word) {
        this.currentWord = word;
    }

    public String getCurrentWord() {
        return currentWord;
    }

    public Long getCurrentMotherCommodityId() {
        return currentMotherCommodityId;
    }

    public void setCurrentMotherCommodityId(Long currentMotherCommodityId) {
        this.currentMotherCommodityId = currentMotherCommodityId;
    }

    /**
     * The order number and the bill number are kept apart; setting one leaves the other untouched.
     */
    public void setCurrentHandleOrderNum(String orderNum) {
        this.currentHandleOrderNum = orderNum;
    }

    public String getCurrentHandleOrderNum() {
        return currentHandleOrderNum;
    }
    
    public String getCurrentHandleBillNum() {
        return currentHandleBillNum;
    }

    public void setCurrentHandleBillNum(String currentHandleBillNum) {
        this.currentHandleBillNum = currentHandleBillNum;
    }

    public void setCurrentGoodsDetailWrapVo(GoodsDetailWrapVo currentGoodsDetailWrapVo) {
        this.currentGoodsDetailWrapVo = currentGoodsDetailWrapVo;
    }

    public GoodsDetailWrapVo getCurrentGoodsDetailWrapVo() {
        return currentGoodsDetailWrapVo;
    }

    public void setCurrentOrderForm(OrderFormVo currentOrderForm) {
        this.currentOrderForm = currentOrderForm;
    }

    public OrderFormVo getCurrentOrderForm() {
        return currentOrderForm;
    }

}
