/*
 * Carries one gift item of a promotion, namely the product given and how many, read from JSON with
 * unknown fields skipped.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

//赠品
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private ProductSo product;
    /**
     * BigDecimal keeps fractional gift quantities exact.
     */
    private BigDecimal count;

    public ProductSo getProduct() {
        return product;
    }

    public void setProduct(ProductSo product) {
        this.product = product;
    }

    public BigDecimal getCount() {
        return count;
    }

    public void setCount(BigDecimal count) {
        this.count = count;
    }
}
