/*
 * Multilevel category screen that inherits all behavior and only supplies the corp-specific layout
 * resource.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.CommodityTypeMultilevelActivity;
import com.elnora.ydh.agents.R;

public class CorpCommodityTypeMultilevelActivity extends CommodityTypeMultilevelActivity {
	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_type_multilevel_activity;
	}
}
