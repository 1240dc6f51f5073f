package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//商品价格
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductPriceSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private Double orderPrice;
    private Double marketPrice;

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
}
