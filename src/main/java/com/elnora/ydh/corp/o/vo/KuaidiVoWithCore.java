/*
 * Courier tracking data from KuaidiSo; Jackson skips any unknown JSON fields.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.corp.o.so.KuaidiSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KuaidiVoWithCore extends KuaidiSo {

	private static final long serialVersionUID = 1L;

}
