package com.elnora.sdk.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

import java.util.ArrayList;

//商品收藏列表的内容响应实体类
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCollectionModifyListDataSo extends BaseWithDataSo<ArrayList<ProductCollectionSo>> {

}
