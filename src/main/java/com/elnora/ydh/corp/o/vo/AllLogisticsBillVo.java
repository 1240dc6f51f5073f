/*
 * Result type for all of a dealer's logistics bills; Jackson skips any unknown JSON fields.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 查询当前经销商所有物流单返回信息类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AllLogisticsBillVo extends AllLogisticsBillVoWithCore {
	private static final long serialVersionUID = 1L;
}
