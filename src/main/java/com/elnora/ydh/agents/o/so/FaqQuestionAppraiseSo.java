/*
 * Response wrapper whose data is the appraised FaqQuestionVo. Extra JSON properties are skipped
 * during parsing.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionAppraiseSo extends BaseWithDataSo<FaqQuestionVo> {

	private static final long serialVersionUID = 1L;
}
