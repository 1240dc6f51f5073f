/*
 * Holds the form data for saving share settings: contact type, contact person, price type,
 * discount rate, shop name and contact phone. validate rejects the form when a required text field
 * has no text.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.StringUtils;

public class SaveShareSettingFormVo extends BaseVo {
    /**
     * These fields are package-private, so classes in this package can read them without the
     * getters.
     */
    Integer contactType;
    String contactor;
    Integer priceType;
    Double discountrate;
    String shopName;
    String contactPhone;


    public Integer getContactType() {
        return contactType;
    }

    public void setContactType(Integer contactType) {
        this.contactType = contactType;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public Integer getPriceType() {
        return priceType;
    }

    public void setPriceType(Integer priceType) {
        this.priceType = priceType;
    }

    public Double getDiscountrate() {
        return discountrate;
    }

    public void setDiscountrate(Double discountrate) {
        this.discountrate = discountrate;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }


    /**
     * Checks contact person, contact phone and shop name in that order. It throws a
     * RuntimeException for the first one that StringUtils.hasText rejects, so a form missing both
     * contactor and shopName reports only the contactor message. contactType, priceType and
     * discountrate are not checked.
     */
    public void validate() {
        if (!StringUtils.hasText(contactor)) {
            throw new RuntimeException("联系人不能为空");
        }
        if (!StringUtils.hasText(contactPhone)) {
            throw new RuntimeException("联系方式不能为空");
        }
        if (!StringUtils.hasText(shopName)) {
            throw new RuntimeException("店铺名称不能为空");
        }

    }

    @Override
    public String toString() {
        // Lists all six fields and quotes the string ones; null fields print as null.
        return "SaveShareSettingFormVo{" +
                "contactType=" + contactType +
                ", contactor='" + contactor + '\'' +
                ", priceType=" + priceType +
                ", discountrate=" + discountrate +
                ", shopName='" + shopName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                '}';
    }
}
