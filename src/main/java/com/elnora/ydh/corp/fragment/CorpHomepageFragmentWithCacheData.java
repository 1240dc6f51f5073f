/*
 * Fills the home page from a per-page cache in onInitModel, shows it at once, then runs
 * LoadDataQuietTask to fetch fresh data over it; onSaveModel writes the current model back to that
 * cache.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.corp.o.vo.CorpHomePageVo;

import java.io.Serializable;

/**
 * 企业首页
 */
public class CorpHomepageFragmentWithCacheData extends CorpHomepageFragment4 {

	
	/********************************* 缓存 *******************************************************/
	@Override
	protected void onInitModel() {
		CorpHomePageVo corpHomePageVo = getAppManager().getCacheByPage(this, CorpHomePageVo.class);
		// When no cached value exists, nothing happens here, and loading is left to the resume
		// path.
		if (corpHomePageVo != null) {
			showContent();																	// 显示内容页面
			toUpdateModelAndView(corpHomePageVo);											// 更新model和view
			executeNetTask(new LoadDataQuietTask());										// 获取真实的数据并且更新model和view
			debug("恢复首页统计数据成功");
		}
	}

	@Override
	protected void onSaveModel() {
		// The model is cast to Serializable before it is cached, so a model that does not
		// implement Serializable throws a ClassCastException here.
		getAppManager().setCacheByPage(this, (Serializable) getModel());
		debug("缓存首页统计数据成功");
	}

}
