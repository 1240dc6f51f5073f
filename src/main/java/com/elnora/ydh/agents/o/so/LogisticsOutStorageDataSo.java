/*
 * Response holder for goods loading whose data is one LogisticsOutStorageVo; unknown JSON fields
 * are skipped on read.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.LogisticsOutStorageVo;

/**
 * @describe: 货物装车
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsOutStorageDataSo extends BaseWithDataSo<LogisticsOutStorageVo> {
    private static final long serialVersionUID = 1L;
}
