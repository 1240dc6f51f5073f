/*
 * Top courier tracking type; it adds only lenient JSON handling.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KuaidiVo extends KuaidiVoWithStatusInfo {

	private static final long serialVersionUID = 1L;


}
