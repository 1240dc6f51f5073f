package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import org.apache.commons.lang3.StringUtils;

/**
 * 退货单退回的表单：单号、版本号和退回备注。
 */
public class CorpSalesReturnOrderSendBackFormVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String orderNum;

	private Long version;

	private String remark;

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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Same rule as the order send-back form: the remark must be non-empty and at least 4 chars.
	 * Failures are thrown as RuntimeException carrying the message to show.
	 */
	public void validate() {
		if (StringUtils.isEmpty(remark)) {
			throw new RuntimeException("备注不能空");
		} else if (remark.length() < 4) {
			throw new RuntimeException("备注不少于4个字");
		}
	}
}
