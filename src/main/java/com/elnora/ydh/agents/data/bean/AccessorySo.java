package com.elnora.ydh.agents.data.bean;

import com.elnora.ydh.agents.data.bean.base.MResponse;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 上传附件的返回
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessorySo extends MResponse<Accessory> {
}
