/*
 * Holds an optional LogisticsBillListVo and forwards logistics-bill counts, descriptions and
 * status updates to it. A private accessor creates an empty list object on first use when none was
 * set, so these forwarding methods never meet a null. That created object is stored and is later
 * returned by getLogisticsBillListVo.
 */
package com.elnora.ydh.agents.o.vo;

public class OrderDetailVoWithLogisticsBill extends OrderDetailVoWithCopyOrder {
	private static final long serialVersionUID = 1L;

	private LogisticsBillListVo logisticsBillListVo;

	public void setLogisticsBillListVo(LogisticsBillListVo logisticsBillListVo) {
		this.logisticsBillListVo = logisticsBillListVo;
	}

	public LogisticsBillListVo getLogisticsBillListVo() {
		return logisticsBillListVo;
	}

	/**
	 * Because the object is created here, a status update made before any setter call goes to the
	 * fresh object, and a later setLogisticsBillListVo replaces it.
	 */
	private LogisticsBillListVo getLogisticsBillListVoNotNull() {
		if (logisticsBillListVo == null) {
			logisticsBillListVo = new LogisticsBillListVo();
		}
		return logisticsBillListVo;
	}

	public int getLogisticsBillListVoItemListSize() {
		return getLogisticsBillListVoNotNull().getItemListSize();
	}

	public CharSequence getLogisticsBillDesc() {
		return getLogisticsBillListVoNotNull().getLogisticsBillDesc();
	}

	public void updateLogisticsBillListItemStatusByObject(
			LogisticsBillGroupItemVo data) {
		getLogisticsBillListVoNotNull().updateItemStatusByObject(data);

	}

	public int getItemListConfirmationOfGoodsReceiptSize() {
		return getLogisticsBillListVoNotNull().getItemListConfirmationOfGoodsReceiptSize();
	}

}
