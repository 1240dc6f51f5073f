/*
 * Adds only tolerance of unknown JSON properties to FaqQuestionAppraiseSo.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.FaqQuestionAppraiseSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionAppraiseVo extends FaqQuestionAppraiseSo {

    private static final long serialVersionUID = 1L;

}
