package com.elnora.ydh.agents.data.bean;

import com.elnora.ydh.agents.data.bean.base.MResponse;

/**
 * 只看code的接口返回
 */
public class MsgResonse extends MResponse<Object> {
}
