/*
 * Holds an order's payment records together with its payment summary and turns them into status
 * text. getPaidStatusDesc looks through the records for any still awaiting audit and compares the
 * summary's paid and order amounts. isPaid and getObligationDesc defer to the summary when it
 * exists. The context set here reaches the summary only when getObligationDesc runs, so setContext
 * must come before that call.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;

import java.util.ArrayList;

public class PaymentrecordsVo extends BaseVo {
    private static final long serialVersionUID = 1L;

    private String orderNum;

    private ArrayList<PaymentDetailVo> itemList;
    private PaidMoneyVo paidMoneyVo;

    /**
     * Transient, so it is not kept when the object is serialized.
     */
    private transient Context context;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public ArrayList getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<PaymentDetailVo> itemList) {
        this.itemList = itemList;
    }

    public void setPaidMoneyVo(PaidMoneyVo paidMoneyVo) {
        this.paidMoneyVo = paidMoneyVo;
    }

    public PaidMoneyVo getPaidMoneyVo() {
        return paidMoneyVo;
    }

    public void addItem(PaymentDetailVo item) {

        // A null or empty list is replaced with a new one before adding.
        if (CollectionUtils.isEmpty(itemList)) {
            itemList = new ArrayList<PaymentDetailVo>();
        }

        // Inserts at index 0, so the newest item comes first.
        itemList.add(0, item);

    }

    public void deleteItem(Long itemId) {

        try {
            if (CollectionUtils.isEmpty(itemList)) {
                return;
            }

            for (PaymentDetailVo item : itemList) {
                // Removes only the first record with a matching id. A record with a null id throws
                // here, and the catch ends the search.
                if (item.getId().equals(itemId)) {
                    itemList.remove(item);
                    break;
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * These are overwritten by each getPaidStatusDesc call that finds a pending record. Nothing
     * else here reads them.
     */
    private double paidMoney;
    private double orderMoney;
    public CharSequence getPaidStatusDesc() {
        boolean hasToBeConfirmed = false;
        
        ArrayList<PaymentDetailVo> itemList = getItemList();
        if (!CollectionUtils.isEmpty(itemList)) {
            for (PaymentDetailVo paymentDetailVo : itemList) {
                if (paymentDetailVo.getAuditStatus() == 0) {
                    hasToBeConfirmed = true;
                    break;
                }
            }
        }
        CharSequence charSequence;
        // For example, one record with audit status 0, paid 80 and order 100 gives the same text
        // PaidMoneyVo uses for PAID_NOT_AUDIT. With paid 100, it uses the summary's own label
        // instead.
        if (hasToBeConfirmed && isPaidMoneyExist()) {
            paidMoney = getPaidMoneyVo().getPaidMoney();
            orderMoney = getPaidMoneyVo().getOrderMoney();
            
            if (paidMoney>= orderMoney) {
                charSequence = paidMoneyVo.getPaidStatusDesc();
            }
            else {
                charSequence = "付款待审核";
            }
        }else {
            boolean isExist = isPaidMoneyExist();
            // Without a summary the result is null, whatever the records hold.
            charSequence = isExist ? paidMoneyVo.getPaidStatusDesc() : null;
        }
        
        
        return charSequence;
    }

    public boolean isPaid() {
        boolean isExist = isPaidMoneyExist();
        return isExist ? paidMoneyVo.isPaid() : false;
    }

    private boolean isPaidMoneyExist() {
        return paidMoneyVo != null; 
    }

    public CharSequence getObligationDesc() {

        boolean isReady = isPaidMoneyReady();
        // Null when there is no summary.
        return isReady ? paidMoneyVo.getObligationDesc() : null;
    }

    // Hands the context on to paidMoneyVo, which needs it for string resources.
    private boolean isPaidMoneyReady() {
        boolean hasPaymentRecord = false;
        if (isPaidMoneyExist()) {
            hasPaymentRecord = true;
            paidMoneyVo.setContext(context);
        }
        return hasPaymentRecord;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

}
