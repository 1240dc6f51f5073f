/*
 * Presents an existing order's invoice details through the InvoiceInfoVo interface. Every
 * overridden getter reads the wrapped order detail instead of the fields, so the inherited type
 * checks and description methods reflect the order.
 */
package com.elnora.ydh.agents.o.vo;

public class InvoiceInfoVoWrapOrderDetailVo extends InvoiceInfoVo {
	private static final long serialVersionUID = 1L;
	private OrderDetailVo orderDetailVo;
	
	protected InvoiceInfoVoWrapOrderDetailVo() {
		
	}

	/**
	 * The order detail must be set before any getter runs, since each override dereferences it.
	 */
	public static InvoiceInfoVoWrapOrderDetailVo getInstance(OrderDetailVo orderDetailVo) {
		InvoiceInfoVoWrapOrderDetailVo invoiceInfoVo = new InvoiceInfoVoWrapOrderDetailVo();
		invoiceInfoVo.setInvoiceType(1);
		invoiceInfoVo.setInvoice("公司");
		invoiceInfoVo.setInvoiceContent(DEFAULT_INVOICE_CONTENT);
		invoiceInfoVo.setOrderDetailVo(orderDetailVo);
		return invoiceInfoVo;
	}
	 
	public void setOrderDetailVo(OrderDetailVo orderDetailVo) {
		this.orderDetailVo = orderDetailVo;
	}

	

	@Override
	public String getInvoice() {
		return orderDetailVo.getInvoce();
	}

	@Override
	public String getInvoiceContent() {
		return orderDetailVo.getInvoiceContent();
	}

	@Override
	protected boolean isTaxation() {
		// Taxation counts as on whenever the order has any invoice type, so the rate is always
		// shown in the type description.
		return getInvoiceType() != null ;
	}

	@Override
	protected double getTaxation() {
		return orderDetailVo.getTaxation();
	}

	@Override
	protected double getAddValueTaxation() {
		return orderDetailVo.getTaxation();
	}

	@Override
	public String getTaxNum() {
		return orderDetailVo.getTaxNum();
	}

	@Override
	public Integer getInvoiceType() {
		return orderDetailVo.getInvoiceType();
	}

	@Override
	public String getBank() {
		return orderDetailVo.getBankName();
	}

	@Override
	public String getBankAccount() {
		return orderDetailVo.getBankAccount();
	}

	
	@Override
	public boolean isNoNeed() {
		return super.isNoNeed();
	}
	
	@Override
	public boolean isNormal() {
		// super.isNormal calls the overridden getInvoiceType, so the result comes from the order.
		return super.isNormal();
	}
	
	@Override
	public boolean isAddedTax() {
		return super.isAddedTax();
	}
}
