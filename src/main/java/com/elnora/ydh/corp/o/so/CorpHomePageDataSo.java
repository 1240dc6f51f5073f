/*
 * Response wrapper for a CorpHomePageVo payload, which CorpManager.getCorpHomePageVo returns
 * directly after checkResult; unknown JSON fields are ignored.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.CorpHomePageVo;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CorpHomePageDataSo extends BaseWithDataSo<CorpHomePageVo>
{

	private static final long serialVersionUID = 1L;

}
