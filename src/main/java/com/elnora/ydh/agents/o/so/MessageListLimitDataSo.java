/*
 * Response holder whose data is a plain list of MessageVo, unlike MessageListDataSo, which nests
 * them inside a MessageListSo.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.message.MessageVo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageListLimitDataSo extends BaseWithDataSo<ArrayList<MessageVo>> {

    private static final long serialVersionUID = 1L;
}
