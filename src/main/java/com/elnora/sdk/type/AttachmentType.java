/*
 * Numbers four attachment kinds from 1 to 4: product, order, notice and payment receipt.
 */
package com.elnora.sdk.type;

public class AttachmentType {

	public static final int COMMODITY_ACCESSORY=1;//商品附件
	public static final int ORDER_ACCESSORY=2;//订单附件
	public static final int NOTICE_ACCESSORY=3;//公告附件
	public static final int PAYMENTRECORDS=4;//收款单 
}
