/*
 * Settings for the goods sales board: a date range and a product type. The goods type name and id
 * are read through a lazily created product type.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.po.BasePo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpGoodsSellBoardSettingVo extends BasePo {
	private static final long serialVersionUID = 1L;
	private Date beginDate;
	private Date endDate;
	private ProductTypeVo productType;

	public ProductTypeVo getProductType() {
		return productType;
	}

	public ProductTypeVo getProductTypeNotNull() {
		// Creates and stores an empty ProductTypeVo on first use, so getProductType no longer
		// returns null after this runs.
		if (productType == null)
			productType = new ProductTypeVo();
		return productType;
	}

	public void setProductType(ProductTypeVo productType) {
		this.productType = productType;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Reads the name through the not-null accessor, so a missing product type is created as a side
	 * effect and its empty name is returned.
	 */
	public String getGoodsTypeName() {
		return getProductTypeNotNull().getName();
	}

	public Long getGoodsTypeId() {
		// Like the name getter, this may create the product type before reading its id.
		return getProductTypeNotNull().getId();
	}

}
