/*
 * Holds one entry of a batch cart update, pairing a product id with its new quantity; unknown JSON
 * fields are ignored when it is read back.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//批量更新购物车的一项
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsCartUpdateBatchEntity extends BaseSo {
    private static final long serialVersionUID = 1L;

    private Long productId;
    /**
     * A Double, so fractional quantities are allowed.
     */
    private Double count;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Double getCount() {
        return count;
    }

    public void setCount(Double count) {
        this.count = count;
    }
}
