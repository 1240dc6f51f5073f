/*
 * Answers permission checks by looking up fixed right ids in a map of the user's rights, built on
 * first use and then cached. Each hasRight method passes one id to isInRightsMap, which compares
 * it as a string key.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.corp.o.vo.RightVo;

import java.util.HashMap;

public class UserVoWithRights extends UserVoWithAccountType {

	private static final long serialVersionUID = 1L;

	private HashMap<String, RightVo> rightsMap;

	/**
	 * 是否有查看报表权限
	 */
	public boolean hasRightReportRead() {
		return isInRightsMap(18);
	}

	/**
	 * 是否有查看单品促销、赠品、返利权限
	 */
	public boolean hasRightSalesPromotionRead() {
		return isInRightsMap(28);
	}

	/**
	 * 是否有查看通知权限
	 */
	public boolean hasRightNoticeRead() {
		return isInRightsMap(16);
	}

	/**
	 * 是否有查看商品资料权限
	 */
	public boolean hasRightProductRead() {
		return isInRightsMap(11);
	}

	/**
	 * 是否有查看我的订单权限
	 */
	public boolean hasRightOrderRead() {
		return isInRightsMap(1);
	}

	/**
	 * 是否有查看顾客权限
	 */
	public boolean hasRightCustomerRead() {
		return isInRightsMap(14);
	}

	/**
	 * 是否有查看动态权限
	 */
	public boolean hasRightFeedRead() {
		return isInRightsMap(45);
	}
	
	/**
	 * 是否有回复动态权限
	 */
	public boolean hasRightFeedREPLY() {
		return isInRightsMap(46);
	}
	
	/**
	 * 是否有删除动态权限
	 */
	public boolean hasRightFeedDelete() {
		return isInRightsMap(47);
	}
	/**
	 * 判断当前用户是否有代客下单权限
	 */
	public boolean hasRightHelpOrder() {
		return isInRightsMap(5);
	}

	/**
	 * The id is turned into its string form to match the map keys, e.g. 18 becomes "18"; any
	 * exception is logged and reported as no right.
	 */
	private boolean isInRightsMap(Integer rightKey) {
		boolean result = false;
		try {
			result = this.getRightsMap().containsKey(rightKey.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public HashMap<String, RightVo> getRightsMap() {
		if (this.rightsMap == null) {
			this.rightsMap = this.buildRightsMap();
		}
		return this.rightsMap;
	}

	/**
	 * Keys are each right's id as a string, and a later right with the same id replaces an earlier
	 * one. If iterating getRights throws, e.g. on a null list, the rights added so far are
	 * returned and getRightsMap caches them for good.
	 */
	private HashMap<String, RightVo> buildRightsMap() {
		HashMap<String, RightVo> result = new HashMap<String, RightVo>();
		try {
			for (RightVo rightVo : this.getRights()) {
				result.put(rightVo.getId().toString(), rightVo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
