/*
 * Wraps a notification item list inside the inherited data holder. setListNotification stores the
 * list in a new NotificationListSo and sets that as data. hasItems and getItemList read the list
 * back through a cast to NotificationListSo. When data is null they fall back to false or a fresh
 * empty list.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.NoticeListDataSo;
import com.elnora.ydh.agents.o.so.NotificationListSo;

import java.util.ArrayList;

@JsonIgnoreProperties
public class NoticeVo extends NoticeListDataSo {
    private static final long serialVersionUID = 1L;

    @JsonIgnore
    public void setListNotification(ArrayList<NoticeItem> listNotification) {
        NotificationListSo data = new NotificationListSo();
        data.setItems(listNotification);

        setData(data);
    }

    @JsonIgnore
	public boolean hasItems() {
		if (isDataNotNull()) {
			return !CollectionUtils.isEmpty(((NotificationListSo) getData()).getItems());
		}
		return false;
	}

	private boolean isDataNotNull() {
		return getData() != null;
	}

    /**
     * The cast assumes any non-null data is a NotificationListSo; other data types throw
     * ClassCastException.
     */
    @JsonIgnore
    public ArrayList getItemList(){
        return isDataNotNull() ? ((NotificationListSo) getData()).getItems() : new ArrayList();
    }
}
