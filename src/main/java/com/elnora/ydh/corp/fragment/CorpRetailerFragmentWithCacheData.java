/*
 * Restores retailer data saved for this page, so the list can be shown at once while a quiet
 * refresh fetches fresh data. Saving stores the current model as the page cache.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.corp.o.vo.CorpRetailerVo;

import java.io.Serializable;

public class CorpRetailerFragmentWithCacheData extends CorpRetailerFragment2{
	@Override
	protected void onInitModel() {
		CorpRetailerVo cacheData = getAppManager().getCacheByPage(this, CorpRetailerVo.class);
		// When no cache exists, nothing is shown or refreshed here.
		if(cacheData!=null){
			showContent();
			toUpdateModelAndView(cacheData);
			executeTaskRefreshQuiet();
			debug("恢复代理商数据完成");
		}
	}
	@Override
	protected void onSaveModel() {
		// The model is cast to Serializable, so it must implement it or the save throws
		// ClassCastException.
		getAppManager().setCacheByPage(this, (Serializable) getModel());
		debug("缓存代理商数据完成");
	}
}
