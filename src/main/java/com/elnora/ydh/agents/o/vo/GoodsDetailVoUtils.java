/*
 * Builds the optional weight row for a product detail layout from the app-wide server setting. It
 * returns null when the setting is absent or weight display is switched off.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.core.IServerSetting;
import com.elnora.ydh.agents.core.IServerSettingUtils;
import com.elnora.ydh.agents.manager.AppManager;

public class GoodsDetailVoUtils {
	public static CommodityDetailDetailsLayoutItemVo getCommodityDetailDetailsLayoutItemVoWeight(GoodsDetailVo goodsDetailVo){
		CommodityDetailDetailsLayoutItemVo layoutItemVoWeight = null;
		IServerSetting serverSetting = AppManager.getInstance(AppContext.context).getServerSetting();
		if (serverSetting != null && IServerSettingUtils.isUseProductWeight(serverSetting)) {
			layoutItemVoWeight = new CommodityDetailDetailsLayoutItemVo();
			layoutItemVoWeight.setKey("商品重量");
			// The weight goes through NumberUtils.toIntString, and the configured unit name is
			// appended directly with no separator.
			layoutItemVoWeight.setValue((NumberUtils.toIntString(goodsDetailVo.getWeight())) + serverSetting.getWeightUnitName());
		}
		return layoutItemVoWeight;
	}
    
}
