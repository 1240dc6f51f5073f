/*
 * Response wrapper whose data payload is itself a list of AreaStatisticsDataItemVo, which
 * CorpManager.getAreaStatisticsDataListVo places into its result unchanged.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.AreaStatisticsDataItemVo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown=true)
public class AreaStatisticsDataListDataSo  extends BaseWithDataSo<ArrayList<AreaStatisticsDataItemVo>>
{

	private static final long serialVersionUID = 1L;

}
