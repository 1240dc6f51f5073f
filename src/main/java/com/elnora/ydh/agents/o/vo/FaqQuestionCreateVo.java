/*
 * Reuses FaqQuestionDetailSo's fields unchanged and ignores unknown JSON properties.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.FaqQuestionDetailSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionCreateVo extends FaqQuestionDetailSo {

    private static final long serialVersionUID = 1L;

}
