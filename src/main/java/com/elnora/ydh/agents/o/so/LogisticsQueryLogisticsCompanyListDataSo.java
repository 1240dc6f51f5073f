/*
 * Response holder whose data is a list of LogisticsQueryLogisticsCompanyListVo entries; it adds
 * nothing beyond the type argument, and Jackson skips unknown JSON fields on read.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.LogisticsQueryLogisticsCompanyListVo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsQueryLogisticsCompanyListDataSo extends BaseWithDataSo<ArrayList<LogisticsQueryLogisticsCompanyListVo>> {
    private static final long serialVersionUID = 1L;
}
