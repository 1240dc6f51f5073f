/*
 * Adds nothing to ProcessSo beyond a serialVersionUID and telling Jackson to ignore unknown
 * properties.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.order.ProcessSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProcessVo extends ProcessSo {

    private static final long serialVersionUID = 1L;

}
