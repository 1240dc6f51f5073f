/*
 * Response holder whose data is a GoodsPropertyVo; getGoodsPropertyVo returns that data as is, so
 * it is null whenever the data is null.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.GoodsPropertyVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsPropertyValueDataSo extends BaseWithDataSo<GoodsPropertyVo> {
    private static final long serialVersionUID = 1L;
    public GoodsPropertyVo getGoodsPropertyVo() {
        return this.getData();
    }
}
