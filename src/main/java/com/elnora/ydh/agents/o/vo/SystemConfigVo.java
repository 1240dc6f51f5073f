/*
 * Layers null-safe readers over the inherited settings object. Each returns a fixed default when
 * getSettings is null: false, 0, an empty array, an empty map or null. Every getter is marked
 * @JsonIgnore, so Jackson treats these derived values as no JSON property, and unknown JSON fields
 * are ignored when reading. Several settings arrive as Integer or Boolean flags. A flag is true
 * only if it is non-null and, for Integers, greater than 0.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.ShareSettingSo;
import com.elnora.ydh.agents.o.so.company.CompanySo;

import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemConfigVo extends SystemConfigVo1 {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 是否启用库存
	 */
	@JsonIgnore
	public boolean isUseInventory() {
		return isSettingsExist() ? getSettings().isUseInventory() : false;
	}
	
	/**
	 * 为代理商展示库存类型。是否显示库存及库存的具体数值
	 */
	@JsonIgnore
	public int getInventoryAgentShowType() {
		// Passes the raw setting through CompanySo.getInventoryAgentShowType for mapping, and
		// returns 0 without settings.
		return isSettingsExist() ? CompanySo.getInventoryAgentShowType(getSettings().getInventoryAgentShowType()) : 0;
	}

	/**
	 * 出库审核 第一步是否包含“配货单生成”
	 */
	@JsonIgnore
	public boolean hasOutboundShipmentProcess() {
		return isSettingsExist() == false ? false : getSettings().hasOutboundShipmentProcess();
	}
	
	private boolean isSettingsExist() {
		return getSettings() != null;
	}
	
	/**
	 * 订单状态码 去掉了Abolish 作废
	 */
	@JsonIgnore
	public int[] getProcessListWithOutAbolish() {
		// Drops every entry equal to -1. Without settings it returns a new empty array rather than
		// null, so callers can loop directly.
		return isSettingsExist() == false ? new int[]{} : CollectionUtils.copyIntArrayExcludeValue(getSettings().getProcessList(), -1);
	}

	/**
	 * 退货单状态码 去掉了Abolish 作废
	 */
	@JsonIgnore
	public int[] getReturnProcessListWithOutAbolish() {
		return isSettingsExist() == false ? new int[]{} : CollectionUtils.copyIntArrayExcludeValue(getSettings().getReturn_processList(), -1);
	}
	
	/**
	 * 订单状态的Map
	 */
	@JsonIgnore
	public HashMap<Integer, String> getStatusMap() {
		// Without settings it returns a new empty map on each call, so callers need no null check.
		return isSettingsExist() == false ? new HashMap<Integer, String>() : getSettings().getStatus_Map();
	}

	/**
	 * 退货单状态的Map
	 */
	@JsonIgnore
	public HashMap<Integer, String> getReturnStatusMap() {
		return isSettingsExist() == false ? new HashMap<Integer, String>() : getSettings().getReturn_status_Map();
	}

	@JsonIgnore
	public ShareSettingSo getShareSetting() {
		// Like the other getters, this falls back (to null) when settings are absent.
		ShareSettingSo result = isSettingsExist() ? getSettings().getShareSetting() : null;
		return result;
	}

	@JsonIgnore
	public boolean isUseMinQuantity() {
		boolean result = false;
		SettingsVo settingsVo = getSettings();
		if (settingsVo != null) {
			// A positive value means enabled. For example, 1 gives true, while 0, a negative value
			// or null gives false.
			Integer temp = settingsVo.getIsUseMinQuantity();
			if (temp != null) {
				result = temp > 0;
			}
		}
		return result;
	}
	
	@JsonIgnore
	public boolean isUseMaxQuantity() {
		boolean result = false;
		SettingsVo settingsVo = getSettings();
		if (settingsVo != null) {
			Integer temp = settingsVo.getIsUseMaxQuantity();
			if (temp != null) {
				result = temp > 0;
			}
		}
		return result;
	}
	
	@JsonIgnore
	public boolean hasShareRight() {
		boolean result = false;
		SettingsVo settingsVo = getSettings();
		if (settingsVo != null) {
			// A null Boolean counts as no share right.
			Boolean temp = settingsVo.isHasShareRight();
			if (temp != null) {
				result = temp;
			}
		}
		return result;
	}
	
	@JsonIgnore
	public boolean isEnabledInvoice() {
		boolean result = false;
		SettingsVo settingsVo = getSettings();
		if (settingsVo != null) {
			Integer temp = settingsVo.getIsEnabledInvoice();
			// Same rule as the quantity flags: only a non-null value above 0 enables invoices.
			if (temp != null && temp > 0) {
				result = true;
			}
		}
		return result;
	}
	
	@JsonIgnore
	public boolean isNecessaryDeliveryDate() {
		boolean result = false;
		SettingsVo settingsVo = getSettings();
		if (settingsVo != null) {
			Integer temp = settingsVo.getIsNecessaryDeliveryDate();
			if (temp != null && temp > 0) {
				result = true;
			}
		}
		return result;		
	}
}
