/*
 * Represents one product in a synced product list, adding to BaseProductSo a summary id that
 * groups the specs of one product, a listing status, sort order, a deleted flag and create and
 * modify times.
 */
package com.elnora.sdk.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

//商品（同步列表的一项）
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSo extends BaseProductSo {
    private static final long serialVersionUID = 1L;

    //多规格商品的汇总id
    private Long productSummaryId;
    //0上架
    private Integer status;
    /**
     * Sort position within the list; null if the JSON omits it.
     */
    private Integer sortNum;
    //1已删除
    private Integer delete;
    private Date createTime;
    private Date modifyTime;

    public Long getProductSummaryId() {
        return productSummaryId;
    }

    public void setProductSummaryId(Long productSummaryId) {
        this.productSummaryId = productSummaryId;
    }

    /**
     * Boxed, so a missing status is null, which differs from 0 (listed); compare with equals
     * rather than ==.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }

    public Integer getDelete() {
        return delete;
    }

    public void setDelete(Integer delete) {
        this.delete = delete;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
