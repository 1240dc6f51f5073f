/*
 * Extends the user data object with null-tolerant reads of the user's company fields and with
 * province, city and district objects for the address. Company getters go through the overridden
 * getCompany, which substitutes an empty CompanyVo for a missing company, and most wrap the nested
 * read in a catch that logs and returns null, false or 0. The region id getters prefer the id of
 * an attached region object over the inherited id. The CommonManager overloads look a region up by
 * that id, store it in the field, and feed the name getters and getAddressArea.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.ObjectUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.so.company.CompanyVo;
import com.elnora.ydh.agents.o.so.user.UserSo;

/**
 * 用户基本信息与公司基本信息的显示对象，对UserSo的补充
 */
public class UserVoWithCompany extends UserSo {

	private static final long serialVersionUID = 1L;

	/**
	 * These region fields are either set directly or filled in by the CommonManager overloads, and
	 * once set they also decide what the overridden id getters return.
	 */
	private City city;

	private District district;

	private Province province;

	/**
	 * getCompany never returns null, so this catch only meets a missing business type or a failure
	 * inside its getter; that case logs the trace and yields null.
	 */
	public CharSequence getCompanyBusinessTypeName() {
		String result = null;
		try {
			result = this.getCompany().getBusinessType().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public CharSequence getCompanyTaxNum() {
		String result = null;
		try {
			result = this.getCompany().getTaxNum();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public CharSequence getCompanyInvoice() {
		String result = null;
		try {
			result = this.getCompany().getInvoice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public CharSequence getCompanyLinkmanMail() {
		String result = null;
		try {
			result = this.getCompany().getLinkmanMail();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public CharSequence getCompanyLinkmanQq() {
		String result = null;
		try {
			result = this.getCompany().getLinkmanQq();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public CharSequence getCompanyLinkmanMobile() {
		String result = null;
		try {
			result = this.getCompany().getLinkmanMobile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public CharSequence getCompanyLinkmanPosition() {
		String result = null;
		try {
			result = this.getCompany().getLinkmanPosition();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public CharSequence getCompanyLinkman() {
		String result = null;
		try {
			result = this.getCompany().getLinkman();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getCompanyFax() {
		String result = null;
		try {
			result = this.getCompany().getFax();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getCompanyPhone() {
		String result = null;
		try {
			result = this.getCompany().getPhone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getCompanyZipcode() {
		String result = null;
		try {
			result = this.getCompany().getZipcode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getCompanyAddress() {
		String result = null;
		try {
			result = this.getCompany().getAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getCompanyArea() {
		String result = null;
		try {
			result = this.getCompany().getArea();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getCompanyName() {
		String result = null;
		try {
			result = this.getCompany().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * With no province attached, getProvince() is null, the call throws, the trace is printed and
	 * the inherited id is returned; an attached province takes precedence, e.g. attached 44 with
	 * inherited 11 gives 44, and an attached province with a null id gives null without fallback.
	 */
	@Override
	public Long getProvinceId() {
		Long result = null;
		try {
			result = this.getProvince().getProvinceId();
		} catch (Exception e) {
			e.printStackTrace();
			result = super.getProvinceId();
		}
		return result;
	}

	/**
	 * Same precedence as getProvinceId, using the city object and the inherited city id;
	 * getDistrictId below does the same for districts.
	 */
	@Override
	public Long getCityId() {
		Long result = null;
		try {
			result = this.getCity().getCityId();
		} catch (Exception e) {
			e.printStackTrace();
			result = super.getCityId();
		}
		return result;
	}

	@Override
	public Long getDistrictId() {
		Long result = null;
		try {
			result = this.getDistrict().getDistrictId();
		} catch (Exception e) {
			e.printStackTrace();
			result = super.getDistrictId();
		}
		return result;
	}

	public Province getProvince() {
		return province;
	}

	public void setProvince(Province province) {
		this.province = province;
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	/**
	 * Both array elements are built before the priority pick, so commonManager.getProvince runs on
	 * every call even when the field is already set. Its id comes from getProvinceId, so from the
	 * attached province if one exists. The pick is written back to the field; a null commonManager
	 * throws first, leaving the field unchanged and returning null.
	 */
	public Province getProvince(CommonManager commonManager) {
		Province result = null;
		try {
			this.province = ObjectUtils.getObjectByPriority(new Province[] { this.province,
					commonManager.getProvince(getProvinceId()) });
			result = this.province;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Each part may be null, and string concatenation turns a null part into the text null, e.g.
	 * names "A", null and "C" give "AnullC"; each call also refreshes the cached region fields.
	 */
	public String getAddressArea(CommonManager commonManager) {
		return this.getProvinceName(commonManager)
				+ this.getCityName(commonManager)
				+ this.getDistrictName(commonManager);
	}

	public String getProvinceName(CommonManager commonManager) {
		String result = null;
		try {
			result = this.getProvince(commonManager).getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public City getCity(CommonManager commonManager) {
		City result = null;
		try {
			this.city = ObjectUtils.getObjectByPriority(new City[] { this.city,
					commonManager.getCity(getCityId()) });
			result = this.city;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getCityName(CommonManager commonManager) {
		String result = null;
		try {
			result = this.getCity(commonManager).getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public District getDistrict(CommonManager commonManager) {
		District result = null;
		try {
			this.district = ObjectUtils.getObjectByPriority(new District[] { this.district,
					commonManager.getDistrict(getDistrictId()) });
			result = this.district;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getDistrictName(CommonManager commonManager) {
		String result = null;
		try {
			result = this.getDistrict(commonManager).getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public CharSequence getBeginSignDesc() {
		return AppHelper.getDateFormatString(getBeginSign());
	}

	public CharSequence getEndSignDesc() {
		return AppHelper.getDateFormatString(getEndSign());
	}

	/**
	 * 是否开具增值税发票
	 */
	public boolean isAddValueInvoice() {
		boolean result = false;
		try {
			// The Integer flag is unboxed for the comparison, so a null flag throws, is caught and
			// gives false; only 1 gives true, while 0 or 2 give false.
			Integer status = getCompany().getIsAddValueInvoice();
			result = 1 == status;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * These three have no catch and read the flag straight from the CompanyVo, which for a missing
	 * company is a fresh empty one.
	 */
	public boolean isUseInventory() {
		return getCompany().isUseInventory();
	}

	public boolean isInventoryShowYesOrNo() {
		return getCompany().isInventoryShowYesOrNo();
	}

	public boolean isInventoryShowCount() {
		return getCompany().isInventoryShowCount();
	}

	@Override
	public CompanyVo getCompany() {
		// The empty CompanyVo is created anew on each call and not stored, so changes made to it
		// are lost; this default is what lets the delegating getters call into the company without
		// a null check.
		CompanyVo result = super.getCompany();
		if (result == null) {
			result = new CompanyVo();
		}
		return result;

	}

	/**
	 * Same rule as isAddValueInvoice: only a discount flag of 1 returns true.
	 */
	public boolean isUseDisCount() {
		boolean result = false;
		try {
			Integer status = getCompany().getIsUseDisCount();
			result = 1 == status;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Deprecated
	@JsonIgnore
	public boolean isUseProductImage() {
		CompanyVo company = this.getCompany();
		return company != null ? company.isUseProductImage() : false;
	}

	public boolean isTaxation() {
		boolean result = false;
		try {
			Integer status = getCompany().getTaxation();
			result = 1 == status;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Any exception during the read is logged and the rate falls back to 0.
	 */
	public double getTaxrate() {
		double result = 0;
		try {
			result = getCompany().getTaxrate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public double getAddValueTaxrate() {
		double result = 0;
		try {
			result = getCompany().getAddValueTaxrate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getCustomerTypeName() {
		String result = null;
		try {
			// The customer type is not defaulted like the company, so a missing type is caught and
			// yields null.
			result = getCustomerType().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Unlike the flag readers above there is no catch, so an exception from the company read
	 * reaches the caller.
	 */
	public boolean isOrderFreight() {
		return getCompany().getIsOrderFreight() == 1;
	}
}
