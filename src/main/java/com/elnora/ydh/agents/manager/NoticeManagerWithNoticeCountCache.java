/*
 * Caches the notice count in memory per user. The first read fetches it from the network and
 * stores it. Later reads return the cached value until removeNoticeCountFromMemoryCache drops it.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.ydh.agents.o.vo.NoticeCountVo;

/**
 * 带缓存功能的通知
 */
public class NoticeManagerWithNoticeCountCache extends NoticeManagerWithCore {

	protected NoticeManagerWithNoticeCountCache(Context context) {
		super(context);
	}

	public void removeNoticeCountFromMemoryCache() {
		getMemoryCache().del(getNoticeCountKey());
	}

	/**
	 * 从缓存中获取消息数量 没有的话去服务器拿
	 */
	public NoticeCountVo getNoticeCountVoFromMemoryElseFromNetwork() {
		NoticeCountVo value = getMemoryCache().get(getNoticeCountKey(), NoticeCountVo.class);
		if (value == null) {
			// If the network call throws, nothing is cached and the exception propagates.
			value = super.getNoticeCountVoFromNetwork();
			getMemoryCache().put(getNoticeCountKey(), value);
		}
		return value;
	}

	protected String getNoticeCountKey() {
		// For user "u1" the key is "u1_NoticeCountVo", so different users never share a cached
		// count.
		return getCurrentUsername() + "_NoticeCountVo";
	}
}
