/*
 * Holds the filters for a retailer search: country, customer type, status, a code-or-name keyword,
 * and the chosen province, city and district. The getters turn these selections into display text
 * through AppHelper or fixed labels. They also pull out the numeric ids a query needs, returning
 * null for any filter that is unset, so callers can tell a missing filter from a chosen one.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.BasePo;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;

public class SearchRetailerCriteriaVo extends BasePo {

    private static final long serialVersionUID = 1L;

    private Long countryId;

    private CorpCustomerTypeVo corpCustomerTypeVo;

    /**
     * null means no status filter. 0, 1 and -1 are the values that getCustomerStatusName maps to
     * labels.
     */
    private Integer customerStatusType;

    private String codeOrName;

    private Province currentProvince;// 省份

    private City currentCity;// 市

    private District currentDistrict;// 区

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public CharSequence getCustomerStatusName() {
        // 客户状态 ：-1未开通 0 已开通 1 禁用
        if (customerStatusType == null) {
            return "全部";
        } else if (customerStatusType == 0) {
            return "已开通";
        } else if (customerStatusType == 1) {
            return "禁用";
        } else if (customerStatusType == -1) {
            return "未开通";
        }

        return null;
    }

    public Integer getCustomerStatusType() {
        return customerStatusType;
    }

    public String getCustomerStatusTypeString() {
        // Stays null rather than becoming the text "null", so an unset status is passed on as
        // absent.
        return customerStatusType == null ? null : customerStatusType.toString();
    }

    public void setCustomerStatusType(Integer customerStatusType) {
        this.customerStatusType = customerStatusType;
    }

    public CorpCustomerTypeVo getCorpCustomerTypeVo() {
        return corpCustomerTypeVo;
    }

    public void setCorpCustomerTypeVo(CorpCustomerTypeVo corpCustomerTypeVo) {
        this.corpCustomerTypeVo = corpCustomerTypeVo;
    }

    public String getCodeOrName() {
        return codeOrName;
    }

    public void setCodeOrName(String codeOrName) {
        this.codeOrName = codeOrName;
    }

    public Province getCurrentProvince() {
        return currentProvince;
    }

    public void setCurrentProvince(Province currentProvince) {
        this.currentProvince = currentProvince;
    }

    public City getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(City currentCity) {
        this.currentCity = currentCity;
    }

    public District getCurrentDistrict() {
        return currentDistrict;
    }

    public void setCurrentDistrict(District currentDistrict) {
        this.currentDistrict = currentDistrict;
    }

    public String getAreaDesc() {
        // 其它地区 countryId = "900000"
        if (countryId != null && countryId == 900000) {
            return "其它地区";
        }
        return AppHelper.getAreaDesc(currentProvince, currentCity, currentDistrict);
    }

    public CharSequence getCustomerTypeDesc() {
        return AppHelper.getCustomerTypeDesc(corpCustomerTypeVo);
    }

    /**
     * Each id getter returns null when its selection is null, and otherwise reads the id from the
     * selected object.
     */
    public Long getCustomertypeId() {
        return corpCustomerTypeVo == null ? null : corpCustomerTypeVo.getId();
    }

    public Long getProvinceId() {
        return currentProvince == null ? null : currentProvince.getProvinceId();
    }

    public Long getCityId() {
        return currentCity == null ? null : currentCity.getCityId();
    }

    public Long getDistrictId() {
        return currentDistrict == null ? null : currentDistrict.getDistrictId();
    }

    /**
     * Unlike the no-argument form, this overload passes countryId itself to AppHelper instead of
     * checking it here.
     */
    public CharSequence getAreaDesc(Context context) {
        return AppHelper.getAreaDesc(context, countryId, currentProvince, currentCity, currentDistrict);
    }

}
