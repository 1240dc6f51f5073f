/*
 * Adds nothing to RetailerFaqQuestionDetailSo except a serial version id and the ignoring of
 * unknown JSON properties.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.corp.o.so.RetailerFaqQuestionDetailSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerFaqQuestionCreateVo extends RetailerFaqQuestionDetailSo {

    private static final long serialVersionUID = 1L;
}
