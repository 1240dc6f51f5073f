/*
 * Makes the direct server calls for notices: a list page, the notice count and one notice's
 * detail, plus an attachment download URL. Each of the three server calls passes the access token
 * and runs checkResult on the response before reading its data. Nothing is cached or stored
 * locally.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.json.JsonEngine;
import com.elnora.ydh.agents.o.so.NoticeListDataSo;
import com.elnora.ydh.agents.o.so.NotificationDataSo;
import com.elnora.ydh.agents.o.so.NotificationListSo;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.NoticeCountVo;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.agents.o.vo.NoticeVo;
import com.elnora.ydh.agents.type.EntityType;

import java.util.ArrayList;

public class NoticeManagerWithCore extends BaseBusinessManager {

	protected NoticeManagerWithCore(Context context) {
		super(context);
	}

	/**
	 * 读取消息列表
	 */
	public NoticeVo readNoticeVo(Integer currentPage, Integer pageSize) {
		NoticeListDataSo dataSo = getServerManager().getNoticeList(getAccessToken(), currentPage, pageSize, null);
		checkResult(dataSo);
		NoticeVo noticeVo = new NoticeVo();
		noticeVo.setListNotification(((NotificationListSo) dataSo.getData()).getItems());
		return noticeVo;
	}

	/**
	 * 读取消息数量
	 */
	public NoticeCountVo getNoticeCountVoFromNetwork() {
		// The count request carries a JSON array holding a single entity named NOTICE, so only the
		// notice count is asked for.
		ArrayList<AppManager.Entity> entitys = new ArrayList<>();
		AppManager.Entity entity = new AppManager.Entity();
		entity.name = EntityType.NOTICE;
		entitys.add(entity);
		String json = JsonEngine.getInstance().toJson(entitys);
		CountDataVo countDataSo = getServerManager().getCount(getAccessToken(), null, null, json);
		checkResult(countDataSo);
		NoticeCountVo noticeCountVo = new NoticeCountVo();
		noticeCountVo.setCountDataSo(countDataSo);
		return noticeCountVo;
	}

	/**
	 * 读取消息详情
	 */
	public NoticeItem getNoticeDetail(Long id) {
		NotificationDataSo notificationDataSo = getServerManager().getNoticeDetail(getAccessToken(), id);
		checkResult(notificationDataSo);
		return notificationDataSo.getData();
	}

	/**
	 * 消息附件的下载地址
	 */
	public String getUrlNoticeAttachment(Long noticeId) {
		// Only builds the URL from the server root, with the token and id as query parameters; no
		// request is made.
		String downloadUrl = String.format(getServerManager().getRootUrl() + "/message/notice_attachment.stream?access_token=%1$s&id=%2$s",
				getAccessToken(), noticeId);
		return downloadUrl;
	}

}
