/*
 * Response holder whose data is a MessageListSo, which in turn carries the list of MessageVo.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageListDataSo extends BaseWithDataSo<MessageListSo> {

    private static final long serialVersionUID = 1L;
}
