/*
 * Decides on resume whether to reload the whole home page or only the summary, and treats the page
 * as loaded when either the base data or the notice child fragment has data. Child fragments are
 * found by tag, and each tag is the child's class name. LoadDataTask2 handles a no-permission
 * failure in a special way. Its background step fetches the order-message and notice data, then
 * onFailed shows the messageAndNotice page and places both child fragments in one transaction.
 * Order count and message updates go to the order-message child, and errors are only printed.
 */
package com.elnora.ydh.corp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.corp.o.vo.CorpMainOrderMessageVo;
import com.elnora.ydh.corp.o.vo.NoticeInHomePageVo;

public class CorpHomepageFragment1 extends CorpHomepageFragmentWithCore {

	public void toRefreshView() {
		executeTask(new LoadDataTask2());
	}
	
	@Override
	public boolean isDataLoaded() {
		// Returns true if either source has data, so a page that shows only the notice child after
		// a permission failure still counts as loaded.
		return super.isDataLoaded() || isCorpNoticeFragmentInHomePageDataLoaded();
	}

	@Override
	protected void onResumeAction() {
		// A full load runs only when neither source has data; otherwise only toRefreshSummary is
		// called.
		if (!isDataLoaded()) {					// 如果整体数据未加载，加载整体数据
			debug("数据未加载");
			toRefreshView();
		} else {								// 如果整体数据已经加载
			debug("数据已加载");
			if (!isCorpNoticeFragmentInHomePageDataLoaded()) {			// 如果首页通知未加载，加载首页通知
				debug("首页通知数据未加载");
				toRefreshSummary();
			} else {
				debug("首页通知数据已加载");
			}
		}
	};

	/******************************* presentation layer, design and interaction *********************************************/



	/**
	 * 首页通知是否已经加载
	 * @return
	 */
	protected boolean isCorpNoticeFragmentInHomePageDataLoaded() {
		// The notice fragment is null until LoadDataTask2.onFailed commits it, so this returns
		// false in that case.
		if (isCorpNoticeFragmentInHomePageExist()) {
			return getCorpNoticeFragmentInHomePage().isDataLoaded();
		} else {
			return false;
		}
	}
	
	/**
	 * 首页通知是否存在
	 * @return
	 */
	protected boolean isCorpNoticeFragmentInHomePageExist() {
		return getCorpNoticeFragmentInHomePage() != null;
	}
	
	private CorpNoticeFragmentInHomePage getCorpNoticeFragmentInHomePage() {
		// The tag matches the one used in ft.replace, which is the class name returned by
		// getCorpNoticeFragmentInHomePageKey.
		Fragment f = getChildFragmentManager().findFragmentByTag(getCorpNoticeFragmentInHomePageKey());
		CorpNoticeFragmentInHomePage result = (CorpNoticeFragmentInHomePage)f;
		return result;
	}
	
	protected CorpMainOrderMessageFragment getCorpMainOrderMessageFragment() {
		Fragment f = getChildFragmentManager().findFragmentByTag(getCorpMainOrderMessageFragmentKey());
		CorpMainOrderMessageFragment result = (CorpMainOrderMessageFragment)f;
		return result;
	}

	protected String getCorpMainOrderMessageFragmentKey() {
		// The class name is used as the fragment tag, so the lookup and the replace call must both
		// use this method.
		return CorpMainOrderMessageFragment.class.getName();
	}
	
	public String getCorpNoticeFragmentInHomePageKey() {
		return CorpNoticeFragmentInHomePage.class.getName();
	}
	
	public int getLayoutId() {
		return R.layout.corp_homepage_fragment_2;
	}
	
	/**
	 * 显示订单消息和通知页面
	 */
	protected void showPageMessageAndNotice() {
		// messageAndNotice must be one of the ids returned by getPages for showOnlyPage to switch
		// to it.
		pageHelper.showOnlyPage(R.id.messageAndNotice);
	}

	/**
	 * 获取页面
	 */
	protected int[] getPages() {
		return new int[] {
				R.id.content, R.id.loadFailed, R.id.loading, R.id.messageAndNotice
				};
	}

	public void onReceiveOrderCountUpdated(OrderCountVo orderCountVo) {
		// If the child fragment was never added, the lookup returns null, and the resulting
		// NullPointerException is caught and printed.
		try {
			getCorpMainOrderMessageFragment().onReceiveOrderCountUpdated(orderCountVo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void onReceiveOrderMessage() {
		try {
			getCorpMainOrderMessageFragment().onReceiveOrderMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******************************* Task to load definition ********************************************************/
	/**
	 * 整体数据加载task
	 */
	protected class LoadDataTask2 extends LoadDataTask {

		private CorpMainOrderMessageVo corpMainOrderMessageVo;
		private NoticeInHomePageVo noticeInHomePageVo;

		@Override
		protected boolean doInBackground() throws Exception {
			try {
				// The base task does the real load, and this override only adds handling when it
				// throws.
				return super.doInBackground();
			} catch (Exception e) {
				e.printStackTrace();
				if (AppHelper.isNoPermission(getActivity(), e)) {
					// Both fetches run on the background thread inside the catch. If either
					// throws, that new exception propagates in place of e.
					corpMainOrderMessageVo = getOrderManager().getCorpMainOrderMessageVo();
					noticeInHomePageVo = getNoticeManager2().getNoticeInHomePageVo();
				}
				// Rethrowing makes the task fail, so onFailed runs and can read the exception.
				throw e;
			}
		}

		/**
		 * 处理特殊异常
		 */
		@Override
		protected void onFailed() {
			// exception is the failure kept by the base task; any other kind of failure falls back
			// to super.onFailed.
			if (AppHelper.isNoPermission(getActivity(), exception)) {
				debug("发生异常，是没有权限");
				showPageMessageAndNotice();
				CorpMainOrderMessageFragment corpMainOrderMessageFragment = CorpMainOrderMessageFragment.newInstance(corpMainOrderMessageVo);
				FragmentTransaction ft = getChildFragmentManager().
						beginTransaction();
				// The order-message child goes into the android.R.id.content container, and the
				// notice child goes into R.id.llNotice.
				ft.replace(android.R.id.content,
						corpMainOrderMessageFragment,
						getCorpMainOrderMessageFragmentKey());
				
				CorpNoticeFragmentInHomePage corpNoticeFragmentInHomePage = CorpNoticeFragmentInHomePage.newInstance(noticeInHomePageVo);
				ft.replace(R.id.llNotice, 
						corpNoticeFragmentInHomePage, 
						getCorpNoticeFragmentInHomePageKey());
				// Both replacements are committed together, so the two children appear at the same
				// time and can be found later by their tags.
				ft.commit();
			} else {
				debug("发生异常，不是没有权限");
				super.onFailed();
			}
		}

		
	}
	
	
}
