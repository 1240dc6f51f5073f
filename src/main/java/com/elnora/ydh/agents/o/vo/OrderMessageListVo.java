/*
 * Adapts a message list response into MessageVo items and counts how many are unread.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.o.so.MessageListDataSo;
import com.elnora.ydh.agents.o.so.MessageListSo;
import com.elnora.ydh.agents.o.so.message.MessageVo;

import java.util.ArrayList;

public class OrderMessageListVo extends BaseVoWithList<MessageVo>{

	private static final long serialVersionUID = 1L;

	protected OrderMessageListVo(){
	}

	public OrderMessageListVo(MessageListDataSo messageListDataSo){
		this.messageListDataSo=messageListDataSo;
	}

	@Override
	public ArrayList<MessageVo> buildItemList() {
		ArrayList<MessageVo> arrayList = new ArrayList<MessageVo>();
		try {
			MessageListSo messageListSo = (MessageListSo)messageListDataSo.getData();
			arrayList.addAll(messageListSo.getItems());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}

	/**
	 * Null entries are skipped, and an empty item list gives 0.
	 */
	public int getUnreadCount() {
		int count=0;
		ArrayList<MessageVo> itemList = this.getItemList();
		if(!CollectionUtils.isEmpty(itemList)){
			for (MessageVo messageItemVo : itemList) {
				if(messageItemVo==null){
					continue;
				}
				if(!messageItemVo.isRead()){
					count++;
				}
			}
		}
		return count;
	}
	
	private MessageListDataSo messageListDataSo;

}
