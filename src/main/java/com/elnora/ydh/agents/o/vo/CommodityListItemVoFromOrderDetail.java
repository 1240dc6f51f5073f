/*
 * Cart-style item backed by an order line. Most getters read from the OrderDetail given through
 * setOrderDetail, while order price, market price, name and image still come through the inherited
 * product path. When no detail is set, each call works on a blank OrderDetail instead of throwing.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

public class CommodityListItemVoFromOrderDetail extends CommodityListItemVo {
	
	private static final long serialVersionUID = 1L;
	
	@Override
	public double getActualPurchasePrice() {
		try {
			// Combines this item's order price with the order line's promotion strategy rather
			// than the product's.
			return AppHelper.getActualPurchasePrice(getOrderPrice(), getOrderDetailNotNull().getPromotionStrategy(), getCount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
     * 购买数量
     * */
    @Override
    public double getCount() {
        // The order line's count is copied into the shared field on first use. A count set through
        // setCount beforehand, or set later, therefore wins over the order line.
        if (count == null) {
            count = getOrderDetailNotNull().getCount();
        }
        return count;
    }
    
    @Override
    public Long getProductId() {
		return getOrderDetailNotNull().getLastProductId();
	}
    
    /**获取商品编码*/
    @Override
 	public String getProductCode() {
 		return getOrderDetailNotNull().getProductCode();
 	}
 	
    @Override
 	public String getProductUnitName() {
 		return getOrderDetailNotNull().getProductUnitName();
 	}
 	
    @Override
 	public CharSequence getNameSpec(Context context) {
    	return getOrderDetailNotNull().getNameSpec(context);
    }
 	
    /**
	 * 满足条件图标
	 * */
	@Override
	public Integer getPromotionStrategyResIdWithPhoto() {
		return PromotionStrategyMethodType.getPromotionStrategyResIdWithPhoto(getOrderDetailNotNull().getPromotionStrategyMethod());
	}
	
	/**
	 * 展示订单产品原价
	 */
	@Override
	public boolean isOrderPriceIsFinalPrice(Context context) {
		return getOrderDetailNotNull().isOrderPriceIsFinalPrice(context);
	}
	
	/**订单产品原价格（带计量单位描述）*/
	@Override
	public CharSequence getOrderPriceDesc(Context context) {
		return getOrderDetailNotNull().getOrderPriceDesc(context);
	}
	
	/*辅助属性----------------------------------------------------------------------------------------------*/
	@Override
	public boolean hasGift() {
		return getOrderDetailNotNull().hasGift();
	}
	
	@Deprecated
    @Override
    protected Product getProduct() {
    	// Still used by the inherited price, name and image lookups, which are not overridden
    	// here.
    	return super.getProduct();
    }
    
    @Override
    public GiftSo getGift() {
		return getOrderDetailNotNull().getGift();
	}
    
    @Override
    public double getGiftTotalCount() {
		try {
			double countDoubleValue = getCount(); 
			double meetCountDoubleValue = getOrderDetailNotNull().getPromotionStrategyMeetCountDoubleValue();
			double giftCountDoubleValue = getOrderDetailNotNull().getGiftCountDoubleValue();
			// Counts whole promotion rounds and multiplies by the gifts per round. A count of 7, a
			// threshold of 3 and 2 gifts per round give 2 rounds and 4 gifts; a failure gives 0.
			int multiplier = (int)(countDoubleValue / meetCountDoubleValue);
			return multiplier * giftCountDoubleValue;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
    }
	
	private OrderDetail orderDetail;
	
	private OrderDetail getOrderDetailNotNull() {
		// The blank detail is created anew on every call and never stored, so nothing written to
		// it persists.
		return orderDetail == null ? new OrderDetail() : orderDetail;
	}

	public void setOrderDetail(OrderDetail orderDetail) {
		this.orderDetail = orderDetail;
	}
	
}
