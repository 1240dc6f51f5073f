/*
 * Company settings as one flat response: identity and contact details, tax and invoice settings,
 * and switches for discounts, logistics companies, product images, weights, inventory, freight and
 * price hiding. Most switches are boxed Integer flags where 1 means on, so an absent key reads
 * null, which differs from 0. Two static helpers turn the inventory values into plain results with
 * a default for null.
 */
package com.elnora.ydh.agents.o.so.company;

import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.corp.o.vo.BusinessTypeVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

//企业（供货商）信息和设置
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanySo extends BaseSo {
	private static final long serialVersionUID = 1L;

	/**
	 * The two names are kept apart; nothing here falls back from one to the other when one is
	 * null.
	 */
	private String name;
	//订单上显示的企业名称
	private String orderName;
	//行业
	private BusinessTypeVo businessType;
	/**
	 * Phone, fax, zip code, area and address are free-text strings with no format checked here.
	 */
	private String phone;
	private String fax;
	private String zipcode;
	private String area;
	private String address;
	//联系人
	private String linkman;
	/**
	 * The linkman fields describe one contact person; each is an independent string and may be
	 * null.
	 */
	private String linkmanPosition;
	private String linkmanMobile;
	private String linkmanPhone;
	private String linkmanMail;
	private String linkmanQq;
	//发票抬头
	private String invoice;
	//税号
	private String taxNum;
	//是否开启工商税号，1开启
	private Integer taxation;
	//普通税率(百分数)
	private double taxrate;
	//增值税税率(百分数)
	private double addValueTaxrate;
	//是否开增值税发票，1是
	private Integer isAddValueInvoice;
	//是否使用折扣，1是
	private Integer isUseDisCount;
	//是否按规格区分市场价，1是
	private Integer isMultiMarketPrice;
	//是否使用物流公司，1是
	private Integer isUseLogisticCompany;
	//是否使用商品图片，1是
	private Integer isUseProductImage;
	//是否使用单位重量，1是
	private Integer isUseProductWeight;
	/**
	 * Weight unit label, kept next to isUseProductWeight but not checked against it here.
	 */
	private String weightUnitName;
	//是否启用库存，1是
	private Integer isUseInventory;
	//为代理商展示库存：0不显示，1显示数量，2显示有无
	private Integer inventoryAgentShowType;
	//是否收运费，1是
	private int isOrderFreight;
	//是否屏蔽价格；JSON键为isPriceShield
	@JsonProperty("isPriceShield")
	private boolean isPriceShield;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public BusinessTypeVo getBusinessType() {
		return businessType;
	}

	public void setBusinessType(BusinessTypeVo businessType) {
		this.businessType = businessType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getLinkmanPosition() {
		return linkmanPosition;
	}

	public void setLinkmanPosition(String linkmanPosition) {
		this.linkmanPosition = linkmanPosition;
	}

	public String getLinkmanMobile() {
		return linkmanMobile;
	}

	public void setLinkmanMobile(String linkmanMobile) {
		this.linkmanMobile = linkmanMobile;
	}

	public String getLinkmanPhone() {
		return linkmanPhone;
	}

	public void setLinkmanPhone(String linkmanPhone) {
		this.linkmanPhone = linkmanPhone;
	}

	public String getLinkmanMail() {
		return linkmanMail;
	}

	public void setLinkmanMail(String linkmanMail) {
		this.linkmanMail = linkmanMail;
	}

	public String getLinkmanQq() {
		return linkmanQq;
	}

	public void setLinkmanQq(String linkmanQq) {
		this.linkmanQq = linkmanQq;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public String getTaxNum() {
		return taxNum;
	}

	public void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}

	public Integer getTaxation() {
		return taxation;
	}

	public void setTaxation(Integer taxation) {
		this.taxation = taxation;
	}

	/**
	 * Primitive double, so an absent rate reads 0.0; as a percentage, a value of 13 means 13 of
	 * every 100.
	 */
	public double getTaxrate() {
		return taxrate;
	}

	public void setTaxrate(double taxrate) {
		this.taxrate = taxrate;
	}

	public double getAddValueTaxrate() {
		return addValueTaxrate;
	}

	public void setAddValueTaxrate(double addValueTaxrate) {
		this.addValueTaxrate = addValueTaxrate;
	}

	/**
	 * The is-prefixed Integer flags keep the prefix in their JSON keys because the accessors are
	 * named getIsX, which yields the property isX.
	 */
	public Integer getIsAddValueInvoice() {
		return isAddValueInvoice;
	}

	public void setIsAddValueInvoice(Integer isAddValueInvoice) {
		this.isAddValueInvoice = isAddValueInvoice;
	}

	public Integer getIsUseDisCount() {
		return isUseDisCount;
	}

	public void setIsUseDisCount(Integer isUseDisCount) {
		this.isUseDisCount = isUseDisCount;
	}

	public Integer getIsMultiMarketPrice() {
		return isMultiMarketPrice;
	}

	public void setIsMultiMarketPrice(Integer isMultiMarketPrice) {
		this.isMultiMarketPrice = isMultiMarketPrice;
	}

	/**
	 * These flags read null when absent, so a caller that unboxes them with intValue must check
	 * for null first or it throws NullPointerException.
	 */
	public Integer getIsUseLogisticCompany() {
		return isUseLogisticCompany;
	}

	public void setIsUseLogisticCompany(Integer isUseLogisticCompany) {
		this.isUseLogisticCompany = isUseLogisticCompany;
	}

	public Integer getIsUseProductImage() {
		return isUseProductImage;
	}

	public void setIsUseProductImage(Integer isUseProductImage) {
		this.isUseProductImage = isUseProductImage;
	}

	public Integer getIsUseProductWeight() {
		return isUseProductWeight;
	}

	public void setIsUseProductWeight(Integer isUseProductWeight) {
		this.isUseProductWeight = isUseProductWeight;
	}

	public String getWeightUnitName() {
		return weightUnitName;
	}

	public void setWeightUnitName(String weightUnitName) {
		this.weightUnitName = weightUnitName;
	}

	public Integer getIsUseInventory() {
		return isUseInventory;
	}

	public void setIsUseInventory(Integer isUseInventory) {
		this.isUseInventory = isUseInventory;
	}

	public Integer getInventoryAgentShowType() {
		return inventoryAgentShowType;
	}

	public void setInventoryAgentShowType(Integer inventoryAgentShowType) {
		this.inventoryAgentShowType = inventoryAgentShowType;
	}

	/**
	 * Unlike the other flags this one is a primitive int, so an absent key reads 0 rather than
	 * null.
	 */
	public int getIsOrderFreight() {
		return isOrderFreight;
	}

	public void setIsOrderFreight(int isOrderFreight) {
		this.isOrderFreight = isOrderFreight;
	}

	/**
	 * These accessors alone would map to the key priceShield; the JsonProperty on the field is
	 * what ties the value to isPriceShield.
	 */
	public boolean isPriceShield() {
		return isPriceShield;
	}

	public void setPriceShield(boolean isPriceShield) {
		this.isPriceShield = isPriceShield;
	}

	/**
	 * 启用库存的标志是否为1
	 */
	public static boolean isUseInventory(Integer isUseInventory) {
		// Static, so Jackson does not treat it as a property; null, 0 and 2 all give false and
		// only 1 gives true. Pass getIsUseInventory() to test an instance's own setting.
		return isUseInventory != null && isUseInventory.intValue() == 1;
	}

	/**
	 * 库存展示类型，未设置为0（不显示）
	 */
	public static int getInventoryAgentShowType(Integer inventoryAgentShowType) {
		// Null-safe: null gives 0 and any other value passes through unchanged, so 2 stays 2 and
		// values outside 0 to 2 are returned as they are.
		return inventoryAgentShowType == null ? 0 : inventoryAgentShowType.intValue();
	}
}
