/*
 * Describes an invoice choice for display: three predicates pick the invoice kind, and six getters
 * supply texts localized with a Context. InvoiceInfoViewHolder checks the predicates in the order
 * no-need, normal, added-tax and reads only the getters that kind shows.
 */
package com.elnora.ydh.agents.holder;

import android.content.Context;

public interface IInvoiceInfo {
	public boolean isNoNeed() ;
	public boolean isNormal() ;
	public boolean isAddedTax() ;
	

	public CharSequence getInvoiceTypeDesc(Context context) ;
	public CharSequence getInvoiceDesc(Context context) ;
	public CharSequence getInvoiceContentDesc(Context context) ;
	
	public CharSequence getBankNameDesc(Context context) ;
	public CharSequence getBankAccountDesc(Context context) ;
	public CharSequence getTaxNumDesc(Context context) ;
}
