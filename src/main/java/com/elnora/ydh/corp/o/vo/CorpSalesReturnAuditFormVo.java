/*
 * Form data for a sales return audit: the order number, a version and the name of the next process
 * type. The accessors store and return values as given, nulls included.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

public class CorpSalesReturnAuditFormVo extends BaseVo {
	String orderNum;
	Long version;
	String nextProcessTypeName;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	public String getNextProcessTypeName() {
		return nextProcessTypeName;
	}

	public void setNextProcessTypeName(String nextProcessTypeName) {
		this.nextProcessTypeName = nextProcessTypeName;
	}

}
