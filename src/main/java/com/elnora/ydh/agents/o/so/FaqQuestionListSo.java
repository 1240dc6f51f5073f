/*
 * List response whose items are FaqQuestionVo entries. Unknown JSON properties are skipped during
 * parsing.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionListSo extends BaseWithListSo<FaqQuestionVo> {

	private static final long serialVersionUID = 1L;
}
