/*
 * empty model base that City, District and EnterAppRecord extend.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;

public class BasePo extends BaseModel {
	private static final long serialVersionUID = 1L;
}
