/*
 * Supplies read-only order list filters: a date range, a keyword, and an order type that, as an
 * Integer, may be null.
 */
package com.elnora.ydh.corp.fragment;

import java.util.Date;

public interface IOrderListFragmentArgSource {

	Date getBeginDate();

	Date getEndDate();

	String getKeyword();

	Integer getOrderType();

}
