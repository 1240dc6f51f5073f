/*
 * Groups items under one date, collecting them in a child list that is created on the first add.
 * The date also provides the group id and a year-month label.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;
import java.util.Date;

public class OrderItemGroupVo extends BaseGroupVo{
	private static final long serialVersionUID = 1L;

	private Date date;
	private ArrayList childList;
	
	/**
	 * The id is the date in epoch milliseconds; a null date throws inside the try and gives -1.
	 */
	public Long getId() {
		try {
			return date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
			return -1l;
		}
	}

	public OrderItemGroupVo(Date date){
		this.date=date;
	}

	public Date getDate() {
		return date;
	}
	
	/**
	 * Returns null until addChild is first called.
	 */
	@Override
	public ArrayList getChildList() {
		return childList;
	}
	
	public void addChild(Object object){
		getChildListNewIfNotExist().add(object);
	}
	
	/**
	 * Follows ArrayList insertion rules, so an index beyond the current size throws.
	 */
	public void addChild(int index,Object object){
		getChildListNewIfNotExist().add(index,object);
	}

	private ArrayList getChildListNewIfNotExist() {
		if(childList==null){
			childList=new ArrayList();
		}
		return childList;
	}
	
	public CharSequence getTimeYearMonthDesc(){
		return AppHelper.getDateFormatString11(date);
	}

}
