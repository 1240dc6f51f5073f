/*
 * Adds a check for whether any of the ten inherited custom property slots is filled.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.GoodsPropertySo;

import java.util.ArrayList;

import org.springframework.util.StringUtils;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GoodsPropertyVo extends GoodsPropertySo{
	private static final long serialVersionUID = 1L;

	public boolean hasCustomFields() {
		return getPropertys().size() > 0;
	}

	/**
	 * Rebuilds the list on each call from slots 1 to 10 in order, keeping only values that
	 * Spring's StringUtils.hasText accepts. Null, empty and whitespace-only values are dropped.
	 */
	private ArrayList<String> getPropertys() {
		ArrayList<String> list = new ArrayList<String>();
		addProperty(list,getProperty1());
		addProperty(list,getProperty2());
		addProperty(list,getProperty3());
		addProperty(list,getProperty4());
		addProperty(list,getProperty5());
		addProperty(list,getProperty6());
		addProperty(list,getProperty7());
		addProperty(list,getProperty8());
		addProperty(list,getProperty9());
		addProperty(list,getProperty10());
		return list;
	}

	protected void addProperty(ArrayList<String> list, String property1) {
		if(StringUtils.hasText(property1)){
			list.add(property1);
		}
	}

}
