/*
 * Response holder whose data is a list of ProductTypeVo; unknown JSON fields are skipped when
 * Jackson reads it.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsTypeListDataSo extends BaseWithDataSo<ArrayList<ProductTypeVo>> {

    private static final long serialVersionUID = 1L;
}
