/*
 * Keeps a notification list in its own field and hands it to BaseVoWithList through buildItemList;
 * hasItems is false for a null or empty list.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;

import java.util.ArrayList;

public class NoticeVo1 extends BaseVoWithList<NoticeItem> {
	private static final long serialVersionUID = 1L;

	private ArrayList<NoticeItem> listNotification;

	public void setListNotification(ArrayList<NoticeItem> listNotification) {
		this.listNotification = listNotification;
	}

	@Override
	public ArrayList<NoticeItem> buildItemList() {
		return listNotification;
	}

	public boolean hasItems() {
		return !CollectionUtils.isEmpty(listNotification);
	}

}
