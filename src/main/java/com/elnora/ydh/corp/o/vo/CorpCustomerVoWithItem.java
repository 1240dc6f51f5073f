package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpCustomerVoWithItem extends CorpCustomerVoWithDetail {
	private static final long serialVersionUID = 1L;

	/**
	 * Status text chain: 0 gives 已开通, 1 gives 禁用, -1 gives 未开通, and any other value gives null.
	 */
	public CharSequence getCustomerStatusName() {
		int customerStatus = getCustomerStatus();
		return customerStatus == CustomerStatusType.OPENED ? "已开通"
				: customerStatus == CustomerStatusType.FORBIDDEN ? "禁用" : customerStatus == CustomerStatusType.CLOSED ? "未开通"
						: null;
	}

	/**
	 * Status codes that getCustomerStatusName compares against getCustomerStatus.
	 */
	public static class CustomerStatusType {
		public static final int OPENED = 0;
		public static final int FORBIDDEN = 1;
		public static final int CLOSED = -1;
	}
}
