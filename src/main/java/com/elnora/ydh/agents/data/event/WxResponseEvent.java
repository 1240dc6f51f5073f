package com.elnora.ydh.agents.data.event;

import com.elnora.ydh.agents.data.bean.WxResponse;
import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 微信返回的结果
 */
public class WxResponseEvent extends BaseEventWithData<WxResponse> {
}
