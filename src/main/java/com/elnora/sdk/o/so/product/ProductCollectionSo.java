package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

//商品收藏
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCollectionSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private Long productId;
    private Date modifyTime;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
