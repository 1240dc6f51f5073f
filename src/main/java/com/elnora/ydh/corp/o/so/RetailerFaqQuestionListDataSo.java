/*
 * Response wrapper whose data payload is a RetailerFaqQuestionListVo; Jackson ignores any JSON
 * property that has no matching field.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionListVo;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RetailerFaqQuestionListDataSo extends  BaseWithDataSo<RetailerFaqQuestionListVo>
{

	private static final long serialVersionUID = 1L;
}
