/*
 * Response wrapper whose data payload is a SystemConfigVo; only unknown-key tolerance is added to
 * BaseWithDataSo.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

/**
 * @description 设置信息
 * 
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemConfigDataSo extends BaseWithDataSo<SystemConfigVo> {

    private static final long serialVersionUID = 1L;

}
