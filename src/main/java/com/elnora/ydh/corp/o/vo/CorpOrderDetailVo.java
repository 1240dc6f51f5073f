/*
 * Corporate-side name for the shared OrderDetailVo, with nothing added.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.OrderDetailVo;

public class CorpOrderDetailVo extends OrderDetailVo {
	private static final long serialVersionUID = 1L;
}
