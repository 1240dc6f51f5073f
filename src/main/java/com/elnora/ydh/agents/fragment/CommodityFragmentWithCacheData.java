/*
 * Restores the commodity list from a cache kept per page when the model is initialised. It shows
 * the cached content at once and then refreshes quietly. onSaveModel writes the current model back
 * to the same cache.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.o.vo.MergeGoodsVo;

import java.io.Serializable;

public class CommodityFragmentWithCacheData extends CommodityFragment1 {
	@Override
	protected void onInitModel() {
		MergeGoodsVo mergeGoodsVo = getAppManager().getCacheByPage(this, MergeGoodsVo.class);
		// When nothing is cached, this override does nothing at all.
		if (mergeGoodsVo != null){
			showContent();
			toUpdateModelAndView(mergeGoodsVo);
			executeTaskRefreshQuiet();
			debug("恢复商品数据完成");
		}
	}

	@Override
	protected void onSaveModel() {
		// The model must be Serializable, or the cast throws.
		getAppManager().setCacheByPage(this, (Serializable) getModel());
		debug("缓存商品数据完成");
	}
}
