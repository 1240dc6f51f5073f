/*
 * Extends ProductSo with fields for a merged product entry. These are the minimum market and order
 * prices, the number of merged products, a spec template id, an int promotion flag, and a product
 * name and summary id. @JsonProperty binds four of these fields to JSON keys that differ from
 * their field names, so minMarketPrice fills mgMinMarketPrice. Unknown keys are ignored, and no
 * value is checked or derived.
 */
package com.elnora.ydh.agents.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSoWithMergeGoods extends ProductSo {
	private static final long serialVersionUID = 1L;

	/**
	 * The JSON key is minMarketPrice, while the field and its accessors keep the mg prefix.
	 */
	@JsonProperty("minMarketPrice")
	private double mgMinMarketPrice;
	
	@JsonProperty("minOrderPrice")
	private double mgMinOrderPrice;

	//记录合并商品数量
	private int productCount;
	// 规格模板id
	private Long mulspecTemplateId;
	
	//促销
	private int isPromote;

	//记录合并商品列表中风标商品名
	@JsonProperty("productName")
	private String mgProductName;

	// 记录合并商品列表中风标商品id
	@JsonProperty("productSummaryId")
	private Long mgProductSummaryId;

	public int getIsPromote() {
		return isPromote;
	}
	public void setIsPromote(int isPromote) {
		this.isPromote = isPromote;
	}
	public int getProductCount() {
		return productCount;
	}
	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}
	public Long getMulspecTemplateId() {
		return mulspecTemplateId;
	}
	public void setMulspecTemplateId(Long mulspecTemplateId) {
		this.mulspecTemplateId = mulspecTemplateId;
	}

	public double getMgMinMarketPrice() {
		return mgMinMarketPrice;
	}
	public void setMgMinMarketPrice(double mgMinMarketPrice) {
		this.mgMinMarketPrice = mgMinMarketPrice;
	}
	public double getMgMinOrderPrice() {
		return mgMinOrderPrice;
	}
	public void setMgMinOrderPrice(double mgMinOrderPrice) {
		this.mgMinOrderPrice = mgMinOrderPrice;
	}
	public String getMgProductName() {
		return mgProductName;
	}
	public void setMgProductName(String mgProductName) {
		this.mgProductName = mgProductName;
	}
	public Long getMgProductSummaryId() {
		return mgProductSummaryId;
	}
	public void setMgProductSummaryId(Long mgProductSummaryId) {
		this.mgProductSummaryId = mgProductSummaryId;
	}
}
