/*
 * Holds share settings as fields with public getters and setters, so Jackson can fill it from JSON
 * while ignoring properties it does not know. The Integer and Double fields are boxed, so a value
 * missing from the JSON stays null rather than becoming zero. toString prints all six fields.
 */
package com.elnora.sdk.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

//分享设置so
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareSettingSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    /**
     * Fields are package-private and carry no Jackson annotations, so Jackson reaches them through
     * the public getters and setters that share their names.
     */
    Integer contactType;
    String inuseContactor;
    String inuseShopName;
    String inuseContactPhone;
    Integer priceType;
    Double discountrate;

    @Override
    public String toString() {
        // The order differs from the declarations: the three numeric settings print first, then
        // the three strings. Strings are wrapped in single quotes, and a null prints as null.
        return "ShareSettingSo{" +
                "contactType=" + contactType +
                ", priceType=" + priceType +
                ", discountrate=" + discountrate +
                ", inuseContactor='" + inuseContactor + '\'' +
                ", inuseShopName='" + inuseShopName + '\'' +
                ", inuseContactPhone='" + inuseContactPhone + '\'' +
                '}';
    }

    public Integer getContactType() {
        return contactType;
    }

    public void setContactType(Integer contactType) {
        this.contactType = contactType;
    }

    public String getInuseContactor() {
        return inuseContactor;
    }

    public void setInuseContactor(String inuseContactor) {
        this.inuseContactor = inuseContactor;
    }

    public String getInuseShopName() {
        return inuseShopName;
    }

    public void setInuseShopName(String inuseShopName) {
        this.inuseShopName = inuseShopName;
    }

    public String getInuseContactPhone() {
        return inuseContactPhone;
    }

    public void setInuseContactPhone(String inuseContactPhone) {
        this.inuseContactPhone = inuseContactPhone;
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

}
