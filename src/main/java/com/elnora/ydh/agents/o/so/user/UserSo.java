/*
 * The logged-in user as returned by the server: login name, display and real names, account type,
 * contact channels, region ids with a free-text address, bank and invoice details, the signing
 * period, the owning company, the customer type and the list of rights. Every field is a nullable
 * object type, so any of them may be absent in the JSON and stay null. The getters return the
 * stored objects themselves; a caller that edits the rights list therefore changes this user.
 */
package com.elnora.ydh.agents.o.so.user;

import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.o.so.company.CompanyVo;
import com.elnora.ydh.agents.o.so.customer.CustomerTypeSo;
import com.elnora.ydh.corp.o.vo.RightVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Date;

//当前登录的用户
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	/**
	 * Server id of the user, separate from userName, which is the name typed at login.
	 */
	private Long id;
	//登录名
	private String userName;
	//客户名称
	private String name;
	/**
	 * realName is a separate field from name, which holds the customer name.
	 */
	private String realName;
	//1企业，2代理商
	private Integer acountType;
	private String mobile;
	private String phone;
	private String email;
	private String qq;
	private String position;
	private String fax;
	private String zipcode;
	/**
	 * Region is given by three separate ids, province, city and district, with address as free
	 * text alongside them.
	 */
	private Long provinceId;
	private Long cityId;
	private Long districtId;
	private String address;
	/**
	 * The same three bank fields as SalesReturnVo: bankName, bank and bankAccount.
	 */
	private String bankName;
	private String bank;
	private String bankAccount;
	/**
	 * The invoice title and taxNum are plain strings and are not checked here.
	 */
	private String invoice;
	private String taxNum;
	//签约开始
	private Date beginSign;
	//签约结束
	private Date endSign;
	private CompanyVo company;
	private CustomerTypeSo customerType;
	//权限
	private ArrayList<RightVo> rights;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public Integer getAcountType() {
		return acountType;
	}

	public void setAcountType(Integer acountType) {
		this.acountType = acountType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public Long getDistrictId() {
		return districtId;
	}

	public void setDistrictId(Long districtId) {
		this.districtId = districtId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public String getTaxNum() {
		return taxNum;
	}

	public void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}

	public Date getBeginSign() {
		return beginSign;
	}

	public void setBeginSign(Date beginSign) {
		this.beginSign = beginSign;
	}

	public Date getEndSign() {
		return endSign;
	}

	public void setEndSign(Date endSign) {
		this.endSign = endSign;
	}

	public CompanyVo getCompany() {
		return company;
	}

	public void setCompany(CompanyVo company) {
		this.company = company;
	}

	public CustomerTypeSo getCustomerType() {
		return customerType;
	}

	public void setCustomerType(CustomerTypeSo customerType) {
		this.customerType = customerType;
	}

	public ArrayList<RightVo> getRights() {
		return rights;
	}

	public void setRights(ArrayList<RightVo> rights) {
		this.rights = rights;
	}
}
