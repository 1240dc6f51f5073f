/*
 * Response wrapper whose data payload is a list of GoodsSellStatisticsDataItemVo, set unchanged as
 * the item list by CorpManager.getGoodsSellStatisticsDataListVo.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataItemVo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GoodsSellStatisticsDataListDataSo  extends BaseWithDataSo<ArrayList<GoodsSellStatisticsDataItemVo>>
{

	private static final long serialVersionUID = 1L;

}
