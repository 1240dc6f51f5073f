/*
 * Goods detail screen that looks a product up by bar code. It reads the barcode extra, reports no
 * product summary id, and uses its own layout.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.fragment.CommodityDetailFragment2;

public class CommodityDetailBarCodeActivity extends CommodityDetailActivityWithCore implements CommodityDetailFragment2.IDataSource {
	
	/**
	 * The lowercase "barcode" key differs from CommodityDetailActivity's "barCode" key, so the two
	 * screens are not interchangeable.
	 */
	public static final String BARCODE = "barcode";
	
	public String getBarcode() {
		return (String) getExtras(BARCODE);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.commodity_detail_bar_code_activity;
	}

	@Override
	public Long getProductSummaryId() {
		return null;
	}

	@Override
	public String getBarCode() {
		return getBarcode();
	}
}
