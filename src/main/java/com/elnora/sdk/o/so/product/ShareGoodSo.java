/*
 * Holds the two URLs returned when a product is shared: the shop's home page and the product page.
 * Jackson ignores unknown JSON properties, and both fields stay null until set.
 */
package com.elnora.sdk.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

//分享的商品
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareGoodSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    String shopUrl;//企业主页Url
    String showUrl;//商品Url

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }
}
