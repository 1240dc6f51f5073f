/*
 * Response wrapper whose data payload is a single AllLogisticsBillVo; Jackson skips unknown JSON
 * fields when binding it.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

// 所有的数据
@JsonIgnoreProperties(ignoreUnknown=true)
public class AllLogisticsBillDataSo  extends BaseWithDataSo<AllLogisticsBillVo>
{

	private static final long serialVersionUID = 1L;
	
}
