/*
 * Builds a home page for users without report permission from two values: an order message summary
 * and a home-page notice. doInBackgroundLoadData fetches each one separately into a
 * HomepageNoReportPermissionModel, and toUpdateView then creates one child fragment from each and
 * places both in a single child fragment transaction.
 */
package com.elnora.ydh.corp.fragment;

import android.support.v4.app.FragmentTransaction;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment1;
import com.elnora.ydh.corp.o.vo.CorpMainOrderMessageVo;
import com.elnora.ydh.corp.o.vo.NoticeInHomePageVo;

public class CorpHomepageNoReportPermissionFragment extends BaseSinglePageFragment1 {

	@Override
	public int getLayoutId() {
		return R.layout.corp_home_page_no_report_permission_fragment;
	}

	@Override
	public Object doInBackgroundLoadData() {
		HomepageNoReportPermissionModel model = new HomepageNoReportPermissionModel();
		try {
			// Each fetch has its own try block, so a failure leaves only that field null while the
			// other can still load; the matching child fragment is then created from null.
			model.corpMainOrderMessageVo = getOrderManager().getCorpMainOrderMessageVo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			model.noticeInHomePageVo = getNoticeManager2().getNoticeInHomePageVo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		debug("model.noticeInHomePageVo=" + model.noticeInHomePageVo);
		return model;
	}

	private CorpMainOrderMessageVo getCorpMainOrderMessageVo() {
		return ((HomepageNoReportPermissionModel) getModel()).corpMainOrderMessageVo;
	}

	private NoticeInHomePageVo getNoticeInHomePageVo() {
		return ((HomepageNoReportPermissionModel) getModel()).noticeInHomePageVo;
	}

	public class HomepageNoReportPermissionModel {
		public CorpMainOrderMessageVo corpMainOrderMessageVo;
		public NoticeInHomePageVo noticeInHomePageVo;

	}

	/**
	 * Tag for the message child fragment, defaulting to its class name; subclasses may override
	 * it.
	 */
	protected String getCorpMainOrderMessageFragmentKey() {
		return CorpMainOrderMessageFragment.class.getName();
	}

	protected String getCorpNoticeFragmentInHomePageKey() {
		return CorpNoticeFragmentInHomePage.class.getName();
	}

	@Override
	public void toUpdateView() {
		try {
			debug("添加消息");
			// Both replaces go into one transaction committed at the end; an exception before
			// commit is printed and neither child is placed.
			CorpMainOrderMessageFragment corpMainOrderMessageFragment = CorpMainOrderMessageFragment.newInstance(getCorpMainOrderMessageVo());
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			// The message fragment replaces android.R.id.content within the child manager, and the
			// notice fragment goes into llNotice.
			transaction.replace(android.R.id.content, corpMainOrderMessageFragment, getCorpMainOrderMessageFragmentKey());
			debug("添加通知");
			CorpNoticeFragmentInHomePage corpNoticeFragmentInHomePage = CorpNoticeFragmentInHomePage.newInstance(getNoticeInHomePageVo());
			transaction.replace(R.id.llNotice, corpNoticeFragmentInHomePage, getCorpNoticeFragmentInHomePageKey());
			transaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
