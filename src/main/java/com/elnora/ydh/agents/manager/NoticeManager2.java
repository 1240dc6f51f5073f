/*
 * Adds a home-page notice fetch to NoticeManager and keeps its own singleton, separate from
 * NoticeManager's instance.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.ydh.corp.o.vo.NoticeInHomePageVo;

/**
 * 通知管理
 */
public class NoticeManager2 extends NoticeManager {
	
	private static NoticeManager2 _instance;
	
	public static NoticeManager2 getInstance(Context context) {
		if(_instance == null) {
			_instance = new NoticeManager2(context);
		}
		
		return _instance;
	}
	
	protected NoticeManager2(Context context) {
		super(context);
	}
	
	public NoticeInHomePageVo getNoticeInHomePageVo() {
		NoticeInHomePageVo noticeInHomePageVo = getServerManager().getNoticeList(NoticeInHomePageVo.class, 
				getAccessToken(), 
				null, 
				3, 
				null, 
				null, 
				null);
		
		// The server result passes through checkResult and is then returned as received; nothing
		// is stored locally.
		checkResult(noticeInHomePageVo);
		
		return noticeInHomePageVo;
	}
}
