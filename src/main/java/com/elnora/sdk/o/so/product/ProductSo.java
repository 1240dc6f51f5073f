package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

//商品
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private ArrayList<ProductPriceSo> priceList;

    public ArrayList<ProductPriceSo> getPriceList() {
        return priceList;
    }

    public void setPriceList(ArrayList<ProductPriceSo> priceList) {
        this.priceList = priceList;
    }
}
