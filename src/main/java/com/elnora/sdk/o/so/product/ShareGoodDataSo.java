/*
 * Response type whose payload is a ShareGoodSo; Jackson ignores unknown JSON properties.
 */
package com.elnora.sdk.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

//分享商品内容
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareGoodDataSo extends BaseWithDataSo<ShareGoodSo> {
    private static final long serialVersionUID = 1L;
}
