/*
 * Response wrapper whose data is a FaqQuestionListVo page of questions. Unknown JSON properties
 * are ignored during deserialization.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.FaqQuestionListVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionListDataSo extends BaseWithDataSo<FaqQuestionListVo> {

	private static final long serialVersionUID = 1L;

}
