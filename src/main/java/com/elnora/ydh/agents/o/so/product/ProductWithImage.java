/*
 * Builds an image gallery value for a product. The main image URL comes first, then each album
 * image in album order, and AppHelper turns every path into a full URL.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.IrImageItemVo;
import com.elnora.ydh.agents.o.vo.IrImageVo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithImage extends ProductWithEditable {
	private static final long serialVersionUID = 1L;

	@JsonIgnore
	public IrImageVo getIrImageVo(Context context) {
		IrImageVo result = new IrImageVo();
		result.setItemList(getImageItemVoList(context));
		return result;
	}

	@JsonIgnore
	private ArrayList<IrImageItemVo> getImageItemVoList(Context context) {
		ArrayList<IrImageItemVo> imageItemVoAlbum = getImageItemVoAlbum(context);
		imageItemVoAlbum.add(0, new IrImageItemVo(getImgUrl(context)));
		return imageItemVoAlbum;
	}

	private String getImgUrl(Context context) {
		return AppHelper.getImageUrl(context, getImgUrl());
	}

	@JsonIgnore
	private ArrayList<IrImageItemVo> getImageItemVoAlbum(Context context) {
		ArrayList<IrImageItemVo> arrayList = new ArrayList<IrImageItemVo>();
		for (String item : getAlbumNotNull()) {
			arrayList.add(new IrImageItemVo(AppHelper.getImageUrl(context, item)));
		}
		return arrayList;
	}

	private ArrayList<String> getAlbumNotNull() {
		return CollectionUtils.toArrayList(getAlbum());
	}
}
