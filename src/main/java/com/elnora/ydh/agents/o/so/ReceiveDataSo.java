/*
 * Response holder whose data is a single ReceiveVo, the same type ReceiveListDataSo holds in a
 * list.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.ReceiveVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiveDataSo extends BaseWithDataSo<ReceiveVo> {

    private static final long serialVersionUID = 1L;

}
