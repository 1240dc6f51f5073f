/*
 * Wraps each receive record in a new receipt info list item via setReceiveVo, so convertToList
 * keeps every element.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.ReceiveVo;

public class ReceiveSoToReceiptInfoItemVo extends BaseListConverter<ReceiveVo, ReceiptInfoItemVo> {

	@Override
	public ReceiptInfoItemVo convert(ReceiveVo s) {
		ReceiptInfoItemVo receiptInfoItemVo = new ReceiptInfoItemVo();
		receiptInfoItemVo.setReceiveVo(s);
		return receiptInfoItemVo;
	}

}
