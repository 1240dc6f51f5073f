/*
 * Holds a product's price terms for one customer type: order and market prices, minimum and
 * maximum order quantity, and a forbidden-to-order flag, read from JSON with unknown fields
 * ignored.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.elnora.sdk.o.so.core.CustomerTypeSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//商品价格
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductPriceSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed prices stay null when the JSON omits them, unlike the primitive fields below.
     */
    private Double orderPrice;
    private Double marketPrice;
    //起订量，0不限
    private double minQuantity;
    //限购量，0不限
    private double maxQuantity;
    //大于0为禁止订货
    private int isForbidden;
    /**
     * The customer type these prices apply to.
     */
    private CustomerTypeSo customerType;

    public Double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * Defaults to 0, meaning no minimum, when the JSON lacks the field, because the field is a
     * primitive double.
     */
    public double getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(double minQuantity) {
        this.minQuantity = minQuantity;
    }

    public double getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(double maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public int getIsForbidden() {
        return isForbidden;
    }

    public void setIsForbidden(int isForbidden) {
        this.isForbidden = isForbidden;
    }

    public CustomerTypeSo getCustomerType() {
        return customerType;
    }

    public void setCustomerType(CustomerTypeSo customerType) {
        this.customerType = customerType;
    }
}
