/*
 * Adds a formatted creation-time text to order remarks.
 */
package com.elnora.ydh.agents.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.Constants;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderRemarkVoWithItem extends OrderRemarkSo{

	private static final long serialVersionUID = 1L;
	
	public CharSequence getCreateTimeDesc(){
		Date createTime = getCreateTime();
		// A null creation time gives null instead of a formatting error; the formatter comes from
		// Constants on each call.
		return createTime == null ? null : Constants.getDATEFORMAT_YYYY_MM_DD_HH_MM().format(createTime);
	}
	
}
