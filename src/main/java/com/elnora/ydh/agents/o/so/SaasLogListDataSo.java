/*
 * Response holder whose data is a SaasLogListSo, the list payload of SaasLogSo.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SaasLogListDataSo extends BaseWithDataSo<SaasLogListSo> {
	
	private static final long serialVersionUID = 1L;

}
