/*
 * Response holder whose data is a ProductCollectionSo from the SDK package; unknown JSON fields
 * are skipped on read.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.sdk.o.so.product.ProductCollectionSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCollectionDataSo extends BaseWithDataSo<ProductCollectionSo> {
    private static final long serialVersionUID = 1L;
}
