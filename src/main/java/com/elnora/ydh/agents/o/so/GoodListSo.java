/*
 * List response whose items are Product entries, nested as the data of GoodListDataSo. Unknown
 * JSON properties are ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.so.product.Product;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodListSo extends BaseWithListSo<Product> {

	private static final long serialVersionUID = 1L;
}
