/*
 * Pairs a product code with a quantity for one line of an outbound or shipping request.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//出库/发货时每个商品的数量，按JSON数组发送
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsParam extends BaseSo {
	private static final long serialVersionUID = 1L;

	private String productCode;
	private Double count;

	/**
	 * The only constructor takes both values; count is a boxed Double, so fractional amounts such
	 * as 2.5 and null both pass through unchanged.
	 */
	public LogisticsParam(String productCode, Double count) {
		this.productCode = productCode;
		this.count = count;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public Double getCount() {
		return count;
	}

	public void setCount(Double count) {
		this.count = count;
	}
}
