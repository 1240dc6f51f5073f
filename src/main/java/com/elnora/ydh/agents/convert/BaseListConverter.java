/*
 * Extends BaseConverter with convertToList, which converts elements in order; a null input gives
 * an empty list and null results are dropped.
 */
package com.elnora.ydh.agents.convert;

import java.util.ArrayList;
import java.util.List;

public  abstract class BaseListConverter<S/*source*/, T /*target*/> extends BaseConverter<S, T> {

	public ArrayList<T> convertToList( List<S> listS) {
		ArrayList<T> list = new ArrayList<T>();
		if (null != listS) {
			T t;
			for (S s : listS) {
				t = this.convert(s);
				if(null!=t){
					list.add(t);
				}
			}
		}
		return list;
	}
}
