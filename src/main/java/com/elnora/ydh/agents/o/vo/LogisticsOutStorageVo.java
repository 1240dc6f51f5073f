/*
 * Adds no members to LogisticsOutStorageSo; Jackson skips JSON fields it does not know.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.LogisticsOutStorageSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsOutStorageVo extends LogisticsOutStorageSo {
	private static final long serialVersionUID = 1L;

}
