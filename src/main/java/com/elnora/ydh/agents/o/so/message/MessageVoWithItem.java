/*
 * Turns a message's embedded context into text for the UI: order type description, order number,
 * description, title, a formatted time, and read and order-type flags. Each helper reads through
 * the overridden getContext, which returns a new empty ContextSo when the parent holds none, so no
 * helper needs its own null check. getMessage fills a string resource template with the type
 * description, order number and description, then parses the result as HTML.
 */
package com.elnora.ydh.agents.o.so.message;

import android.content.Context;
import android.text.Html;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.type.OrderType;

import java.util.Date;

import org.springframework.util.StringUtils;

@JsonIgnoreProperties(ignoreUnknown=true)
public class MessageVoWithItem extends MessageSo  {
	 
	private static final long serialVersionUID = 1L;
	
	
	public String getContextOrderTypeDesc() {
		ContextSo vo =getContext() ;
		return OrderType.getDesc(vo.getOrderType())  ;
	}
	public String getContextOrderNum() {
		ContextSo vo =getContext() ;
		return vo.getOrderNum() ;
	}
	public String getContextDesc() {
		ContextSo vo =getContext() ;
		String desc = vo.getDesc();
		// A null, empty or whitespace-only description becomes "" so the template does not print
		// "null".
		if(!StringUtils.hasText(desc)){
			desc = "";
		}
		return desc ;
	}
	public CharSequence getContextTitle() {
		ContextSo context =getContext() ;
		return context.getTitle();
	}
	/** 
	 * 默认不会为空，返回ContextSo
	 */
	@Override
	public ContextSo getContext() {
		ContextSo context = super.getContext();
		// The fallback object is not stored, so every call made while the parent context is null
		// builds a new empty ContextSo.
		if(context == null){
			context = new ContextSo() ;
		}
		return context;
	}
	
	public CharSequence getMessage(Context context){
		return Html.fromHtml(context.getString(R.string.tpl_order_message,getContextOrderTypeDesc(),getContextOrderNum(),getContextDesc()));
	}
	public boolean isRead(){
		Integer isRead = getIsRead();
		boolean flag = false;
		if(isRead != null){
			// Only 1 counts as read; 0, null and every other value give false.
			switch(isRead){
			case 1:
				flag = true;
				break;
			case 0:
			default:
				break;
			}
		}
		return flag;
	}
	public boolean isOrderGoods(){
		Integer orderType = getContext().getOrderType();
		// A missing order type means false rather than being passed to OrderType.
		return orderType == null ? false : OrderType.isOrderGoods(orderType);
	}
	public boolean isSalesReturn(){
		Integer orderType = getContext().getOrderType();
		return orderType == null ? false : OrderType.isSalesReturn(orderType);
	}
	public CharSequence getTimeDesc(){
		String result = null ;
		try{
			// If building or formatting the date throws, the stack trace is printed and null is
			// returned.
			result = Constants.getDATEFORMAT_YYYY_MM_DD_HH_MM().format(new Date(getContextTime()));
		}catch(Exception e){
			e.printStackTrace();
		}
		return result ; 
		
	}

	private long getContextTime() {
		ContextSo vo =getContext() ;
		return vo.getTime() ;
	}  
}
