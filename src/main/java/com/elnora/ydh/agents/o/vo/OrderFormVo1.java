/*
 * Adds a delivery date, an order accessory holder and promotion-based reductions on top of the
 * inherited order totals. Promotion method 3 applies a rate to the whole total once a threshold is
 * met. Method 4 subtracts a fixed amount for each full threshold reached. Both read the current
 * promotion and the tax-inclusive goods total. getDealWithPriceOrderGoods applies at most one
 * reduction, chosen in priority order, to give the payable amount.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.util.Date;

public class OrderFormVo1 extends OrderFormVoWithFixPriceError {
	private static final long serialVersionUID = 1L;

	private Date deliveryDate;
	
	private OrderAccessoryVo orderAccessoryVo;

	protected OrderFormVo1() {
	}
	
	public CharSequence getDeliveryDateDesc(){
		return AppHelper.getDateFormatString(getDeliveryDate());
	}
	
	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	public Date getDeliveryDate() {
		return deliveryDate;
	}
	
	//满减额
	public double getSubtractMoney(){
		if(!isOrderGoods()){
			return 0;
		}
		return PromotionUtils.getOrderSubtractMoney(getPromotionOrder(), getTotalPriceOrderGoods());
	}
	
	//满折优惠金额
	public double getFullDiscountMoney(){
		if(!isFullDiscount()){
			return 0;
		}
		PromotionSo promotionOrder = getPromotionOrder();
		double meetMoney = promotionOrder.getMeetMoney();
		if(meetMoney==0 || getTotalPriceOrderGoods() < meetMoney){
			return 0;
		}else{
			double totalPriceOrderGoods = getTotalPriceOrderGoods();
			double promotionDiscount = promotionOrder.getPromotionDiscount();
			// The result is the portion removed by the rate: a total of 200 at a rate of 0.9 gives
			// 20. Below the threshold, or with a threshold of 0, the result is 0.
			return totalPriceOrderGoods*(1-promotionDiscount);
		}
	}
	
	public double getFullMinusMoney(){
		if(!isFullMinus()){
			return 0;
		}
		PromotionSo promotionOrder = getPromotionOrder();
		double meetMoney = promotionOrder.getMeetMoney();
		if(meetMoney==0){
			return 0;
		}else{
			double totalPriceOrderGoods = getTotalPriceOrderGoods();
			double calculateMinusMoneySums = promotionOrder.getMinusMoney();
			// Integer truncation counts the full thresholds: a total of 250, a threshold of 100
			// and a minus of 10 give 2 × 10 = 20.
			return ((int)(totalPriceOrderGoods/meetMoney))*calculateMinusMoneySums;
		}
	}
	
	// promotion method 3: full discount
	public boolean isFullDiscount() {
		return isPromotionType(3);
	}
	
	/**
	 * A missing promotion throws inside the try and yields false, so methods guarded by
	 * isFullDiscount or isFullMinus never dereference a null promotion.
	 */
	private boolean isPromotionType(int type){
		try {
			PromotionSo promotionOrder = getPromotionOrder();
			int method = promotionOrder.getMethod();
			return method==type;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// promotion method 4: full minus
	public boolean isFullMinus() {
		return isPromotionType(4);
	}

	public CharSequence getSubtractMoneyCharSequence(Context context){
		double subtractMoney = this.getSubtractMoney();
		return AppHelper.getMoneyMinusCharSequence(context,subtractMoney);
	}


	/**
	 * Subtracts the PromotionUtils amount from getSubtractMoney, not getFullMinusMoney.
	 */
	public double getTotalPriceOrderGoodsFullMinus() {
		return super.getTotalPriceOrderGoods()-getSubtractMoney();
	}

	//处理价格：可能是订单折扣，可能是满减，可能是满折，也可能都不是
	@Override
	protected double getDealWithPriceOrderGoods() {
		double price;
		try {
			// A stored discount amount overrides any promotion. Full minus is checked before full
			// discount, so only one reduction ever applies.
			if(this.isDiscountOrder){
				price=this.discountMoneyOrderGoods;
			}else if(isFullMinus()){
				price=getTotalPriceOrderGoods()-getFullMinusMoney();
			}else if(isFullDiscount()){
				price=getTotalPriceOrderGoods()-getFullDiscountMoney();
			}else{
				price=getTotalPriceOrderGoods();
			}
		} catch (Exception e) {
			price=0;
			e.printStackTrace();
		}
		return price;
	}

	/**
	 * Never returns null: a missing accessory is created on first access and kept.
	 */
	public OrderAccessoryVo getOrderAccessoryVo() {
		checkOrderAccessory();
		return orderAccessoryVo;
	}

	public void setOrderAccessoryVo(OrderAccessoryVo orderAccessoryVo) {
		this.orderAccessoryVo = orderAccessoryVo;
	}
	
	private void checkOrderAccessory(){
		if(orderAccessoryVo==null){
			orderAccessoryVo=new OrderAccessoryVo();
		}
	}
	
}
