/*
 * One row of the illustrated goods list, made from an order line. The setters fill it, and the
 * display getters turn the stored values into text or resource ids through AppHelper and
 * PromotionStrategyMethodType. The row needs an Android Context only for the string-building
 * calls.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;
import android.text.Html;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

/**
 * 商品清单（带图）中的一行，由订单明细转换而来
 * <p>price is the price the order line was bought at; url is the relative image path.</p>
 */
public class CommodityListDetailVersionItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private Long id;

	private double count;

	private String description;

	private double price;

	private String productCode;

	private String productName;

	private String productUnitName;

	private String url;

	/**
	 * 促销方式，0 表示没有促销
	 */
	private int promotionStrategyMethod;

	/**
	 * id, count, description, price, productName, productUnitName and url have setters only; the
	 * getters below read them in formatted form.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductUnitName(String productUnitName) {
		this.productUnitName = productUnitName;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setPromotionStrategyMethod(int promotionStrategyMethod) {
		this.promotionStrategyMethod = promotionStrategyMethod;
	}

	/**
	 * Both resource-id getters pass the stored method code to PromotionStrategyMethodType; the
	 * WithPhoto variant is the one meant for rows with an image.
	 */
	public Integer getPromotionStrategyResId() {
		return PromotionStrategyMethodType.getPromotionStrategyResId(promotionStrategyMethod);
	}

	public Integer getPromotionStrategyResIdWithPhoto() {
		return PromotionStrategyMethodType.getPromotionStrategyResIdWithPhoto(promotionStrategyMethod);
	}

	/**
	 * Name and description; a valid promotion method gets the HTML-formatted commodity_name
	 * resource around it.
	 */
	public CharSequence getNameDesc(Context c) {
		// With text in description, for example productName "Tea" and description "500g", both go
		// into the tpl_commodity_name template. An empty or null description yields productName
		// alone.
		String nameSpec = StringUtils.hasText(description) ? c.getString(R.string.tpl_commodity_name, productName,
				description) : productName;
		// Only a valid promotion method is wrapped in the commodity_name resource and parsed as
		// HTML, which gives styled text. Any other method returns the plain string.
		if (PromotionStrategyMethodType.isValid(promotionStrategyMethod)) {
			return Html.fromHtml(c.getResources().getString(R.string.commodity_name, nameSpec));
		}
		return nameSpec;
	}

	/**
	 * Formats the purchase price with AppHelper.getPriceDesc.
	 */
	public CharSequence getActualPurchasePriceDesc(Context c) {
		return AppHelper.getPriceDesc(c, price);
	}

	/**
	 * count and the unit name are joined by AppHelper; no Context is needed.
	 */
	public CharSequence getCountUnitNameDesc() {
		return AppHelper.getCountUnitNameDesc(count, productUnitName);
	}

	/**
	 * Whole image url; null when the line has no image.
	 */
	public String getImageUrl(Context context) {
		return AppHelper.getImageUrl(context, url);
	}
}
