package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.BasePo;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;

import java.util.Date;

/**
 * 地区销售看板设置：日期范围和地区。countryId: null 全部，100000 国内，900000 国外（其它地区）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpAreaSellBoardSettingVo extends BasePo {
	private static final long serialVersionUID = 1L;
	private Date beginDate;
	private Date endDate;
	private Long countryId;
	private Province province;
	private City city;
	private District district;

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}

	public Province getProvince() {
		return province;
	}

	public void setProvince(Province province) {
		this.province = province;
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	/**
	 * The id getters return null when that level is not chosen, so the query leaves it out.
	 */
	public Long getProvinceId() {
		return province == null ? null : province.getProvinceId();
	}

	public Long getCityId() {
		return city == null ? null : city.getCityId();
	}

	public Long getDistrictId() {
		return district == null ? null : district.getDistrictId();
	}

	/**
	 * 全部 when no country is set, the "other district" text for 900000, otherwise 中国 or the chosen
	 * province, city and district.
	 */
	public CharSequence getAreaDesc(Context context) {
		return AppHelper.getAreaDesc(context, countryId, province, city, district);
	}

}
