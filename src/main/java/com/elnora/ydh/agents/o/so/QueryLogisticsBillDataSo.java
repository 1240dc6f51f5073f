/*
 * Response holder whose data is a list of LogisticsBillGroupItemVo; unknown JSON fields are
 * skipped when Jackson reads it.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryLogisticsBillDataSo extends BaseWithDataSo<ArrayList<LogisticsBillGroupItemVo>> {

    private static final long serialVersionUID = 1L;
}
