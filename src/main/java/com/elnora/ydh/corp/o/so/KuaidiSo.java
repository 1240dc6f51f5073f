/*
 * Wraps the list of tracking entries under data; the getter returns the stored list itself, so a
 * caller's changes to it show up in this object.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.corp.o.vo.KuaidiItemVo;

import java.util.ArrayList;

/**
 * 快递跟踪信息：data 是跟踪记录列表。Null when the JSON leaves it out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KuaidiSo extends BaseSo
{

	private static final long serialVersionUID = 1L;

	private ArrayList<KuaidiItemVo> data;

	public ArrayList<KuaidiItemVo> getData() {
		return data;
	}

	public void setData(ArrayList<KuaidiItemVo> data) {
		this.data = data;
	}

}
