/*
 * Barcode-driven product detail screen for the corp app that keeps the parent's behavior but uses
 * its own layout and disables the shopping cart. toHere opens it with the barcode under the key
 * "barcode".
 */
package com.elnora.ydh.corp;

import android.app.Activity;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.CommodityDetailBarCodeActivity;
import com.elnora.ydh.agents.R;

public class CorpCommodityDetailBarCodeActivity extends CommodityDetailBarCodeActivity {

	public static void toHere(Activity activity, String barcode) {
		IntentUtils.jumpTo(activity, CorpCommodityDetailBarCodeActivity.class, "barcode", barcode);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_detail_bar_code_activity;
	}
	
	@Override
	protected boolean isShoppingCartEnable(){
		return false;
	}
}
