/*
 * Response wrapper whose data payload is a LogisticsBillGroupItemVo; it gets all behavior from
 * BaseWithDataSo and ignores unknown JSON keys.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;

/**
 * @description 签收物流单
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignLogisticsBillDataSo extends BaseWithDataSo<LogisticsBillGroupItemVo> {

    private static final long serialVersionUID = 1L;

}
