/*
 * Response holder for goods status whose data is a single LogisticsDeliverVo; Jackson skips
 * unknown JSON fields when reading it.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.LogisticsDeliverVo;

/**
 * 货物状态
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsDeliverDataSo extends BaseWithDataSo<LogisticsDeliverVo> {
    private static final long serialVersionUID = 1L;
}
