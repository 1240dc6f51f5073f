/*
 * Response wrapper whose data payload is an AreaSo. Unknown JSON properties are ignored during
 * parsing.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.area.AreaSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaDataSo extends BaseWithDataSo<AreaSo> {

	private static final long serialVersionUID = 1L;
}
