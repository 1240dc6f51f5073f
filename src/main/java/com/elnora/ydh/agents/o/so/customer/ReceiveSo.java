/*
 * A delivery address whose province, city and district exist both as ids from the server and as
 * objects picked on the device. The id getters prefer a picked object over the stored id, so once
 * a place is picked its id is what goes out when the address is written, while the picked objects
 * stay out of JSON and Java serialization.
 */
package com.elnora.ydh.agents.o.so.customer;

import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//收货地址
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiveSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	private Long id;
	//地址标签
	private String label;
	//收货人
	private String contact;
	private String mobile;
	private String phone;
	/**
	 * These ids hold what the server sent or a caller set, and are returned only when no matching
	 * object is picked.
	 */
	private Long provinceId;
	private Long cityId;
	private Long districtId;
	//省市区名称
	private String area;
	private String address;
	//1为默认地址
	private int isDefault;
	//本地选中的省市区，不在JSON里
	private transient Province province;
	private transient City city;
	private transient District district;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Primitive int, so an address read without the key counts as not default (0).
	 */
	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * 选了省时取省的id
	 */
	public Long getProvinceId() {
		// With provinceId 11 stored and a picked Province whose id is 12, this returns 12; with no
		// Province, 11. setProvinceId does not clear a picked Province, so it changes nothing this
		// getter returns while one is set.
		return province != null ? province.getProvinceId() : provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}

	public Long getCityId() {
		return city != null ? city.getCityId() : cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public Long getDistrictId() {
		return district != null ? district.getDistrictId() : districtId;
	}

	public void setDistrictId(Long districtId) {
		this.districtId = districtId;
	}

	@JsonIgnore
	public Province getProvince() {
		return province;
	}

	@JsonIgnore
	public void setProvince(Province province) {
		this.province = province;
	}

	@JsonIgnore
	public City getCity() {
		return city;
	}

	@JsonIgnore
	public void setCity(City city) {
		this.city = city;
	}

	@JsonIgnore
	public District getDistrict() {
		return district;
	}

	@JsonIgnore
	public void setDistrict(District district) {
		this.district = district;
	}
}
