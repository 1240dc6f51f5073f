/*
 * Bundles the area hierarchy in one response: countries, provinces, cities and districts, each as
 * its own flat list of the po types.
 */
package com.elnora.ydh.agents.o.so.area;

import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.Country;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

//省市区数据
@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	/**
	 * JSON keys follow the field spellings, countrys and citys included, so renaming these fields
	 * or accessors breaks binding; any list whose key is absent stays null rather than empty.
	 */
	private ArrayList<Country> countrys;
	private ArrayList<Province> provinces;
	private ArrayList<City> citys;
	private ArrayList<District> districts;

	public ArrayList<Country> getCountrys() {
		return countrys;
	}

	public void setCountrys(ArrayList<Country> countrys) {
		this.countrys = countrys;
	}

	public ArrayList<Province> getProvinces() {
		return provinces;
	}

	public void setProvinces(ArrayList<Province> provinces) {
		this.provinces = provinces;
	}

	public ArrayList<City> getCitys() {
		return citys;
	}

	public void setCitys(ArrayList<City> citys) {
		this.citys = citys;
	}

	public ArrayList<District> getDistricts() {
		return districts;
	}

	public void setDistricts(ArrayList<District> districts) {
		this.districts = districts;
	}
}
