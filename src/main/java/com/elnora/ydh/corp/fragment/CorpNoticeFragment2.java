/*
 * On each resume, checks the user's notice-read right: with it, the inherited resume action runs;
 * without it, a no-permission page is shown instead.
 */
package com.elnora.ydh.corp.fragment;

public class CorpNoticeFragment2 extends CorpNoticeFragment1 {

	@Override
	protected void onResumeAction() {
		if (hasRightNoticeRead()) {
			debug("有通知查看权限");
			super.onResumeAction();
		} else {
			debug("没有通知查看权限");
			showPageNoPermission();
		}
	}

	/**
	 * 根据权限判断是不是有查看权限 true 有权限 false没有权限
	 * 
	 * @return
	 */
	private boolean hasRightNoticeRead() {
		return getUserVo().hasRightNoticeRead();
	}
}
