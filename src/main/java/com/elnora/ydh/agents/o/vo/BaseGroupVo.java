/*
 * Abstract base for grouped data objects whose concrete subclasses must supply their children as a
 * raw, unchecked ArrayList.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.BaseDataObject;

import java.util.ArrayList;

public abstract class BaseGroupVo extends BaseDataObject {

	private static final long serialVersionUID = 1L;

	public abstract ArrayList getChildList();
	
}
