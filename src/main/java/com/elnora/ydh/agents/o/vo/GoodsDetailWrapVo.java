/*
 * Wraps the list of product variants returned for one product detail and answers questions across
 * them. It can find the spec keys and values that exist, the variant that matches a chosen spec,
 * id or barcode, and whether the product is collected. Lookups tolerate a null list by iterating
 * an empty one. The collection flag is read as true when any item has it and is written to every
 * item.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoodsDetailWrapVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	private ArrayList<GoodsDetailVo> listGoodsDetailVo;

	public ArrayList<GoodsDetailVo> getListGoodsDetailVo() {
		return listGoodsDetailVo;
	}

	public void setListGoodsDetailVo(ArrayList<GoodsDetailVo> listGoodsDetailVo) {
		this.listGoodsDetailVo = listGoodsDetailVo;
	}
	
	public GoodsDetailVo getGoodsDetailVoFirst() {
		// Never returns null: with no variants, an empty GoodsDetailProductAdapterVo is returned
		// as a placeholder.
		return hasGoods()?listGoodsDetailVo.get(0):new GoodsDetailProductAdapterVo();
	}

	/**
	 * Decides from the first variant alone, and is true only when that variant's first spec name
	 * has text.
	 */
	public boolean hasMuchSpecification() {
		boolean flag = false;
		if(hasGoods()){
			int size = listGoodsDetailVo.size();
			if(size>=1){
				GoodsDetailVo goodsDetailVo = listGoodsDetailVo.get(0);
				String mulspec1Name = goodsDetailVo.getMulspec1Name();
				flag = StringUtils.hasText(mulspec1Name);
			}
		}
		return flag;
	}
	
	private boolean hasGoods() {
		return !CollectionUtils.isEmpty(listGoodsDetailVo);
	}

	/**
	 * Merges every variant's spec map into a map from each key to its distinct values, with keys
	 * and values in first-seen order. For example, variants {color=red,size=S} and
	 * {color=red,size=M} give {color=[red], size=[S, M]}. A new map is built on each call.
	 */
	public LinkedHashMap<String, LinkedHashSet<String>> getMapSpecification() {
		LinkedHashMap<String, LinkedHashSet<String>> mapSpecification = new LinkedHashMap<String, LinkedHashSet<String>>();
		for(GoodsDetailVo goodsDetailVo : getListGoodsDetailVoNotNull()){
			LinkedHashMap<String, String> mapSpecificationKeyValue = goodsDetailVo.getMapSpecificationKeyValue();
			addIntoMapSpecification(mapSpecification,mapSpecificationKeyValue);
		}
		LogUtils.debug("mapSpecification.size="+mapSpecification.size());
		return mapSpecification;
	}

	private void addIntoMapSpecification(
			LinkedHashMap<String, LinkedHashSet<String>> mapSpecification,
			LinkedHashMap<String, String> mapSpecificationKeyValue) {
		Set<Map.Entry<String, String>> entrySet = mapSpecificationKeyValue.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			String key = entry.getKey();
			LinkedHashSet<String> setValue = mapSpecification.get(key);
			// A missing or empty set is replaced with a fresh one, so the add below always has a
			// target.
			if(CollectionUtils.isEmpty(setValue)){
				setValue = new LinkedHashSet<String>();
				mapSpecification.put(key, setValue);
			}
			setValue.add(entry.getValue());
		}
	}

	private ArrayList<GoodsDetailVo> getListGoodsDetailVoNotNull() {
		return listGoodsDetailVo==null? new ArrayList<GoodsDetailVo>():listGoodsDetailVo;
	}

	/**
	 * Returns 0 when the first variant has no spec name, even if other variants carry spec maps.
	 */
	public int getSpecificationKeyCount() {
		return hasMuchSpecification()?getMapSpecification().size():0;
	}

	/**
	 * Returns the first variant in list order whose spec matches, or null when none do or the list
	 * is null.
	 */
	public GoodsDetailVo getGoodsDetailVoBySpecification(HashMap<String, String> mapSpecificationKeyValue) {
		for(GoodsDetailVo goodsDetailVo : getListGoodsDetailVoNotNull()){
			if(goodsDetailVo.isMatchBySpecification(mapSpecificationKeyValue)){
				return goodsDetailVo;
			}
		}
		return null;
	}

	public GoodsDetailVo getGoodsDetailVoById(Long goodsId) {
		if(goodsId!=null) {
			for(GoodsDetailVo goodsDetailVo : getListGoodsDetailVoNotNull()){
				if(goodsDetailVo.isMatchByGoodsId(goodsId)){
					return goodsDetailVo;
				}
			}
		}
		return null;
	}
	public GoodsDetailVo getGoodsDetailVoByBarCode(String barcode) {
		if(barcode!=null){
			for(GoodsDetailVo goodsDetailVo : getListGoodsDetailVoNotNull()){
				if(goodsDetailVo.isMatchByBarcode(barcode)){
					return goodsDetailVo;
				}
			}
		}
		return null;
	}

	/**
	 * True as soon as any variant is marked collected, and false for a null or empty list.
	 */
	public boolean isProductCollection() {
		boolean flag = false;
		if(!CollectionUtils.isEmpty(listGoodsDetailVo)){
			for(GoodsDetailVo goodsDetailVo : listGoodsDetailVo){
				if(goodsDetailVo.isProductCollection()){
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	public void setProductCollection(boolean isProductCollection) {
		if(!CollectionUtils.isEmpty(listGoodsDetailVo)){
			for(GoodsDetailVo goodsDetailVo : listGoodsDetailVo){
				goodsDetailVo.setIsProductCollection(isProductCollection);
			}
		}
	}

}
