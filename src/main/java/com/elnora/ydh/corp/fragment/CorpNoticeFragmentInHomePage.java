/*
 * Shows a fixed notice list passed in as a serialized argument, with pull-to-refresh disabled. On
 * resume, the argument vo is fed straight into the list instead of being loaded, and items are
 * taken from its data as a NotificationListSo. The page size is Integer.MAX_VALUE, so a single
 * page can hold every item.
 */
package com.elnora.ydh.corp.fragment;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.NotificationListSo;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.corp.o.vo.NoticeInHomePageVo;

import java.util.ArrayList;

public class CorpNoticeFragmentInHomePage extends CorpNoticeFragment {

	private static final String NOTICE_IN_HOME_PAGE_VO = "noticeInHomePageVo";

	public static CorpNoticeFragmentInHomePage newInstance(NoticeInHomePageVo noticeInHomePageVo) {
		CorpNoticeFragmentInHomePage corpNoticeFragmentInHomePage = new CorpNoticeFragmentInHomePage();
		Bundle args = new Bundle();
		args.putSerializable(NOTICE_IN_HOME_PAGE_VO, noticeInHomePageVo);
		corpNoticeFragmentInHomePage.setArguments(args);
		return corpNoticeFragmentInHomePage;
	}

	@Override
	public int getLayoutId() {
		return R.layout.notice_fragment_2;
	}

	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
		// Disabled so the user cannot trigger a reload of the data given as an argument.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected void onResumeAction() {
		// Does not call super, so the permission check in CorpNoticeFragment2 and the inherited
		// loading path are skipped for this page.
		showContent();
		toUpdateModelAndView(getNoticeInHomePageVo());
	}

	/**
	 * 把公告VO里面的公告列表拿到。
	 * 
	 * @param t
	 *            公告VO
	 * @return 公告列表
	 */
	@Override
	protected ArrayList getListDataFromModel(Object t) {
		ArrayList<NoticeItem> rows = null;
		// A wrong type or a null vo or data falls into the catch and produces an empty list, so
		// the page shows no items.
		try {
			NoticeInHomePageVo noticeInHomePageVo = (NoticeInHomePageVo) t;
			rows = ((NotificationListSo) noticeInHomePageVo.getData()).getItems();
		} catch (Exception e) {
			e.printStackTrace();
			rows = new ArrayList<NoticeItem>();
		}
		return rows;
	}

	@Override
	public boolean isDataLoaded() {
		// 判断这个页面有没有数据的方法之一
		return super.isDataLoaded();
	}

	private NoticeInHomePageVo getNoticeInHomePageVo() {
		// Returns null when the fragment was not created through newInstance.
		return (NoticeInHomePageVo) getArgument(NOTICE_IN_HOME_PAGE_VO);
	}

	@Override
	protected int getPageSize() {
		return Integer.MAX_VALUE;
	}

}
