/*
 * Reads a response whose data is a list of Product and turns it into a GoodsDetailWrapVo.
 * getGoodsDetailWrapVo builds a new wrapper on each call and fills it from getListGoodsDetailVo,
 * which wraps every Product in its own GoodsDetailProductAdapterVo.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.GoodsDetailProductAdapterVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;

import java.util.ArrayList;

/**
 * 商品详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsDetailMuchSpecificationDataSo extends BaseWithDataSo<ArrayList<Product>> {

    private static final long serialVersionUID = 1L;

    private ArrayList<GoodsDetailVo> getListGoodsDetailVo() {
        ArrayList<GoodsDetailVo> arrayList = new ArrayList<>();
        ArrayList<Product> products = this.getData();
        // Null data gives an empty list, never null; three products give three adapters in the
        // same order.
        if (products != null) {
            for (Product product : products) {
                GoodsDetailProductAdapterVo goodsDetailProductAdapterVo = new GoodsDetailProductAdapterVo();
                goodsDetailProductAdapterVo.setProduct(product);
                arrayList.add(goodsDetailProductAdapterVo);
            }
        }
        return arrayList;
    }

    /**
     * JsonIgnore keeps this derived getter out of Jackson output.
     */
    @JsonIgnore
    public GoodsDetailWrapVo getGoodsDetailWrapVo() {
        GoodsDetailWrapVo goodsDetailWrapVo = new GoodsDetailWrapVo();
        goodsDetailWrapVo.setListGoodsDetailVo(getListGoodsDetailVo());
        return goodsDetailWrapVo;
    }
}
