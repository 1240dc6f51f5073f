/*
 * Pairs a product's detail values with its property definitions to build the rows of a product
 * details layout. goodsPropertyVo supplies up to ten custom property names and goodsDetailVo the
 * values in the same slots. The two are joined slot by slot into an ordered map.
 * getCommodityDetailDetailsLayoutItemVos then emits the weight, barcode, custom field and
 * description rows in that order. The public fields are read directly, so they must be assigned
 * before the row getters run.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Product details and commodity attribute Vo
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GoodsDetailAndGoodsPropertyVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	public Context context;
	
	public GoodsDetailVo goodsDetailVo;
	
	public GoodsPropertyVo goodsPropertyVo;

	/**
	 * Get the attributes in the product list in the form of field names
	 * @return
	 */
	public List<CommodityDetailDetailsLayoutItemVo> getCommodityDetailDetailsLayoutItemVos(){
		// goodsDetailVo is read directly for the barcode and description, so it must be non-null
		// before this is called. Only the custom field step guards against null.
		List<CommodityDetailDetailsLayoutItemVo> commodityDetailDetailsLayoutItemVos = new ArrayList<CommodityDetailDetailsLayoutItemVo>();

		// weight
		CommodityDetailDetailsLayoutItemVo commodityDetailDetailsLayoutItemVoWeight = GoodsDetailVoUtils.getCommodityDetailDetailsLayoutItemVoWeight(goodsDetailVo);
		// The weight row is optional and is added only when the helper returns one.
		if(commodityDetailDetailsLayoutItemVoWeight != null){
			commodityDetailDetailsLayoutItemVos.add(commodityDetailDetailsLayoutItemVoWeight);
		}
		
		// Bar code
		String barcode = goodsDetailVo.getBarcode();
		// The barcode row is skipped when the barcode is null, empty or whitespace only.
		if(StringUtils.hasText(barcode)){
			CommodityDetailDetailsLayoutItemVo commodityDetailDetailsLayoutItemVoBarcode = goodsDetailVo.getCommodityDetailDetailsLayoutItemVoBarcode();
			commodityDetailDetailsLayoutItemVos.add(commodityDetailDetailsLayoutItemVoBarcode);
		}
		
		// Custom Properties
		List<CommodityDetailDetailsLayoutItemVo> commodityDetailDetailsLayoutItemVosCustomFields = getCommodityDetailDetailsLayoutItemVosCustomFields();
		// Custom rows keep the slot order of the map, from property 1 to property 10.
		commodityDetailDetailsLayoutItemVos.addAll(commodityDetailDetailsLayoutItemVosCustomFields);
		
		// Commodity introduction
		CommodityDetailDetailsLayoutItemVo commodityDetailDetailsLayoutItemVoDescription = goodsDetailVo.getCommodityDetailDetailsLayoutItemVoDescription();
		// The description row is always added last, even when the description is null.
		commodityDetailDetailsLayoutItemVos.add(commodityDetailDetailsLayoutItemVoDescription);
		
		return commodityDetailDetailsLayoutItemVos;
	}
	
	/**
	 * Get items based on custom attribute fields
	 * @return
	 */
	private List<CommodityDetailDetailsLayoutItemVo> getCommodityDetailDetailsLayoutItemVosCustomFields(){
		List<CommodityDetailDetailsLayoutItemVo> commodityDetailDetailsLayoutItemVos = new ArrayList<CommodityDetailDetailsLayoutItemVo>();

		// The map is empty when either source object is null, so the loop below then adds no rows.
		LinkedHashMap<String, String> mapCustomFields = this.getMapCustomFields();

		Set<Map.Entry<String, String>> entrySet = mapCustomFields.entrySet();
		
		// LinkedHashMap iteration follows insertion order, so the rows stay in slot order.
		for (Map.Entry<String, String> entry : entrySet) {
			
			CommodityDetailDetailsLayoutItemVo item = new CommodityDetailDetailsLayoutItemVo();
			
			item.setKey(entry.getKey());
			item.setValue(entry.getValue());
			
			commodityDetailDetailsLayoutItemVos.add(item);
		}
		
		return commodityDetailDetailsLayoutItemVos;
	}
	
	/**
	 * Get custom attributes of commodity attributes
	 * @return
	 */
	public LinkedHashMap<String,String> getMapCustomFields(){
		
		LinkedHashMap<String,String> linkedHashMap = new LinkedHashMap<String, String>();
		
		if(this.goodsPropertyVo == null){
			return linkedHashMap;
		}
		
		if(this.goodsDetailVo == null){
			return linkedHashMap;
		}
		
		// A slot is kept only when its property name has text. Property1 "Color" with value "Red"
		// and a blank property2 give {Color=Red}. If two slots share a name, the later value
		// replaces the earlier one, but the key keeps its first position.
		addCustomField(linkedHashMap,goodsPropertyVo.getProperty1(),goodsDetailVo.getProperty1());
		addCustomField(linkedHashMap,goodsPropertyVo.getProperty2(),goodsDetailVo.getProperty2());
		addCustomField(linkedHashMap,goodsPropertyVo.getProperty3(),goodsDetailVo.getProperty3());
		addCustomField(linkedHashMap,goodsPropertyVo.getProperty4(),goodsDetailVo.getProperty4());
		addCustomField(linkedHashMap,goodsPropertyVo.getProperty5(),goodsDetailVo.getProperty5());
		addCustomField(linkedHashMap,goodsPropertyVo.getProperty6(),goodsDetailVo.getProperty6());
		addCustomField(linkedHashMap,goodsPropertyVo.getProperty7(),goodsDetailVo.getProperty7());
		addCustomField(linkedHashMap,goodsPropertyVo.getProperty8(),goodsDetailVo.getProperty8());
		addCustomField(linkedHashMap,goodsPropertyVo.getProperty9(),goodsDetailVo.getProperty9());
		addCustomField(linkedHashMap,goodsPropertyVo.getProperty10(),goodsDetailVo.getProperty10());
		
		return linkedHashMap;
	}

	/**
	 * Add custom attribute
	 * @param linkedHashMap
	 * @param property
	 * @param value
	 */
	private static void addCustomField(LinkedHashMap<String,String> linkedHashMap,String property,String value){
		// Only the name is checked, so a named slot with a null or empty value still produces an
		// entry.
		if(StringUtils.hasText(property)){
			linkedHashMap.put(property, value);
		}
	}
}
