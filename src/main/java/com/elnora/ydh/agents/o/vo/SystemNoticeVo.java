/*
 * Adds null-safe access to the inherited notice list. getFirstItem returns null when the list is
 * null or empty, as judged by CollectionUtils.isEmpty. Otherwise it casts the first element to
 * SystemNoticeItemVo.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.SystemNoticeSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemNoticeVo extends SystemNoticeSo {
	private static final long serialVersionUID = 1L;
	
	@JsonIgnore
	public SystemNoticeItemVo getFirstItem() {
		return hasItems() == false ? null : (SystemNoticeItemVo)getItems().get(0);
	}
	
	@JsonIgnore
	public boolean hasItems() {
		return CollectionUtils.isEmpty(getItems()) == false;
	}
}
