/*
 * Keeps a local copy of notices in step with the server. The newest local modify time decides what
 * to fetch: with none, syncNotice asks for a first page of initPageSize items; with one, only
 * notices since that time are requested. Local reads query the notice table for the current user,
 * newest first, capped at a given count.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.agents.o.vo.NoticeVo;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通知管理
 */
public class NoticeManagerWithBug extends NoticeManagerWithCacheList {
	
	protected NoticeManagerWithBug(Context context) {
		super(context);
	}
	
	/**
	 * 获取所有最新的通知列表
	 */
	@Override
	public ArrayList<NoticeItem> getAllNewestNotice() {
		Date maxNoticeModifyTime = getMaxNoticeModifyTime();
		
		// The page size is null and the since-time is the newest local one, which is itself null
		// when no local notice can be read.
		ArrayList<NoticeItem> listNotices = readNewestNoticeListFromServer(null, maxNoticeModifyTime);
		
		try {
			// A save failure is printed and logged, but the server list is still returned.
			saveNewestNotices(listNotices, false);
		} catch (Exception e) {
			e.printStackTrace(); 
			debug("保存通知发生异常");
		}
		
		return listNotices;
	}
	
	/**
	 * 获取最新的通知列表
	 *
	 * @param maxTimes
	 */
	@Override
	public NoticeVo getNoticeVoBySinceTime(Integer maxTimes) {
		syncNotice(maxTimes);
		
		return getNoticeVoFromLocal(maxTimes);
	}
	
	/**
	 * 同步通知
	 *
	 * @param initPageSize
	 */
	public void syncNotice(Integer initPageSize) {
		debug("获取最新通知的时间");
		Date noticeMaxModifyTime = getMaxNoticeModifyTime();
		
		// null means no local notice could be read for this user, whether none is stored or the
		// query failed.
		if(noticeMaxModifyTime == null) {
			debug("无最新通知的时间");
			
			debug("从服务器获取最新数据");
			ArrayList<NoticeItem> noticeList = readNewestNoticeListFromServer(initPageSize, null);
			
			// An empty first fetch returns early, so nothing is saved and the next call takes this
			// branch again.
			if(CollectionUtils.isEmpty(noticeList)) {
				debug("数据为空");
				
				return;
			} else {
				debug("数据不为空，数量是=" + noticeList.size());
			}
			
			debug("保存通知到数据库");
			saveNewestNotices(noticeList);
		} else {
			debug("有最新通知的时间=" + noticeMaxModifyTime);

			debug("从服务器获取最新数据");
			ArrayList<NoticeItem> noticeList = readNewestNoticeListFromServer(null, noticeMaxModifyTime);
			
			debug("保存通知到数据库");
			saveNewestNotices(noticeList, false);
		}

		debug("从数据库读取最新的通知");
	}
	
	@Override
	protected Date getMaxNoticeModifyTime() { //获取本地最新的一条通知的修改时间
		Date noticeMaxModifyTime;
		
		try {
			// Reads a single row, the newest by modify_time. On an empty list get(0) throws, which
			// is caught below and yields null.
			NoticeItem noticeItem = getNoticeFromLocal(1).get(0);
			noticeMaxModifyTime = noticeItem.getModifyTime();
		} catch (Exception e) {
			e.printStackTrace();
			noticeMaxModifyTime = null;
		}
		return noticeMaxModifyTime;
	}
	
	/**
	 * 从本地获取通知数据
	 *
	 * @param maxTimes
	 */
	@Override
	public NoticeVo getNoticeVoFromLocal(long maxTimes) {
		NoticeVo noticeVo = new NoticeVo();
		
		// 从数据库获取
		ArrayList<NoticeItem> listNotification = getNoticeFromLocal(maxTimes);
		
		noticeVo.setListNotification(listNotification);
		
		return noticeVo;
	}
	
	@Override
	protected ArrayList<NoticeItem> getNoticeFromLocal(long maxNumeber) {
		ArrayList<NoticeItem> listNotification = new ArrayList<NoticeItem>();
		
		try {
			QueryBuilder<NoticeItem, Integer> queryBuilder = getNoticeDao().queryBuilder();
			// The limit and the descending order together keep the newest rows; for example, a
			// maxNumeber of 20 gives the current user's 20 most recently modified notices.
			queryBuilder.limit(maxNumeber);
			queryBuilder.orderBy("modify_time", false);
			List<NoticeItem> result = queryBuilder.where().eq("user_id", getCurrentUserId()).query();
			
			listNotification.addAll(result);
			
		} catch (SQLException e) {
			// On an SQL failure the method returns the empty list it started with, so it never
			// returns null.
			e.printStackTrace();
		}
		
		return listNotification;
	} 
}
