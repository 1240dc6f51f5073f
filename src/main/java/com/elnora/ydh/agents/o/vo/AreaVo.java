/*
 * Serializable wrapper around a list of provinces. The list is stored and returned by reference,
 * with no copying or null handling.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.po.Province;

import java.util.List;

public class AreaVo extends BaseVo {

	private static final long serialVersionUID = 1L;
	private List<Province> listProvince;

	public void setListProvince(List<Province> listProvince) {
		this.listProvince = listProvince;
	}

	public List<Province> getListProvince() {
		return listProvince;
	}

}
