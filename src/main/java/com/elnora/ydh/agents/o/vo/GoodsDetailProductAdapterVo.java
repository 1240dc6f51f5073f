/*
 * Backs the abstract product-details view with a single Product. Most overrides forward to the
 * wrapped product and fall back to null, 0 or false while no product is set. The product is
 * supplied through setProduct after the no-argument constructor. Promotion handling is more than
 * plain forwarding: getPromotionStrategy substitutes an empty PromotionSo when the product has
 * none, and the method code, promotion text and actual price are all built on that result.
 * getInventoryCountDescForAgent also writes the context and system configuration into the product
 * before asking it for text.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.ProductSoHelper;
import com.elnora.ydh.agents.helper.PromotionSoHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Adapts a Product to GoodsDetailVo so that the product details page can display it.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GoodsDetailProductAdapterVo extends GoodsDetailVo {

	private static final long serialVersionUID = 1L;

	/**
	 * While this is null, every forwarding getter returns its fallback value instead of throwing.
	 */
	private Product product;
	
	/**
	 * Caches the favorites flag, with null meaning not yet computed. This field shadows the base
	 * class's private field of the same name, which this class never reads.
	 */
	private Boolean isProductCollection;

	public GoodsDetailProductAdapterVo(){
		
	}

	/**
	 * Replacing the product does not clear the cached favorites flag.
	 */
	public void setProduct(Product product) {
		this.product = product;
	}

	@Override
	public CharSequence getName(Context context) {
		return product == null?null:product.getName();
	}

	@Override
	public CharSequence getActualPurchasePriceDesc(Context context) {
		return product == null?null:product.getActualPurchasePriceDesc(context);
	}

	@Override
	public CharSequence getOriginOrderPriceDesc(Context context) {
		return product == null?null:product.getOriginOrderPriceDesc(context);
	}

	@Override
	public CharSequence getMarketPriceDesc(Context context) {
		return product == null?null:product.getMarketPriceDesc(context);
	}

	@Override
	public CharSequence getMarketPriceDesc(Context context, boolean isMultiMarketPrice) {
		return product == null?null:product.getMarketPriceDesc(context, isMultiMarketPrice);
	}

	@Override
	public double getOrderPrice() {
		// Gives 0 when no product is set, and getActualPurchasePrice builds on this value.
		return product == null?0:product.getActualPurchasePrice();
	}

	@Override
	public int getPromotionStrategyMethod() {
		int method = 0;
		
		try {
			// When a product is set, getPromotionStrategy never returns null, so the method comes
			// from either the real strategy or the empty placeholder.
			if(product!=null) {
				PromotionSo promotionStrategy = getPromotionStrategy();
				if(promotionStrategy!=null) {
					method = promotionStrategy.getMethod();
				}
			}
		} catch (Exception e) {
			// Any exception is printed and the method stays 0.
			e.printStackTrace();
		}
		
		return method;
	}

	@Override
	public String getCode() {
		return product == null?null:product.getCode();
	}

	@Override
	public Long getId() {
		return product == null?null:product.getProductId();
	}

	@Override
	public CharSequence getInventoryCountDesc(Context context, UserVo loginUserVo) {
		return product == null?null:product.getInventoryCountDesc(context, loginUserVo);
	}

	@Override
	public CharSequence getInventoryCountDescForCorp(Context context) {
		return product == null?null:product.getInventoryCountDescForCorp(context);
	}

	@Override
	public CharSequence getDescription() {
		return product == null?null:product.getDescription();
	}

	@Override
	public String getProductUnitName() {
		return product == null?null:product.getProductUnitName();
	}

	@Override
	public boolean hasPromotion() {
		// This reads the product's strategy directly instead of calling getPromotionStrategy. A
		// product with no strategy therefore gives false here, while the other promotion methods
		// see the empty placeholder.
		PromotionSo promotionSo = product == null?null:product.getPromotionStrategy();
		return promotionSo == null?false:true;
	}

	@Override
	public CharSequence getPromotionInfo(Context context) {
		// Passes the placeholder-backed strategy together with the product's name-spec text, unit
		// name and id to the shared formatter.
		return product == null?null:AppHelper.getPromotionInfo(context, getPromotionStrategy(), product.getNameSpec(context),product.getProductUnitName(), product.getProductId());
	}

	@Override
	public void setIsProductCollection(Boolean isProductCollection) {
		this.isProductCollection = isProductCollection;
	}

	@Override
	public boolean isProductCollection() {
		// Computed once on the first call through ProductSoHelper and reused afterwards. Calling
		// setIsProductCollection overrides the cache, and passing null forces a recompute.
		if(isProductCollection == null){
			isProductCollection = ProductSoHelper.isProductCollection(product);
		}
		return isProductCollection;
	}

	@Override
	public CharSequence getEndTimeDesc(Context context) {
		
		// With no product set, this passes null to the helper instead of returning null itself.
		PromotionSo promotionStrategy = getPromotionStrategy();
		return PromotionSoHelper.getEndTimeDesc(context,promotionStrategy);
	}

	@Override
	public PromotionSo getPromotionStrategy() {
		PromotionSo promotionStrategy = product == null?null:product.getPromotionStrategy();
		// Prevent null when a product is set
		if(product != null && promotionStrategy==null){
			promotionStrategy = new PromotionSo();
		}
		return promotionStrategy;
	}

	@Override
	public CharSequence getNameDesc(Context context) {
		return product == null?null:product.getNameDesc(context);
	}

	@Override
	public IrImageVo getIrImageVo(Context context) {
		return product == null?null:product.getIrImageVo(context);
	}

	@Override
	public String getImgUrl200Whole(Context context) {
		return product == null?null:product.getImgUrl200Whole(context);
	}

	@Override
	public LinkedHashMap<String, String> getMapSpecificationKeyValue() {
		// Returns null, not an empty map, when no product is set.
		return product == null?null:product.getMapSpecificationKeyValue();
	}

	@Override
	public boolean isMatchBySpecification(HashMap<String, String> mapKeyValue) {
		return product == null?false:product.isMatchBySpecification(mapKeyValue);
	}

	@Override
	public boolean isMatchByGoodsId(Long goodsId) {
		return product == null?false:product.isMatchByGoodsId(goodsId);
	}

	@Override
	public boolean isMatchByBarcode(String barcode) {
		return product == null?false:product.isMatchByBarcode(barcode);
	}

	@Override
	public String getProperty1() {
		return product == null?null:product.getProperty1();
	}

	@Override
	public String getProperty2() {
		return product == null?null:product.getProperty2();
	}

	@Override
	public String getProperty3() {
		return product == null?null:product.getProperty3();
	}

	@Override
	public String getProperty4() {
		return product == null?null:product.getProperty4();
	}

	@Override
	public String getProperty5() {
		return product == null?null:product.getProperty5();
	}

	@Override
	public String getProperty6() {
		return product == null?null:product.getProperty6();
	}

	@Override
	public String getProperty7() {
		return product == null?null:product.getProperty7();
	}

	@Override
	public String getProperty8() {
		return product == null?null:product.getProperty8();
	}

	@Override
	public String getProperty9() {
		return product == null?null:product.getProperty9();
	}

	@Override
	public String getProperty10() {
		return product == null?null:product.getProperty10();
	}

	@Override
	public String getBarcode() {
		return product == null?null:product.getBarcode();
	}

	@Override
	public CharSequence getPromotionBrief(Context context) {
		return product == null?null:product.getPromotionBrief(context);
	}

	@Override
	public CharSequence getOrderCountDesc(Context context) {
		return product == null?null:product.getOrderCountDesc(context);
	}

	@Override
	public Long getMgProductSummaryId() {
		return product == null?null:product.getMgProductSummaryId();
	}

	@Override
	public CharSequence getMinQuantityString(Context context) {
		return product == null?null:product.getMinQuantityString(context);
	}

	@Override
	public CharSequence getMaxQuantityString(Context context) {
		return product == null?null:product.getMaxQuantityString(context);
	}

	@Override
	public boolean hasMinQuantity() {
		return product == null?false:product.hasMinQuantity();
	}

	@Override
	public boolean hasMaxQuantity() {
		return product == null?false:product.hasMaxQuantity();
	}

	@Override
	public CharSequence getInventoryCountDescForAgent(Context context) {
		
		if(product == null){
			return null;
		}
		
		// The context and config must be set before the call below, because
		// getInventoryCountDescForAgent takes no arguments. These setters change the wrapped
		// product itself.
		product.setContext(context);
		// Looks up the system configuration through the AppManager instance obtained for this
		// context.
		SystemConfigVo systemConfigVo = AppManager.getInstance(context).getSystemConfig();
		product.setSystemConfig(systemConfigVo);
		
		return product.getInventoryCountDescForAgent();
	}

	@Override
	public String getMulspec1Name() {
		return product == null?null:product.getMulspec1Name();
	}

	@Override
	public Product getProduct() {
		// Returns the wrapped instance itself, so changes made through it affect this adapter.
		return product == null?null:product;
	}

	@Override
	public double getWeight() {
		return product == null?0:product.getWeight();
	}

	@Override
	public AccessoryVo[] getAttachmentList() {
		return product == null?null:product.getAttachmentList();
	}

	@Override
	public String getImgUrl_480Whole(Context context) {
		return product == null?null:product.getImgUrl_480Whole(context);
	}

	@Override
	public ArrayList<CharSequence> getPromotionInfos(Context context) {
		return product == null?null:product.getPromotionInfos(context);
	}

	@Override
	public double getMinQuantity() {
		return product == null?0:product.getMinQuantity();
	}

	@Override
	public double getMaxQuantity() {
		return product == null?0:product.getMaxQuantity();
	}

	@Override
	public Double getActualPurchasePrice() {
		// Combines the order price with the promotion strategy. With no product, AppHelper
		// receives 0 and a null strategy.
		return AppHelper.getActualPurchasePrice(getOrderPrice(), getPromotionStrategy());
	}

	@Override
	public boolean isShel() {
		// True only when the status string equals "0". A null or any other status gives false.
		if(product!=null) {
			String status = product.getStatus();
			if("0".equals(status)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getImageUrl() {
		return product==null?null:product.getImgUrl();
	}

}
