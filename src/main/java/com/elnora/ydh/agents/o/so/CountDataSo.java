/*
 * Response wrapper whose data payload is a CountVo, ignoring unknown JSON properties during
 * parsing.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.CountVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CountDataSo extends BaseWithDataSo<CountVo> {

	private static final long serialVersionUID = 1L;
}
