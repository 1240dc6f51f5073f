/*
 * Holds one customer's company, billing, contact, login, price-level and contract data as read
 * from JSON, with plain getters and setters and no logic. Unknown JSON properties are ignored
 * through the class annotation, so extra server fields do not break binding. The class carries a
 * serialVersionUID, so renaming or retyping fields can break reading copies serialized earlier.
 */
package com.elnora.ydh.corp.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.corp.o.vo.CorpCustomerTypeVo;

import java.util.Date;

/**
 * 供应商的一个客户（零售商），客户列表的一项。Fields missing from the JSON stay null, except
 * customerStatus, which stays 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpCustomerSo extends BaseSo
{

	private static final long serialVersionUID = 1L;
	/**
	 * 客户 id
	 */
	private Long id;
	/**
	 * 公司名称
	 */
	private String name;
	/**
	 * 公司编码
	 */
	private String code;
	/**
	 * 所在地区，整段文字
	 */
	private String area;
	/**
	 * Address, postcode, phone and fax are kept as given; nothing here checks their format.
	 */
	private String address;
	private String zipcode;
	private String phone;
	private String fax;
	/**
	 * 发票抬头
	 */
	private String invoice;
	/**
	 * Banking and tax fields are plain strings with no format or length checks.
	 */
	private String bank;
	private String bankName;
	private String bankAccount;
	private String taxNum;
	/**
	 * 联系人
	 */
	private String realName;
	/**
	 * Each contact detail stays null when the JSON omits it.
	 */
	private String position;
	private String mobile;
	private String email;
	private String qq;
	/**
	 * 客户的登录账号
	 */
	private String userName;
	/**
	 * 客户类型（价格等级）
	 */
	private CorpCustomerTypeVo customerType;
	/**
	 * 客户状态：-1 未开通，0 已开通，1 禁用
	 */
	private int customerStatus;
	/**
	 * 签约开始日期
	 */
	private Date beginSign;
	/**
	 * 签约结束日期
	 */
	private Date endSign;

	/**
	 * Boxed, so a customer without an id returns null rather than 0.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getTaxNum() {
		return taxNum;
	}

	public void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The price level is a nested object that is null when the JSON has none, so a caller reading
	 * its name must check for null first.
	 */
	public CorpCustomerTypeVo getCustomerType() {
		return customerType;
	}

	public void setCustomerType(CorpCustomerTypeVo customerType) {
		this.customerType = customerType;
	}

	/**
	 * Returns the raw code, which callers compare with -1, 0 and 1 themselves; an absent value
	 * reads as 0, that is 已开通.
	 */
	public int getCustomerStatus() {
		return customerStatus;
	}

	public void setCustomerStatus(int customerStatus) {
		this.customerStatus = customerStatus;
	}

	/**
	 * Either date may be null, and nothing here checks that beginSign comes before endSign.
	 */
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

}
