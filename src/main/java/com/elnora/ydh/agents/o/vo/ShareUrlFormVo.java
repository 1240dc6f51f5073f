package com.elnora.ydh.agents.o.vo;

import java.util.Date;

/**
 * 分享链接表单
 * <p>Agents share with a price and an expiry date; suppliers share with their contact name and
 * phone. name also carries the agent's share text.</p>
 */
public class ShareUrlFormVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/** 商品id */
	private Long commodityId;

	/** 名称 */
	private String name;

	/** 电话 */
	private String phone;

	/** 分享价格 */
	private Double price;

	/** 有效期 */
	private Date expiryDate;

	public Long getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(Long commodityId) {
		this.commodityId = commodityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}
}
