/*
 * Order-level flags and display strings built on OrderSo. Type code 1 is a goods order and 2 is a
 * return. The discount flag only counts for goods orders. The amount text and the date texts are
 * chosen from these flags.
 */
package com.elnora.ydh.agents.o.so.order;

import android.content.Context;

import com.quavanor.mobile.util.DateUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderWithItem extends OrderSo{
    
    private static final long serialVersionUID = 1L;

    public CharSequence getDiscountMoneyDesc(Context c) {
        return AppHelper.getPriceDesc(c, getDiscountMoney());
    }
    
    public boolean isSameMonth(OrderWithItem order) {
        try {
            // A null order or a null creation time on either side throws inside the try and gives
            // false.
            return DateUtils.isSameMonth(getCreateTime().getTime(), order.getCreateTime().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    
    public boolean isDiscountOrder() {
        try {
            if (isOrderGoods()) {
                // Return orders and other types give false even when the flag is 1.
                return 1 == this.getIsDiscountOrder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    // 商品单
    public boolean isOrderGoods(){
        return (getType() == 1);
    }
    
    // 退货单
    public boolean isSalesReturn(){
        return (getType() == 2);
    }
    
    public CharSequence getTimeYearMonthDesc() {
        // Year-month text uses AppHelper format 11; the creation and modification texts below use
        // format 5.
        return AppHelper.getDateFormatString11(this.getCreateTime());
    }
    
    public CharSequence getCreateTimeDesc(){
        return AppHelper.getDateFormatString5(this.getCreateTime());
    }
    
    public CharSequence getModifyTimeDesc(){
        return AppHelper.getDateFormatString5(this.getModifyTime());
    }
    
    
    public CharSequence getActualMoneyDesc(Context c){
        return AppHelper.getPriceDesc(c, getActualMoney());
    }
    
    
    /**
     * Goods orders show the discount money if discounted and the money otherwise; returns show the
     * discount money; any other type gives null.
     */
    public CharSequence getMoneyDescInOrderItem(Context c) { // 用于显示金额

        if (isOrderGoods()){
            if (isDiscountOrder()){
                return getDiscountMoneyDesc(c);
            } else {
                return getMoneyDesc(c);
            }
        } else if (isSalesReturn()) {
            return getDiscountMoneyDesc(c);
        }
        
        return null;
    }
    
    public CharSequence getMoneyDesc(Context c){
        return AppHelper.getPriceDesc(c, getMoney());
    }
}
