/*
 * Notice record that ORMLite maps to the system_notice table and Jackson reads while ignoring
 * unknown fields. It adds display text for the creation time in three AppHelper formats, plus the
 * time in milliseconds. It also holds an HTML content value supplied from outside, and offers
 * isRead as another name for the mark-read flag.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.SystemNoticeItemSo;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName="system_notice")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemNoticeItemVo extends SystemNoticeItemSo {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set only through setContentHtml, and null until then.
	 */
	private CharSequence contentHtml;

	public CharSequence getCreateTimeDesc() {
		return AppHelper.getDateFormatString6(getCreateTime());
	}
	
	public CharSequence getCreateTimeDesc1() {
		return AppHelper.getDateFormatString(getCreateTime());
	}
	
	public CharSequence getTimeYearMonthDesc() {
		return AppHelper.getDateFormatString11(getCreateTime());
	}
	public long getCreateTimeInMillisecond() {
		Date createTime = getCreateTime();
		// A missing creation date gives 0, so it sorts before any real timestamp in numeric order.
		return createTime == null ? 0 : createTime.getTime();
	}
	
	public void setContentHtml(CharSequence contentHtml) {
		this.contentHtml = contentHtml;
	}
	public CharSequence getContentHtml() {
		return this.contentHtml;
	}

	public boolean isRead() {
		return isMarkRead();
	}
}
