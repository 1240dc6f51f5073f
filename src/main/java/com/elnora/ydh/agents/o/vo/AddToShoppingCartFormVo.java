/*
 * Add-to-cart form that checks the quantity and resolves the chosen specification values to
 * concrete goods. Each GoodsDetailVo in goodsDetailWrapVo carries its own specification key-value
 * map. A variant is chosen when every one of its values appears in the selected list for that key.
 * validate needs context, goodsDetailWrapVo and mapSpecificationsSelected set, and requires at
 * least one chosen id.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

public class AddToShoppingCartFormVo extends BaseVo {

	static Logger logger = LoggerFactory.getLogger("YDH");

	public Context context;
	public boolean isMultipleEnable;// 是否支持多规格
	public double count;// 数量
	public HashMap<String, ArrayList<String>> mapSpecificationsSelected;// 选中的多规格
	public GoodsDetailWrapVo goodsDetailWrapVo;// 子商品关联

	public void validate() {
		// The quantity must lie in (0, 100000000]. The upper-limit message comes from a string
		// resource, so context must be set.
		if (count <= 0) {
			throw new RuntimeException("数量必须大于0");
		} else if (this.count > 100000000) {
			throw new RuntimeException(context.getString(R.string.lc3));
		}

		ArrayList<Long> goodsIds = getGoodsIdsSelected();
		if (CollectionUtils.isEmpty(goodsIds)) {
			throw new RuntimeException("此规格商品不存在");
		}
	}

	/**
	 * 获取选中的商品ID
	 */
	public ArrayList<Long> getGoodsIdsSelected() {
		logger.debug("获取选中的商品ID - getGoodsIdsSelected()");
		ArrayList<Long> goodsIdCodes = new ArrayList<Long>();
		ArrayList<GoodsDetailVo> goodsDetailList = getGoodsDetailVosSelected();
		if (!CollectionUtils.isEmpty(goodsDetailList)) {
			for (GoodsDetailVo vo : goodsDetailList) {
				Long id = vo.getId();
				// Variants with a null id are skipped, so matching variants can still yield an
				// empty id list and fail validation.
				if (id != null) {
					goodsIdCodes.add(id);
				}

			}
		}
		logger.debug("结果 - {}", goodsIdCodes);
		return goodsIdCodes;
	}

	/**
	 * 获取选中的商品
	 */
	public ArrayList<GoodsDetailVo> getGoodsDetailVosSelected() {
		logger.debug("获取选中的商品 - getGoodsDetailVosSelected()");

		ArrayList<GoodsDetailVo> goodsDetailList = new ArrayList<GoodsDetailVo>();

		ArrayList<GoodsDetailVo> listGoodsDetailVo = goodsDetailWrapVo.getListGoodsDetailVo();

		// The wrap list's order is kept, and more than one variant can match when several values
		// per key are selected.
		for (GoodsDetailVo vo : listGoodsDetailVo) {
			LinkedHashMap<String, String> mapSpecificationKeyValue = vo.getMapSpecificationKeyValue();
			if (isInMultipleSelected(mapSpecificationKeyValue, mapSpecificationsSelected)) {
				goodsDetailList.add(vo);
			}

		}

		return goodsDetailList;
	}

	private boolean isInMultipleSelected(LinkedHashMap<String, String> mapSpecificationKeyValue, HashMap<String, ArrayList<String>> multipleSelected) {
		logger.debug("是否选中该商品 - isInMultipleSelected({}, {})", mapSpecificationKeyValue, multipleSelected);
		// The flag starts true, so a variant with an empty specification map matches any
		// selection.
		boolean flag = true;
		Set<Map.Entry<String, String>> entrySet = mapSpecificationKeyValue.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			String key = entry.getKey();
			String value = entry.getValue();

			ArrayList<String> list = multipleSelected.get(key);

			// Example: selection {color: [red], size: [M, L]} accepts {color: red, size: M}. It
			// rejects {color: red, size: S} at the size key, and the check stops at the first
			// miss.
			if (!CollectionUtils.contains(list.iterator(), value)) {
				flag = false;
				break;
			}
		}

		logger.debug("结果 - {}", flag);
		return flag;
	}
}
