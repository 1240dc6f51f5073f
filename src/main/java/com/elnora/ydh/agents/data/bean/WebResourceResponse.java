package com.elnora.ydh.agents.data.bean;

import com.elnora.ydh.agents.data.bean.base.MResponse;

/**
 * WebResource资源
 */
public class WebResourceResponse extends MResponse<WebResourceBean> {

}
