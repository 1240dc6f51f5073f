/*
 * Holds a list of account entries, marks one of them as default, and tracks which one is selected.
 * The selection falls back to the default entry the first time it is read.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class AccountInfoVo extends BaseVo {

	private static final long serialVersionUID = 1L;
	private ArrayList<AccountInfoItemVo> accountInfoList;
	private AccountInfoItemVo selectedAccountInfo;// 选中的accountInfo

	/**
	 * The fallback is cached, so after the first call a later setDefaultAccountInfo does not
	 * change the selection; only setSelectedAccountInfo replaces it.
	 */
	public AccountInfoItemVo getSelectedAccountInfo() {
		if (selectedAccountInfo == null) {
			selectedAccountInfo = getDefaultAccountInfo();
		}
		return selectedAccountInfo;
	}

	public void setSelectedAccountInfo(AccountInfoItemVo selectedAccountInfo) {
		this.selectedAccountInfo = selectedAccountInfo;
	}

	public ArrayList getItemList() {
		return accountInfoList;
	}

	public void setAccountInfoList(ArrayList<AccountInfoItemVo> accountInfoList) {
		this.accountInfoList = accountInfoList;
	}

	/**
	 * 作用: 功能描述: 设置默认账户信息
	 * 
	 * @param model
	 */
	public void setDefaultAccountInfo(AccountInfoItemVo model) {
		// Every default flag is cleared, and each entry whose id equals the model's id is set.
		// Afterwards only matching entries are defaults, or none are if no id matches. A null or
		// empty list is left untouched.
		if (!CollectionUtils.isEmpty(accountInfoList)) {
			for (AccountInfoItemVo modelI : accountInfoList) {
				if (modelI.isDefault()) {
					modelI.setDefaultFlag(0);
				}

				if (modelI.getId().equals(model.getId())) {
					modelI.setDefaultFlag(1);
				}
			}
		}
	}

	/**
	 * 作用: 功能描述: 获取默认的账户信息
	 * 
	 * @return
	 */
	public AccountInfoItemVo getDefaultAccountInfo() {
		// Returns the first flagged entry, otherwise the first entry. For example, flags [0,0]
		// give the first item, flags [0,1] give the second, and a null or empty list gives null.
		if (!CollectionUtils.isEmpty(accountInfoList)) {
			for (AccountInfoItemVo model : accountInfoList) {
				if (model.isDefault()) {
					return model;
				}
			}

			return accountInfoList.get(0);// 默认第1个
		}

		return null;
	}
}
