/*
 * List payload of SaasLogSo built on BaseWithListSo; SaasLogListDataSo carries it as its data.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.so.log.SaasLogSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SaasLogListSo extends BaseWithListSo<SaasLogSo> {
	
	private static final long serialVersionUID = 1L;

}
