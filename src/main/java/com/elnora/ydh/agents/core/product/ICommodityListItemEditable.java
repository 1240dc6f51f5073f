/*
 * Extends the list row with a product's editable purchase state: a chosen count with min and max
 * bounds, subtotal and order-price figures, prices worked out against invoice information, and an
 * attached gift. setCount is the only mutator, and the count checks and price values are the
 * readings that go with that count.
 */
package com.elnora.ydh.agents.core.product;

import android.content.Context;

import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;

public interface ICommodityListItemEditable extends ICommodityListItem {

	/**
	 * Counts are doubles, so fractional quantities can be held, while the min and max bounds are
	 * read back as integer strings.
	 */
	double getSubtotalPrice();

	double getCount();

	/**
	 * 获得商品最小购买数量的字符串表示
	 **/
	String getMinQuantityIntString();

	String getMaxQuantityIntString();

	boolean isCountLessThanMaxQuantity();

	boolean isCountLessThanMinQuantity();


	/**
	 * 礼品总数量
	 */
	double getGiftTotalCount();

	void setCount(double count);

	/**
	 * 获得商品价格字符串(不带商品数量信息)
	 *
	 * @param context
	 *            上下文对象
	 * @return 商品价格字符串
	 */
	CharSequence getOrderPriceDesc(Context context);


	/**
	 * 获得商品的订单价格
	 */
	double getOrderPriceSum();

	/**
	 * 传入相应的发票信息得到相应的总价
	 */
	CharSequence getOrderPriceDescWithInvoiceInfo(Context mContext, InvoiceInfoVo invoiceInfo);

	/**
	 * 传入相应的发票信息得到相应的单价格
	 */
	CharSequence getPriceDescWithInvoiceInfo(Context mContext, InvoiceInfoVo invoiceInfo);

	/**
	 * 商品是否以订单价为最终价格
	 */
	boolean isOrderPriceIsFinalPrice(Context context);

	/**
	 * 获得商品名称
	 *
	 * @return 商品名称字符串
	 */
	String getName();

	/**
	 * 获得商品的计量单位名称
	 *
	 * @return 商品计量单位名称
	 */
	CharSequence getProductUnitName();

	/**
	 * 实际购买价格
	 */
	double getActualPurchasePrice();

	/**
	 * 获取礼品信息
	 */
	GiftSo getGift();

	/**
	 * 是否有礼品
	 */
	boolean hasGift();
}
