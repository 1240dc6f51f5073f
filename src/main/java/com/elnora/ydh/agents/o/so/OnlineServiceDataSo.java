/*
 * Response holder whose data is an array of OnlineServiceVo rather than a list; unknown JSON
 * fields are skipped on read.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.OnlineServiceVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineServiceDataSo extends BaseWithDataSo<OnlineServiceVo[]> {
	
	private static final long serialVersionUID = 1L;
}
