/*
 * Sends commodity type navigation to corporate screens. Sub-type taps go to the corporate sub-type
 * jump. Multilevel taps open CorpCommodityTypeMultilevelActivity with the vo stored under the
 * extra key commodityTypeMultilevelVo.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;

import com.elnora.ydh.agents.fragment.CommodityTypeMultilevelFragment;
import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.corp.CorpCommodityTypeMultilevelActivity;

public class CorpCommodityTypeMultilevelFragment extends CommodityTypeMultilevelFragment {

	@Override
	protected void jumpToCommodityTypeSubActivity(ProductTypeVo item) {
		jumpToCorpCommodityTypeSubActivity(item);
	}
	
	@Override
	protected void jumpToCommodityTypeMultilevelActivity(CommodityTypeMultilevelVo commodityTypeMultilevelVo) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpCommodityTypeMultilevelActivity.class);
		intent.putExtra("commodityTypeMultilevelVo", commodityTypeMultilevelVo); 
		startActivity(intent);
	}
}
