/*
 * Notice detail screen launched from a fragment. The notice id and item arrive as intent extras,
 * are cached in initExtras, and are read back through getId and getNotice.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.NoticeItem;

public class NoticeDetailActivity extends IrBaseActivity {
	public static final String ID = "id";
	public static final String NOTICE_ITEM_VO = "noticeItemVo";

	/**
	 * Nothing is started unless both id and item are non-null, so the detail screen can rely on
	 * both extras being present.
	 */
	public static void toHereFromFragment(Fragment fragment, Long id, NoticeItem noticeItemVo) {
		if (id != null && noticeItemVo != null) {
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), NoticeDetailActivity.class);
			intent.putExtra(ID, id);
			intent.putExtra(NOTICE_ITEM_VO, noticeItemVo);
			fragment.startActivity(intent);
		}
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Both keys are cached here, and getExtras later reads them under the same constants.
		setExtrasCache(ID);
		setExtrasCache(NOTICE_ITEM_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.notice_detail_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
	}

	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("通知详情");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Counts as read when no notice item is available; otherwise it returns the item's isReaded
	 * flag.
	 */
	public boolean isRead() {
	    NoticeItem noticeItemVo = getNotice();
		return noticeItemVo != null ? noticeItemVo.isReaded() : true;
	}

	public NoticeItem getNotice() {
		return (NoticeItem) getExtras(NOTICE_ITEM_VO);
	}

	public Long getId() {
		return (Long) getExtras(ID);
	}
}
