/*
 * An ImageVo built from a single image path, adding nothing else.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.image.ImageVo;

public class IrImageItemVo extends ImageVo {
	private static final long serialVersionUID = 1L;
	
	public IrImageItemVo(String itemImgPath200) {
		super(itemImgPath200);
	}
	
}
