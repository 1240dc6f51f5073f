/*
 * Wraps one MessageVo for display, exposing its id, title, order number, description, read flag,
 * order-or-return kind and formatted time. A missing message is created empty on first access. The
 * title, time text and id fall back to null, and the time to 0, when their lookup throws.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.o.so.message.ContextSo;
import com.elnora.ydh.agents.o.so.message.MessageVo;

import java.util.Date;

public class OrderMessageItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	protected OrderMessageItemVo(){
		
	}
	
	public OrderMessageItemVo(MessageVo messageSo){
		this.messageVo=messageSo;
	}

	private MessageVo messageVo;

	/**
	 * Lazy creation keeps the wrapped message from being null here, though the message's context
	 * can still be null.
	 */
	public MessageVo getMessageVo() {
		if(messageVo==null){
			messageVo=new MessageVo();
		}
		return messageVo;
	}

	public void setMessageSo(MessageVo messageSo) {
		this.messageVo = messageSo;
	}
	
	public Long getId(){
		try {
			return getMessageVo().getId();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getTitle() {
		try {
			return getContext().getTitle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private ContextSo getContext(){
		return getMessageVo().getContext();
	}

	public String getOrderNum(){
		return getMessageVo().getContextOrderNum();
	}

	public String getDesc(){
		return getMessageVo().getContextDesc();
	}
	
	public boolean isOrderGoods(){
		return getMessageVo().isOrderGoods();
	}

	public boolean isSalesReturn(){
		return getMessageVo().isSalesReturn();
	}

	/**
	 * Gives 0 when the context or its time is missing, and getTimeDesc then formats that as the
	 * epoch.
	 */
	private long getTime() {
		try {
			return getContext().getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public CharSequence getTimeDesc() {
		try {
			return Constants.getDATEFORMAT_YYYY_MM_DD_HH_MM().format(new Date(getTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public boolean isRead(){
		return getMessageVo().isRead();
	}
	
	public CharSequence getMessage(Context context){
		return getMessageVo().getMessage(context);
	}
}
