/*
 * Describes one product a user has collected, as a synced record: its own id, the collected
 * product's id, a deleted flag and the last change time.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

//商品收藏
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCollectionSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    /**
     * Record id, distinct from productId, which points at the product itself.
     */
    private Long id;
    private Long productId;
    //1已删除
    private Integer delete;
    private Date modifyTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    /**
     * Boxed Integer, so it is null when the JSON has no delete field; compare it with 1 rather
     * than unboxing it.
     */
    public Integer getDelete() {
        return delete;
    }

    public void setDelete(Integer delete) {
        this.delete = delete;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
