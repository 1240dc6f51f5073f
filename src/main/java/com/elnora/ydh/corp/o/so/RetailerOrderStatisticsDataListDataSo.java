/*
 * Response wrapper whose data payload is a list of RetailerOrderStatisticsDataItemVo, set
 * unchanged as the item list by CorpManager.getRetailerOrderStatisticsDataListVo.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataItemVo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RetailerOrderStatisticsDataListDataSo  extends BaseWithDataSo<ArrayList<RetailerOrderStatisticsDataItemVo>>
{

	private static final long serialVersionUID = 1L;

}
