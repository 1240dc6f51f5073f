/*
 * Product type that ignores unknown JSON fields and reports its numeric promote flag as a boolean.
 */
package com.elnora.ydh.agents.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithMergeGoods extends Product {

	private static final long serialVersionUID = 1L;

	/**
	 * Any positive flag counts as promoted, so 1 and 2 both return true, while 0 or a negative
	 * value returns false.
	 */
	public boolean isPromoteBoolean() {
		return getIsPromote() > 0;
	}

}
