/*
 * Enterprise order detail screen. start passes only the order number. toHere also passes an
 * optional CorpOrderDetailVo and records the order number as the app's current handled order.
 * getOrderNum prefers the number inside the cached detail object. It falls back to the parent's
 * value when that object is missing, its number is blank, or reading it throws.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Context;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.OrderDetailActivityWithUpdated;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;

import java.io.Serializable;
import java.util.HashMap;

import org.springframework.util.StringUtils;

/***
 * 企业的，订单详情。
 *
 */
public class CorpOrderDetailActivity extends OrderDetailActivityWithUpdated{
	
	public static void start(Context ctx, String orderNum) {
		HashMap<String, Serializable> hashMap = new HashMap<String, Serializable>();
		// Only the order number is passed; nothing goes under CORP_ORDER_DETAIL_VO, and unlike
		// toHere the current handled order is not recorded.
		hashMap.put("orderNum", orderNum);
		IntentUtils.startActivityFromContext(ctx, CorpOrderDetailActivity.class, hashMap);
	}

	public static void toHere(Activity activity, String orderNum){
		toHere(activity, orderNum, null);
	}
	
	public static void toHere(Activity activity, String orderNum, CorpOrderDetailVo corpOrderDetailVo){
		// Keys and values are paired by position, order number first and then the detail object,
		// which is null when the two-argument overload is used.
		IntentUtils.jumpTo(activity, CorpOrderDetailActivity.class, new String[]{"orderNum", CORP_ORDER_DETAIL_VO}, new Serializable[]{orderNum, corpOrderDetailVo});
		// 设置当前所处理的订单号
		AppHelper.getAppContext(activity).setCurrentHandleOrderNum(orderNum);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_order_detail_activity; // 企业的订单
	}

	// 获取订单信息
	public CorpOrderDetailVo getCorpOrderDetailVo(){
		return (CorpOrderDetailVo)getCache(CORP_ORDER_DETAIL_VO);
	}
	
	public static final String CORP_ORDER_DETAIL_VO = "corpOrderDetailVo";
	
	// 获取订单号
	@Override
	public String getOrderNum(){
		try {
			CorpOrderDetailVo corpOrderDetailVo = getCorpOrderDetailVo();
			if (corpOrderDetailVo != null) {
				String orderNum = corpOrderDetailVo.getOrderNum();
				// hasText rejects null, empty and whitespace-only text, so a number of " " falls
				// through to the parent's value.
				if (StringUtils.hasText(orderNum)) {
					return orderNum;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.getOrderNum();
	}
}
