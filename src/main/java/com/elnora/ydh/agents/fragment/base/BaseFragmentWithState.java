/*
 * Splits the layout into content, load-failed and loading pages and shows exactly one of them.
 * initViews builds pageHelper from the fragment view and the page ids, then wires the reload
 * button to toRefreshView. The show methods rely on pageHelper, so they must not be called before
 * initViews.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;

import com.common.view.IStateLayout;
import com.elnora.core.helper.PageForViewHelper;
import com.elnora.ydh.agents.R;

public abstract class BaseFragmentWithState extends
		BaseFragmentWithStatisticalAnalysis implements IStateLayout {
	
	protected PageForViewHelper pageHelper;
	
	/*****************  分状态设置View的内容BEGIN  *****************/
	// 在加载View完成后，初始化的最后阶段调用
	protected int[] getPages() {
		// Subclasses can override this to use different page ids; showContent, showError and
		// showLoading still refer to these three ids.
		return new int[]{R.id.content, R.id.loadFailed, R.id.loading};
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewPages();
	}

	protected void initViewPages() {
		// getView returns the view made in onCreateView, so this only makes sense once that view
		// exists.
		pageHelper = PageForViewHelper.getInstance(getView(), getPages());
		initViewLoadFailed();
	}
	
	private void initViewLoadFailed() {
		View viewLoadFailed = findViewById(R.id.loadFailed);
		// Layouts without a load-failed page or reload button are allowed; the listener is simply
		// not set.
		if(viewLoadFailed != null){
			View reload = viewLoadFailed.findViewById(R.id.reload);
			if(reload != null){
				reload.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						toRefreshView();
					}
				});
			}
		}
	}
	
	// 点击加载失败，点击重新加载时调用
	public void toRefreshView() {
		debug("toRefreshView");
	}
	/*****************  分状态设置View的内容END  *****************/
	
	
	/*****************  分状态显示布局 BEGIN  *****************/
	@Override
	public void showContent() {
		debug("toShowPageContent");
		pageHelper.showOnlyPage(R.id.content);
	}

	@Override
	public void showError() {
		debug("toShowPageLoadFailed");
		pageHelper.showOnlyPage(R.id.loadFailed);
	}

	@Override
	public void showLoading() {
		debug("toShowPageLoading");
		pageHelper.showOnlyPage(R.id.loading);
	}
	/*****************  分状态显示布局 END  *****************/
}
