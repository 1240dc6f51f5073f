/*
 * Outbound goods payload built on BaseWithListSo with LogisticsBillGoodSo as element type; it adds
 * only a serial version id.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.so.order.LogisticsBillGoodSo;

/**
 * @describe: 物流货物出库
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsOutStorageSo extends BaseWithListSo<LogisticsBillGoodSo> {
    private static final long serialVersionUID = 1L;
}
