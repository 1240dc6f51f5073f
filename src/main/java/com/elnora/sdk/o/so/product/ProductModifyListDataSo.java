package com.elnora.sdk.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

import java.util.ArrayList;

//指定修改时间之后的商品列表的响应实体类
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductModifyListDataSo extends BaseWithDataSo<ArrayList<ProductSo>> {

}
