/*
 * Sale-return version of the order goods list: it keeps the same fragment lookup and save
 * forwarding, but opens as its own class with a sale-return layout.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.CommodityListVo;

public class CommodityListSaleReturnActivity extends CommodityListOrderGoodsActivity {

	public static void toHere(Activity activity, int requestCode, CommodityListVo commodityListVo) {
		Intent intent = new Intent();
		// COMMODITY_LIST_VO resolves to the order goods class's field, which holds the same key
		// string as CommodityListActivity's.
		intent.putExtra(COMMODITY_LIST_VO, commodityListVo);
		intent.setClass(activity, CommodityListSaleReturnActivity.class);
		
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.commodity_list_sale_return_activity;
	}
}
