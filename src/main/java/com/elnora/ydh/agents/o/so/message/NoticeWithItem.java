/*
 * Gives notices derived display values, all JSON-ignored: the sort time is the modification time,
 * formatted two ways through AppHelper, while read state and attachment presence wrap the
 * inherited markRead and fileName fields.
 */
package com.elnora.ydh.agents.o.so.message;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown=true)
public class NoticeWithItem  extends NoticeSo {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * 按什么时间排序
     * @return
     */
    @JsonIgnore
	public Date getOrderByTime(){
		// Both date descriptions below depend on this, so changing the sort field changes them
		// too.
		return getModifyTime() ;
	}
	 
	/**
	 * 排序时间，按年月显示
	 * @return
	 */
	@JsonIgnore 
	public CharSequence getTimeYearMonthDesc() {
		return AppHelper.getDateFormatString11(getOrderByTime());
	}
	 @JsonIgnore
	public String getCreateTimeDesc(){
		return AppHelper.getDateFormatString12(getOrderByTime()) ;
	}
		@JsonIgnore
	public boolean isReaded(){
		return isMarkRead() ;
	}
  	@JsonIgnore
	public void setIsReaded(Boolean readed){
		setMarkRead(readed)  ;
	}
	/**
	 * 是否有附件
	 * @return
	 */
	@JsonIgnore
	public boolean hasAttachment(){
		// A null or empty file name means no attachment.
		return !TextUtils.isEmpty(getFileName()) ;
	}
  
  
}
