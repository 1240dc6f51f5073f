/*
 * Holds the invoice choice for an order and turns it into display text. The type is 1 for a normal
 * invoice and 2 for an added-value tax invoice, and any other value or null means none. Every type
 * check and the tax point go through getInvoiceType. Title, bank and account fall back to the
 * user's values when their own field has no text, and the content falls back to a default label.
 * Each Desc method fills a string resource template, using an empty string when the getter fails
 * or returns null.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.holder.IInvoiceInfo;

public class InvoiceInfoVo extends BaseVo implements IInvoiceInfo{
	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_INVOICE_CONTENT = "商品明细";
	
	/**
	 * 不开，普通 ，增值税
	 */
	private Integer invoiceType;

	/**
	 * 发票内容
	 */
	private String invoiceContent;
	
	private String invoice;
	/**
	 * 需要发票，纳税识别号
	 */
	private String taxNum;
	private String bank ;
	private String bankAccount ;

	private UserVo userVo;
	
	protected InvoiceInfoVo() {
		
	}

	/**
	 * Starts with no invoice type and the user's name as the title. userVo must not be null,
	 * because its name is read here and the later fallbacks read it too.
	 */
	public static InvoiceInfoVo getInstance(UserVo userVo) {
		InvoiceInfoVo invoiceInfoVo = new InvoiceInfoVo();
		invoiceInfoVo.setInvoiceType(null);
		invoiceInfoVo.setInvoice(userVo.getName());
		invoiceInfoVo.setInvoiceContent(DEFAULT_INVOICE_CONTENT);
		invoiceInfoVo.setUserVo(userVo);
		return invoiceInfoVo;
	}
	
	
	public double getTaxPoint() {
		// Turns the user's percent rate into a fraction: type 1 uses the normal rate, type 2 the
		// added-value rate, and any other type gives 0.0. A rate of 6 gives 0.06.
		return isNormal() ? getUserVo().getTaxrate() / 100.0
				: isAddedTax() ? getUserVo().getAddValueTaxrate() / 100.0 : 0.0;
	}


	public UserVo getUserVo() {
		return userVo;
	}


	public void setUserVo(UserVo userVo) {
		this.userVo = userVo;
	}

	public boolean isAddValueInvoice() {
		return getUserVo().isAddValueInvoice();
	}

	protected boolean isTaxation() {
		return getUserVo().isTaxation();
	}

	public String getBank() {
		// When this object's own value has no text, the user's bank is returned instead.
		return !StringUtils.hasText(bank)?(getUserVo().getBank()):bank;
	}


	public void setBank(String bank) {
		this.bank = bank;
	}


	public String getBankAccount() {
		return !StringUtils.hasText(bankAccount)?(getUserVo().getBankAccount()):bankAccount;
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


	public String getInvoice() {
		return !StringUtils.hasText(invoice)?getUserVo().getName():invoice;
	}


	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	
	public String getInvoiceContent() {
		return !StringUtils.hasText(invoiceContent)?DEFAULT_INVOICE_CONTENT:invoiceContent;
	}


	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}

	public Integer getInvoiceType() {
		return invoiceType;
	}

	@Override
	public boolean isNoNeed() {
		// True for a null type and for any value other than 1 or 2.
		return !isNormal() && !isAddedTax();
	}
	
	@Override
	public boolean isNormal() {
		Integer invoiceTypeT = getInvoiceType();
		return ((invoiceTypeT != null ) && (1 == invoiceTypeT));
	}
	
	@Override
	public boolean isAddedTax() {
		Integer invoiceTypeT = getInvoiceType();
		return ((invoiceTypeT != null ) && (2 == invoiceTypeT));
	}
	
	public void setInvoiceType(Integer invoiceType) {
		this.invoiceType = invoiceType;
	}

	@Override
	public CharSequence getInvoiceTypeDesc(Context context) {
		CharSequence invoiceTypeDesc = null;
		
		if(isNormal()){
			invoiceTypeDesc = getNormalDesc(context);
		}else if(isAddedTax()){
			invoiceTypeDesc = getAddTaxDesc(context);
		}
		return context.getResources().getString(R.string.tpl_invoice_type,invoiceTypeDesc);
	}

	@Override
	public CharSequence getInvoiceDesc(Context context) {
		String invoice = "";
		// The catch covers a null userVo reached through the title fallback, in which case the
		// template gets an empty string.
		try {
			invoice = getInvoice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(invoice == null){invoice="";}
		return context.getResources().getString(R.string.tpl_invoice,invoice);
	}

	@Override
	public CharSequence getInvoiceContentDesc(Context context) {
		String invoiceContent = "";
		try {
			invoiceContent = getInvoiceContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(invoiceContent == null){invoiceContent="";}
		return context.getResources().getString(R.string.tpl_invoice_content,invoiceContent);
	}

	@Override
	public CharSequence getTaxNumDesc(Context context) {
		String taxNum = "";
		try {
			taxNum = getTaxNum();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(taxNum == null){taxNum="";}
		return context.getResources().getString(R.string.tpl_tax_num,taxNum);
	}

	@Override
	public CharSequence getBankNameDesc(Context context) {
		String bankName = "";
		try {
			bankName = getBank();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(bankName == null){bankName="";}
		return context.getResources().getString(R.string.tpl_bank_name,bankName);
	}

	@Override
	public CharSequence getBankAccountDesc(Context context) {
		String bankAccount = "";
		try {
			bankAccount =  getBankAccount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(bankAccount == null){bankAccount="";}
		return context.getResources().getString(R.string.tpl_bank_account,bankAccount);
	}


	public CharSequence getNormalDesc(Context context) {
		CharSequence invoiceTypeDesc;
		// With taxation on, the rate from getTaxation is passed through NumberUtils.toIntString
		// into the template; otherwise a fixed label is used. Subclasses change both the taxation
		// test and the rate source.
		if(isTaxation()){
			invoiceTypeDesc = context.getResources().getString(R.string.tpl_invoice_normal,NumberUtils.toIntString(getTaxation()));
		}else{
			invoiceTypeDesc = "普通发票";
		}
		return invoiceTypeDesc;
	}

	protected double getTaxation() {
		return userVo.getTaxrate();
	}


	public CharSequence getAddTaxDesc(Context context) {
		CharSequence invoiceTypeDesc;
		if(isTaxation()){
			invoiceTypeDesc = context.getResources().getString(R.string.tpl_invoice_add_tax,NumberUtils.toIntString(getAddValueTaxation()));
		}else{
			invoiceTypeDesc = "增值税发票";
		}
		return invoiceTypeDesc;
	}

	protected double getAddValueTaxation() {
		return userVo.getAddValueTaxrate();
	}

	/**
	 * True only for a null type. A type such as 0 or 3 is not counted here, though isNoNeed treats
	 * it as no invoice.
	 */
	public boolean getIsNotInvoice(){
		return getInvoiceType() == null;
	}
}
