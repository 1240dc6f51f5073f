/*
 * Adds a step that shows the content and applies a loaded promotion model. Refresh only defers to
 * the parent.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityVo;

public class SalesPromotionCommodityFragment1 extends SalesPromotionCommodityFragmentWithMuchSpecification {

	@Override
	protected SalesPromotionCommodityVo doInBackgroundRefresh() {
		return super.doInBackgroundRefresh();
	}

	public void toInitModelAndView(SalesPromotionCommodityVo result) {
		// A null result is ignored, and the current view and state stay as they are.
		if (result != null) {
			showContent();
			toUpdateModelAndView(result);
		}
	} 

}
