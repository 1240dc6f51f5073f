/*
 * Home page figures for one period; getTotalCount returns the order count widened to double for
 * the count text helpers.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.corp.o.so.CorpHomePageItemSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpHomePageItemVo extends CorpHomePageItemSo {

	private static final long serialVersionUID = 1L;

	public double getTotalCount() {
		return getOrderCount();

	}

}
