/*
 * Response wrapper whose data payload is a single RetailerFaqQuestionVo; unknown JSON properties
 * are dropped during Jackson binding.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RetailerFaqQuestionDetailSo extends BaseWithDataSo<RetailerFaqQuestionVo>
{
	private static final long serialVersionUID = 1L;
}
