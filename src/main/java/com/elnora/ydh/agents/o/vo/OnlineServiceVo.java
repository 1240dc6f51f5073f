/*
 * Adds nothing to OnlineServiceSo except letting Jackson skip JSON properties the class has no
 * field for.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.OnlineServiceSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineServiceVo extends OnlineServiceSo {
	private static final long serialVersionUID = 1l;
}
