/*
 * List holder of RetailerFaqQuestionVo items, built on BaseWithListSo; unknown JSON properties are
 * ignored when Jackson fills it.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

// 用来负责接收数据
@JsonIgnoreProperties(ignoreUnknown=true)
public class RetailerFaqQuestionListSo extends BaseWithListSo<RetailerFaqQuestionVo> {
	private static final long serialVersionUID = 1L;
}
