/*
 * Read-only company profile for the corp app. Saving is disabled and the click handlers for area,
 * address, zipcode, phone and fax are empty, so these fields only display. initViews builds the
 * screen in order: container, title bar, a basic-info block with an industry category row, then
 * the contacts block. Every getter reads from the UserVo model, and the contact person fields map
 * to the company linkman values. toUpdateView lets the parent refresh, then fills the industry
 * category and contacts on the UI thread.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CompanyInfoActivityWithCore;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.UserVo;

public class CorpCompanyInfoActivity extends CompanyInfoActivityWithCore {
	/**
	 * Protected, so subclasses can reach the basic-info block title.
	 */
	protected View vCompanyBlockTitle;
	private TextView tvBusinessTypeName;

	@Override
	protected boolean isSaveEnable() {
		return false;
	}

	@Override
	protected void toUpdateViewCustomerTypeName() {
	}

	@Override
	protected void initViewFinance() {
	}

	@Override
	protected void initViewSign() {
	}

	@Override
	protected void initViewContacts() {
		super.initViewContacts();
		// Adds the contact detail rows after the parent's contacts setup; their values come from
		// the company linkman getters below.
		initViewContactsFields();
	}

	@Override
	protected String getContactsBlockTitle() {
		return "对外联系人";
	}

	@Override
	protected CharSequence getContactsName() {
		return getUserVo().getCompanyLinkman();
	}

	@Override
	protected CharSequence getQQ() {
		return getUserVo().getCompanyLinkmanQq();
	}

	@Override
	protected CharSequence getMobile() {
		return getUserVo().getCompanyLinkmanMobile();
	}

	@Override
	protected CharSequence getPosition() {
		return getUserVo().getCompanyLinkmanPosition();
	}

	@Override
	protected CharSequence getEmail() {
		return getUserVo().getCompanyLinkmanMail();
	}

	@Override
	protected void initViewCompany() {
		// Builds the basic-info block in its own row order, with the industry category row placed
		// after the name.
		vCompanyBlockTitle = addBlockTitle("基本信息");

		initViewName();
		initViewIndustryCategory();
		initViewAddressArea();
		initViewAddress();
		initViewZipcode();
		initViewPhone();
		initViewFax();
	}

	@Override
	protected void onClickAddressArea(View view) {

	}

	@Override
	protected void onClickAddress(View v) {

	}

	@Override
	protected void onClickZipcode(View v) {
	}

	@Override
	protected void onClickPhone(View v) {
	}

	@Override
	protected void onClickFax(View v) {
	}

	@Override
	public String getFax() {
		return getUserVo().getCompanyFax();
	}

	@Override
	public String getPhone() {
		return getUserVo().getCompanyPhone();
	}

	@Override
	public String getZipcode() {
		return getUserVo().getCompanyZipcode();
	}

	@Override
	public String getAddress() {
		return getUserVo().getCompanyAddress();
	}

	@Override
	public String getAddressArea(CommonManager commonManager) {
		// The commonManager argument is ignored; the area text comes straight from the user model.
		return getUserVo().getCompanyArea();
	}

	private void initViewIndustryCategory() {
		// The returned value view is kept so toUpdateViewIndustryCategory can set its text later.
		tvBusinessTypeName = (TextView) addFieldViewForValueView(new FieldVo(
				"行业类别"), null);
	}

	@Override
	public void toUpdateView() {
		super.toUpdateView();
		toUpdateViewIndustryCategory();
		toUpdateViewContacts();
	}
	private void toUpdateViewIndustryCategory() {
		// The text is set through runOnUiThreadSafety so the view is only touched on the UI
		// thread.
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				ViewUtils.setText(tvBusinessTypeName, getBusinessTypeName());
			}
		});
	}
	protected CharSequence getBusinessTypeName() {
		return getUserVo().getCompanyBusinessTypeName();
	}

	
	@Override
	public void initViews() {
		debug("initViews");
		// container is assigned before any block is built, because the builders below rely on it.
		this.container = (LinearLayout) findViewByIdExist(R.id.container);
		initViewTitleBar();
		initViewCompany();
		initViewContacts();
	}

	@Override
	public String getName() {
		return getUserVo().getCompanyName();
	}

	public UserVo getUserVo() {
		// Casts the generic model, so every getter here fails with ClassCastException if the model
		// is not a UserVo.
		return (UserVo) getModel();
	}
}
