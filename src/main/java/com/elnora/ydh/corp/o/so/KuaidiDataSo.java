/*
 * Response wrapper for a KuaidiVo payload, whose nested data list CorpManager.getKuaidiVo requires
 * to be non-empty.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.KuaidiVo;

@JsonIgnoreProperties(ignoreUnknown=true)
public class KuaidiDataSo extends BaseWithDataSo<KuaidiVo>
{

	private static final long serialVersionUID = 1L;
	
}
