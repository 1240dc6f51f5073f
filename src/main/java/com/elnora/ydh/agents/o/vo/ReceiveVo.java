/*
 * Extends the ReceiveSo address record with lookups that resolve province, city and district from
 * their stored IDs through a CommonManager. Each get...(CommonManager) method returns the object
 * it already holds when there is one. Otherwise it fetches the object by ID, stores it with the
 * matching setter and returns it, so later calls reuse it. The name getters build on these lookups
 * and swallow failures, and getAddressArea joins the three names into one area string.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.so.customer.ReceiveSo;

/**
 * Jackson skips unknown JSON properties during deserialization instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiveVo extends ReceiveSo {
    private static final long serialVersionUID = 1L;


    /**
     * 省、市、区名称拼接
     */
    public String getAddressArea(CommonManager commonManager) {
        String province = getProvinceName(commonManager);
        String city = getCityName(commonManager);
        String district = getDistrictName(commonManager);
        // Any of the three names can be null when its lookup fails; how nulls and separators are
        // handled is left to StringUtils.link.
        String result = StringUtils.link(province, city, district);
        return result;
    }

    public String getProvinceName(CommonManager commonManager) {
        String result = null;
        try {
            result = getProvince(commonManager).getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public City getCity(CommonManager commonManager) {
        City result = getCity();
        // If the manager returns null, null is stored and the lookup runs again on the next call.
        if (result == null) {
            setCity(commonManager.getCity(getCityId()));
            result = getCity();
        }
        return result;
    }

    public District getDistrict(CommonManager commonManager) {
        District result = getDistrict();
        if (result == null) {
            setDistrict(commonManager.getDistrict(getDistrictId()));
            result = getDistrict();
        }
        return result;
    }

    public String getDistrictName(CommonManager commonManager) {
        String result = null;
        try {
            result = getDistrict(commonManager).getName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getCityName(CommonManager commonManager) {
        String result = null;
        try {
            result = getCity(commonManager).getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public Province getProvince(CommonManager commonManager) {
        Province result = getProvince();
        if (result == null) {
            setProvince(commonManager.getProvince(getProvinceId()));
            result = getProvince();
        }

        return result;
    }


}
