/*
 * Restores a cached NoticeVo for this page when the model is initialised, shows it, and then
 * starts a quiet refresh; on save, it stores the current model in the page cache.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.agents.o.vo.NoticeVo;

import java.io.Serializable;

public class CorpNoticeFragmentWithCacheData extends CorpNoticeFragment2 {

	@Override
	protected void onInitModel() {
		NoticeVo t = getAppManager().getCacheByPage(this, NoticeVo.class);
		if (t != null) {
			showContent();
			toUpdateModelAndView(t);
			//下拉刷新可以缓存数据但是不应该显示下拉刷新。
			executeTaskRefreshQuiet();
			debug("恢复通知数据完成");
		}
	}

	@Override
	protected void onSaveModel() {
		// The cast requires the model to be Serializable; any other type throws here.
		getAppManager().setCacheByPage(this, (Serializable) getModel());
		debug("缓存通知数据完成");
	}
}
