/*
 * Buyer receipt response that adds no fields to BaseSo; Jackson skips unknown JSON fields.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * @describe: 物流买家收货so
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsDeliverSo extends BaseSo {
    private static final long serialVersionUID = 1L;
}
