/*
 * Builds a populated order form and redefines two steps of the inherited pricing chain: the
 * payable goods amount and the gifts earned from the order promotion. The factory fills in the
 * user, the invoice info derived from that user, the commodity list, the receipt info, the
 * promotion and the delivery date in one pass. Gift calculation calls getDealWithPriceOrderGoods,
 * so thresholds are checked against the price after the promotion has been applied. getListGift in
 * OrderFormVoWithCore then merges these gifts with the product gifts.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.util.OrderTotalPriceCalculatorCore;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.util.ArrayList;
import java.util.Date;

public class OrderFormVo extends OrderFormVo1 {
	private static final long serialVersionUID = 1L;
	
	protected OrderFormVo() {
	}
	
	/**
	 * Defaults the delivery date to the current moment.
	 */
	public static OrderFormVo getInstance(UserVo userSo,CommodityListVo commodityListSo,ReceiptInfoItemVo receiptInfoItemSo,PromotionSo promotionOrder){
		return getInstance(userSo, commodityListSo, receiptInfoItemSo, promotionOrder,new Date());
	}
	
	public static OrderFormVo getInstance(UserVo userSo,CommodityListVo commodityListSo,ReceiptInfoItemVo receiptInfoItemSo,PromotionSo promotionOrder,Date deliveryDate){
		OrderFormVo orderFormVo=new OrderFormVo();
		orderFormVo.setInvoiceInfoVo(InvoiceInfoVo.getInstance(userSo));
		orderFormVo.setUserVo(userSo);
		orderFormVo.setCommodityListVo(commodityListSo);
		orderFormVo.setReceiptInfoItemVo(receiptInfoItemSo);
		orderFormVo.setPromotionOrder(promotionOrder);
		orderFormVo.setDeliveryDate(deliveryDate);
		return orderFormVo;
	}
	
	/**
	 * Replaces OrderFormVo1's version without calling it. A discount order uses the stored amount.
	 * Otherwise the tax-inclusive goods total is passed through OrderTotalPriceCalculatorCore
	 * together with the order promotion. If a discount order has no stored amount, unboxing
	 * throws, the exception is caught and the price is 0.
	 */
	@Override
	protected double getDealWithPriceOrderGoods() {
		double price;
		try {
			if(this.isDiscountOrder){
				price=this.discountMoneyOrderGoods;
			}else{
				price = getTotalPriceOrderGoods();
				OrderTotalPriceCalculatorCore orderTotalPriceCalculatorCore = new OrderTotalPriceCalculatorCore();
				orderTotalPriceCalculatorCore.setPrice(price);
				orderTotalPriceCalculatorCore.setOrderPromotion(this.getPromotionOrder());
				price = orderTotalPriceCalculatorCore.getActualPurchasePrice();
					
			} 
		} catch (Exception e) {
			price=0;
			e.printStackTrace();
		}
		return price;
	}
	
	
	/**
	 * Returns an empty list rather than null when nothing qualifies or anything throws, unlike the
	 * base class, which returns null.
	 */
	@Override
	protected ArrayList<GiftSo> getGiftFromOrder() {
		ArrayList<GiftSo> gifts=new ArrayList<GiftSo>();
		try {
			PromotionSo promotionOrder = getPromotionOrder();
			if(promotionOrder==null){
				return gifts;
			}else{
				if(PromotionUtils.isMulti( promotionOrder)){
					PromotionSo[] multis = promotionOrder.getMultis();
					if(CollectionUtils.isEmpty(multis)){
						return gifts;
					}else{
						// Walk the tiers from the last one and take the first whose threshold is met
						for (int i = multis.length; i >0 ; i--) {
							PromotionSo promotionItem=multis[i-1];
							// The price is recomputed for every tier checked. The first tier met
							// wins and its gift count is used as is, not multiplied: with tiers at
							// 100 and 300 and a price of 350, the 300 tier is chosen.
							double price = getDealWithPriceOrderGoods();
							if(price>=promotionItem.getMinMeetMoney()){
								GiftSo gift0 = PromotionUtils.getGift0(promotionItem);
								gift0.setCalculateCount(PromotionUtils.getGift0CountDoubleValue(promotionItem));
								gifts.add(gift0);
								return gifts;
							}
						}
						return gifts;
					}
				}else{
					double meetMoney = PromotionUtils.getMeetMoneyDoubleValue(promotionOrder);
					double price = getDealWithPriceOrderGoods();
					// Integer truncation counts the full thresholds reached: a price of 250 with a
					// threshold of 100 gives 2, and a per-threshold gift count of 1.5 then gives
					// calculateCount 3.0.
					int count = (int)(price/meetMoney);
					if(count<=0){
						return gifts;
					}else{
						double giftCountDoubleValue = PromotionUtils.getGift0CountDoubleValue(promotionOrder);
						GiftSo gift0 = PromotionUtils.getGift0(promotionOrder);
						double calculateCount = count*giftCountDoubleValue;
						gift0.setCalculateCount(calculateCount);
						gifts.add(gift0);
						return gifts;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			gifts.clear();
			return gifts;
		}
	}
}
