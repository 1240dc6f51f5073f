/*
 * Order-level display helpers for the contact, remarks, the amount paid or refunded, and the sum
 * of line prices. The amount follows the type flags from OrderWithItem: goods orders show the
 * discount money when discounted and the money otherwise, and returns show the discount money. The
 * line total adds each detail's price × count with NumberUtils.countUp. Failures are printed and
 * become 0 or null.
 */
package com.elnora.ydh.agents.o.so.order;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderWithDetail extends OrderWithItem {

	private static final long serialVersionUID = 1L;

	public CharSequence getContactDesc() {
	    return "收货人："+ getContact();
	}
	
	public int getRemarkSize(){
	    // A null remark list throws inside the try, so the method returns 0.
	    try{
	        return this.getRemarks().size();
	    }catch (Exception e) {
            e.printStackTrace();
        }
	    return 0;
	}
	
	public OrderRemarkVo getRemarks0(){
	    try{
	        // Returns null when the list is missing or empty, or when the first entry is not an
	        // OrderRemarkVo, since the cast failure is caught.
	        return (OrderRemarkVo) this.getRemarks().get(0);
	    }catch (Exception e) {
            e.printStackTrace();
        }
	    return null;
	}
	
	// 用户付钱获退给用户的总数
    public CharSequence getPricePayOrGetBackDesc(Context c) {
        try {
            // Defaults to tpl_deal_with_price; only return orders switch to tpl_price, and other
            // types keep the default.
            int resId = R.string.tpl_deal_with_price;
            if (isOrderGoods()) {
                resId = R.string.tpl_deal_with_price;
            } else if (isSalesReturn()) {
                resId = R.string.tpl_price;
            }
            
            // Stays 0 for types other than goods or return, and for goods orders whose discount
            // flag is neither 0 nor 1.
            double priceValue = 0;
            if (isOrderGoods()) {
                if (isDiscountOrder()) {
                    priceValue = getDiscountMoneyDoubleValue();
                } else if (this.getIsDiscountOrder() == 0) {
                    priceValue = getMoneyDoubleValue();
                }
            } else if (isSalesReturn()) { // 退货
                priceValue = getDiscountMoneyDoubleValue();
            }
            // The value goes through NumberUtils.getRoundValue with 2 places before it is
            // formatted with the chosen template.
            return AppHelper.getPriceDesc(c, NumberUtils.getRoundValue(priceValue, 2), resId);
        } catch (Exception e) {
            e.printStackTrace();
        } 
        return null;
    }
	public double getDiscountMoneyDoubleValue(){
	    return getDiscountMoney();
	}
	
	public double getMoneyDoubleValue(){
	    return getMoney();
	}
	
	public CharSequence getOrderPriceSumDesc(Context c){
	    return AppHelper.getPriceDesc(c, getOrderPriceSum());
	}
	
	protected double getOrderPriceSum() {
	    return NumberUtils.countUp(getOrderPriceSumList());
	}
	
	private ArrayList<Double> getOrderPriceSumList() {
	    ArrayList<Double> list = new ArrayList<Double>();
	    
	    // A null details list gives an empty list, so the sum covers no lines.
	    ArrayList<OrderDetail> objs = this.getDetails();
	    if (objs != null) {
	        for (OrderDetail orderDetail : objs) {
	            // Each term is getPrice × count, not the order-price sum of OrderDetail1.
	            double orderPriceSum = orderDetail.getOrderPriceSum2();
	            list.add(orderPriceSum);
	        }
	    }
	    return list;
	}
}
