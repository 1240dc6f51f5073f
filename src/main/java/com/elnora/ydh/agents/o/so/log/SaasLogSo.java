/*
 * Declares no fields of its own; with unknown keys skipped, reading any log object into it
 * succeeds.
 */
package com.elnora.ydh.agents.o.so.log;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//操作日志
@JsonIgnoreProperties(ignoreUnknown = true)
public class SaasLogSo extends BaseSo {
	private static final long serialVersionUID = 1L;
}
