/*
 * Response holder whose data is a List of ReceiveVo, typed by the interface rather than ArrayList
 * as its neighbours are.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.ReceiveVo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiveListDataSo extends BaseWithDataSo<List<ReceiveVo>> {

    private static final long serialVersionUID = 1L;
}
