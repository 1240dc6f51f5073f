/*
 * Wraps one ReceiveVo address record for display in an address list. Its getters catch every
 * exception and return a fallback instead of failing. The record is supplied through setReceiveVo,
 * and until then each getter returns its fallback, which is null, an empty string or false. A flag
 * set through setIsDefaultCache takes precedence over the record's own default value. getPhoneDesc
 * and getAddress combine several record fields into one display string.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;
import android.text.TextUtils;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.type.IsDefaultType;

/**
 * 收货地址列表项
 */
public class ReceiptInfoItemVo extends BaseVo {
    private static final long serialVersionUID = 1L;
    private ReceiveVo receiveVo;

    /**
     * Returns null when receiveVo is unset, because the resulting exception is caught.
     */
    public Long getId() {
        Long result = null;
        try {
            result = receiveVo.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public ReceiveVo getReceiveVo() {
        return receiveVo;
    }

    public void setReceiveVo(ReceiveVo receiveVo) {
        this.receiveVo = receiveVo;
    }

    public void setIsDefaultCache(Boolean isDefaultCache) {
        this.isDefaultCache = isDefaultCache;
    }

    /**
     * Local override of the default flag; null means the record's stored value is used instead.
     */
    private Boolean isDefaultCache;

    /**
     * A non-null cache wins, so setIsDefaultCache(false) hides a record whose stored value equals
     * IsDefaultType.IS_DEFAULT. Otherwise the stored int is compared with that constant, and any
     * exception, such as a missing receiveVo, yields false.
     */
    public boolean isDefault() {
        boolean result = false;
        try {
            if (isDefaultCache != null) {
                result = isDefaultCache;
            } else {
                int isDefault = receiveVo.getIsDefault();

                if (isDefault == IsDefaultType.IS_DEFAULT) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The empty string is only the fallback when an exception is caught; a record whose contact is
     * null still returns null.
     */
    public String getContact() {
        String result = "";
        try {
            result = receiveVo.getContact();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fills the tpl_contact_desc string resource with the contact name; a missing context or
     * record gives an empty string.
     */
    public CharSequence getContactDesc(Context context) {
        String result = "";
        try {
            result = context.getResources().getString(R.string.tpl_contact_desc, receiveVo.getContact());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Prefers the mobile number, then the landline phone, then the empty string, so an empty
     * mobile with phone "123" gives "123".
     */
    public CharSequence getPhoneDesc(Context context) {
        String result = "";
        try {
            String mobile = receiveVo.getMobile();
            if (TextUtils.isEmpty(mobile)) {
                mobile = receiveVo.getPhone();
                if (TextUtils.isEmpty(mobile)) {
                    mobile = "";
                }
            }
            result = mobile;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getMobile() {
        String result = "";
        try {
            result = receiveVo.getMobile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Unlike getAddress, falls back to null rather than the empty string.
     */
    public String getArea() {
        String result = null;
        try {
            result = receiveVo.getArea();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Joins area and street address with no separator and treats either null part as empty, so
     * area "AB" with address "12 Road" gives "AB12 Road".
     */
    public String getAddress() {
        String result = "";
        try {
            String area = receiveVo.getArea();
            if (area == null) {
                area = "";
            }
            String address = receiveVo.getAddress();
            result = area + (address == null ? "" : address);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getLabel() {
        String result = "";
        try {
            result = receiveVo.getLabel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public CharSequence getPhone() {
        String result = "";
        try {
            result = receiveVo.getPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public Province getProvince() {
        Province result = null;
        try {
            result = receiveVo.getProvince();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public City getCity() {
        City result = null;
        try {
            result = receiveVo.getCity();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public District getDistrict() {
        District result = null;
        try {
            result = receiveVo.getDistrict();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Street address alone, without the area prefix that getAddress adds; null on failure.
     */
    public CharSequence getAddressOnly() {
        String result = null;
        try {
            result = receiveVo.getAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
