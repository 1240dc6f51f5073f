/*
 * Order line whose actual purchase price is computed by AppHelper from the order price, promotion
 * strategy and count, overriding the inherited getter.
 */
package com.elnora.ydh.agents.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;

@JsonIgnoreProperties(ignoreUnknown=true)
public class OrderDetail  extends OrderDetail1{
	private static final long serialVersionUID = 1L;
	 
   
	@Override
	public double  getActualPurchasePrice(){
		return AppHelper.getActualPurchasePrice(getOrderPrice(),getPromotionStrategy(),getCount());
	}
}
