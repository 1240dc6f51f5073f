/*
 * Checks hasRightOrderRead before opening the order list; without that right it only shows the
 * R.string.c403 toast and starts no network task.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.sdk.R;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaWithTitleVo;

/**
 * 企业首页
 */
public class CorpHomepageFragment4 extends CorpHomepageFragment3 {

	/***************************************** UI交互 *************************************************************/
	/**
	 * 跳转至订单列表
	 */
	@Override
	protected void jumpToCorpOrderSearchResultListWithTitleActivity(OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo) {
		if (hasRightOrderRead()) {
			super.jumpToCorpOrderSearchResultListWithTitleActivity(orderSearchCriteriaWithTitleVo);
		} else {
			toShowToast(getString(R.string.c403));
		}
	}
}
