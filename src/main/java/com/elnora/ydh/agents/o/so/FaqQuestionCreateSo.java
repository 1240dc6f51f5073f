/*
 * Response wrapper whose data is the newly created FaqQuestionVo. Unknown JSON properties are
 * ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionCreateSo extends BaseWithDataSo<FaqQuestionVo> {

	private static final long serialVersionUID = 1L;
}
