/*
 * Order update handling that only defers to the parent class.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.o.vo.OrderDetailVo;

public class CorpMainActivity3 extends CorpMainActivity2 {
	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		super.onReceiveOrderUpdated(orderDetailVo);
	}
}
