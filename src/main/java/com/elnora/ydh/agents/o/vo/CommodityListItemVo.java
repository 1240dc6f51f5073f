/*
 * Cart item that answers product questions (gift, quantity limits, name, image and prices) from
 * the Product that the core class takes from the cart item. It catches failures and falls back to
 * null, "0", 0 or false. Its pricing combines the product's order price with the count, and
 * getActualPurchasePrice also passes the product's promotion strategy to AppHelper.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.core.image.IImage200;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.Product;

/**
 * 购物车商品item(WithEditable)
 * */
public class CommodityListItemVo extends CommodityListItemVoWithInvoiceInfo implements IImage200, ICommodityListItemEditable {
	
	private static final long serialVersionUID = 1L;
    
     /*辅助属性----------------------------------------------------------------------------------------------*/
    @Override
    public boolean hasGift() {
		return getProduct().hasGift();
	}
    
    @Override
    public GiftSo getGift() {
		return getProduct().getGift();
	}
    
    @Override
    public double getOrderPriceSum() {
		// Uses the order price, not the promotion-adjusted price used by getSubtotalPrice; an
		// order price of 8 and a count of 3 give 24.
		return getOrderPrice() * getCount();
	}
    
    
    @Override
    public CharSequence getOrderPriceDescWithInvoiceInfo(Context context, InvoiceInfoVo invoiceInfoVo) {
    	// Shows the order price with tax, whereas getPriceDescWithInvoiceInfo shows the actual
    	// purchase price; invoiceInfoVo must not be null.
    	return AppHelper.getPriceDescWithTax(context, getOrderPrice(), invoiceInfoVo.getTaxPoint());
    }
    
    
    /**获取名称*/
    @Override
    public CharSequence getNameDesc(Context context) {
    	return super.getNameDesc(context);
    }
    
    
    
    @Override
    public double getGiftTotalCount() {
    	return getProduct().getGiftTotalCount();
    }

	@Override
	public String getImgUrl200Whole(Context context) {
		return AppHelper.getImageUrl(context, getImgUrl_200());
	}

	
	/**获取缩略图路径*/
    protected String getImgUrl_200() {
    	Product product = getProduct();
		// A null product gives an empty path, which is still passed to AppHelper.getImageUrl.
		return null == product ? "" : product.getImgUrl_200();
    }
    
	@Override
	public boolean isCountLessThanMinQuantity() {
		try {
			// Exceptions from the product lookup fall through to false; a minimum of 5 and a count
			// of 3 give true.
			return getCount() < getMinQuantity();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	public boolean isCountLessThanMaxQuantity() {
		try {
			// Returns true only when a positive maximum is exceeded. A maximum of 10 and a count
			// of 12 give true, while a maximum of 0 or below is treated as no limit and gives
			// false.
			return getMaxQuantity() <= 0 ? false : getCount() > getMaxQuantity();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private double getMinQuantity() {
		return getProduct().getMinQuantity();
	}
	
	private double getMaxQuantity() {
		return getProduct().getMaxQuantity();
	}

	@Override
	public String getName() {
		try {
			return getProduct().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getMinQuantityIntString() {
		try {
			return getProduct().getMinQuantityIntString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0";
	}

	@Override
	public String getMaxQuantityIntString() {
		try {
			return getProduct().getMaxQuantityIntString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0";
	}

	@Override
	public double getActualPurchasePrice() {
		try {
			// The count passed here lets the promotion strategy depend on quantity. A failure
			// gives 0, which also makes the subtotal 0.
			return AppHelper.getActualPurchasePrice(getProduct().getOrderPrice(), getProduct().getPromotionStrategy(), getCount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
}
