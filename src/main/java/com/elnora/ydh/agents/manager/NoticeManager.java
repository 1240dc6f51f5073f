/*
 * Process-wide singleton over NoticeManagerWithBug, created on the first getInstance call; any
 * later context argument is ignored.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

/**
 * 通知管理
 */
public class NoticeManager extends NoticeManagerWithBug {
	
	private static NoticeManager _instance;
	
	public static NoticeManager getInstance(Context context) {
		if(_instance == null) {
			_instance = new NoticeManager(context);
		}
		
		return _instance;
	}
	
	protected NoticeManager(Context context) {
		super(context);
	}
}
