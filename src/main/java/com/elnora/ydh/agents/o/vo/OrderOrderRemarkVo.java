/*
 * Reuses the order remark model unchanged, but tolerates unknown JSON fields.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.OrderOrderRemarkSo;

/**
 * Jackson skips JSON properties that have no matching field instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class OrderOrderRemarkVo extends OrderOrderRemarkSo{
	private static final long serialVersionUID = 1L;

}
