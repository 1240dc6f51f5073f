/*
 * Gates the sales promotion list on the user's promotion-read right. With the right, a background
 * task fetches promotion commodities and, on success, opens the corporate promotion activity with
 * the result. Without it, a permission-denied toast is shown.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.sdk.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityVo;
import com.elnora.ydh.corp.CorpSalesPromotionCommodityActivity;

public class CorpCommodityFragment1 extends CorpCommodityFragmentWithMergeGoods {

	@Override
	protected void jumpToSalesPromotionCommodityActivity() {
		if (hasRightSalesPromotionRead()) {
			debug("有促销查看权限");
			executeNetTask(new SalesPromotionCommodityVoTask());
			return;
		}

		debug("没有促销查看权限");
		toShowToast(getString(R.string.c403));
	}

	private boolean hasRightSalesPromotionRead() {
		return getUserVo().hasRightSalesPromotionRead();
	}

	protected class SalesPromotionCommodityVoTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
		private SalesPromotionCommodityVo salesPromotionCommodityVo;

		@Override
		protected String getActionDesc() {
			return "获取促销商品";
		}

		@Override
		protected void onSuccessAction() {
			CorpSalesPromotionCommodityActivity.toHereFromFragment(CorpCommodityFragment1.this.getFragment(), salesPromotionCommodityVo);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Called with arguments 1 and 20. The result is kept in the field so onSuccessAction
			// can hand it to the next activity.
			salesPromotionCommodityVo = CorpCommodityFragment1.this.getCommodityManager().getSalesPromotionCommodityVo(1, 20);
			return true;
		}

	}

}
