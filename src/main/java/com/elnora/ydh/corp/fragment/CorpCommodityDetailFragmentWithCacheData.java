/*
 * Caches the goods detail and goods property models in the app manager so a reopened detail page
 * can show them at once. After the parent builds its views, both cached models are read, and only
 * when both exist is content shown from them and a quiet background reload started. On destroy the
 * current models are written back under the same keys.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.agents.fragment.CommodityDetailFragment2;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.GoodsPropertyVo;

public class CorpCommodityDetailFragmentWithCacheData extends CorpCommodityDetailFragment1 {
	@Override
	public void afterViews() {
		super.afterViews();
		onInitModel();
	}

	@Override
	protected void onDestroyAction() {
		onSaveModel();
	}

	// ===========
	// 数据缓存
	// ===========
	private void onInitModel() {
		GoodsDetailWrapVo model2 = getAppManager().getCacheByKey(getModel2Key(), GoodsDetailWrapVo.class);
		GoodsPropertyVo model3 = getAppManager().getCacheByKey(getModel3Key(), GoodsPropertyVo.class);

		// If either cache entry is missing, nothing is restored and the normal load path stays in
		// charge.
		if (model2 == null || model3 == null) {
			return;
		}

		showContent();
		setModel2(model2);
		setModel3(model3);
		onLoadDataSuccess(getGoodsDetailVoFirst());
		executeNetTask(new LoadDataQuietTask());
		debug("恢复商品详情数据完成");
	}

	protected String getModel3Key() {
		return GoodsPropertyVo.class.getSimpleName();
	}

	protected String getModel2Key() {
		// Example: product summary id 42 gives the key GoodsDetailWrapVo_42, so each product has
		// its own detail entry.
		return GoodsDetailWrapVo.class.getSimpleName() + "_" + getProductSummaryIdFromActivity();
	}

	private void onSaveModel() {
		getAppManager().setCacheByKey(getModel2Key(), getModel2());
		getAppManager().setCacheByKey(getModel3Key(), getModel3());
		debug("缓存商品详情数据完成");
	}

	// 后台静默刷新：不显示加载状态，失败不提示
	protected class LoadDataQuietTask extends CommodityDetailFragment2.LoadDataCustomFieldsTask {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onFailed() {
		}

	}
}
