/*
 * Supplies the corporate customer's data to the inherited company-info screen. The customer object
 * arrives as an intent extra and is kept in the cache under CORP_CUSTOMER_VO, and each field
 * getter reads one property from it. Saving is switched off.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.CompanyInfoActivityWithCore;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

public class CorpCustomerDetailActivityWithCore extends CompanyInfoActivityWithCore {
	public static final String CORP_CUSTOMER_VO = "CorpCustomerVo";
	
	@Override
	public void initExtras() {
		super.initExtras();
		// Caches the extra under this key after the parent's own extras, so getCustomerVo() can
		// read it later; the sender must use the same key.
		setExtrasCache(CORP_CUSTOMER_VO);
	}

	protected CorpCustomerVo getCustomerVo() {
		return (CorpCustomerVo) getCache(CORP_CUSTOMER_VO);
	}

	@Override
	public String getCustomerTypeName() {
		return getCustomerVo().getCustomerTypeName();
	}

	@Override
	public String getName() {
		return getCustomerVo().getName();
	}

	@Override
	public String getAddressArea(CommonManager commonManager) {
		return getCustomerVo().getArea();
	}

	@Override
	public String getAddress() {
		return getCustomerVo().getAddress();
	}
	@Override
	protected boolean isSaveEnable() {		
		return false;
	}

	@Override
	public String getZipcode() {
		return getCustomerVo().getZipcode();
	}

	@Override
	public String getPhone() {
		return getCustomerVo().getPhone();
	}

	@Override
	public String getFax() {
		return getCustomerVo().getFax();
	}

	@Override
	public String getInvoice() {
		return getCustomerVo().getInvoice();
	}

	@Override
	public String getBank() {
		return getCustomerVo().getBank();
	}

	@Override
	public String getBankAccount() {
		return getCustomerVo().getBankAccount();
	}

	@Override
	public String getTaxNum() {
		return getCustomerVo().getTaxNum();
	}

	@Override
	public String getBankName() {
		return getCustomerVo().getBankName();
	}

	@Override
	public CharSequence getBeginSignDesc() {
		return getCustomerVo().getBeginSignDesc();
	}

	@Override
	public CharSequence getEndSignDesc() {
		return getCustomerVo().getEndSignDesc();
	}
}
