package com.elnora.ydh.agents;

public class CommodityDetailBarCodeActivity extends CommodityDetailActivityWithCore {
	
	public static final String BARCODE = "barcode";
	
	public String getBarcode() {
		// Reads the "barcode" extra, which is a different key from
		// CommodityDetailActivity.BAR_CODE ("barCode").
		return (String) getExtras(BARCODE);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.commodity_detail_bar_code_activity;
	}
}
