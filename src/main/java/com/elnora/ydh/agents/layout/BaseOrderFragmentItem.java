/*
 * Renders one row of an order list. initViews finds the header, order number, amount, time, status
 * and label views and stores them in the ViewHolder, and bindViews fills them from item. A month
 * header is shown on the first row and whenever item's creation month differs from preItem's, so
 * the caller must set position, preItem and item before building. Goods orders get the green label
 * and background and all other orders the red ones. The label text marks special, ordinary or
 * return orders.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.order.Order;

import java.util.Date;

public class BaseOrderFragmentItem extends BaseItemLayout2 {

	public BaseOrderFragmentItem(Context context) {
		super(context);
	}

	/**
	 * Only the value 0 is tested; any other position makes bindViews compare against preItem.
	 */
	public int position;

	/**
	 * The previous row's order, used only to decide whether this row starts a new month.
	 */
	public Order preItem;

	public Order item;

	protected void initViews() {
		super.initViews();

		viewHolder.llHeader = (LinearLayout) convertView.findViewById(R.id.llHeader);
		viewHolder.tvTitleTime = (TextView) convertView.findViewById(R.id.tvTitleTime);
		viewHolder.tvOrderNum = (TextView) convertView.findViewById(R.id.tvOrderNum);
		viewHolder.tvMoneyLabel = (TextView) convertView.findViewById(R.id.tvMoneyLabel);
		viewHolder.tvMoneyDesc = (TextView) convertView.findViewById(R.id.tvMoneyDesc);
		viewHolder.tvCreateTimeDesc = (TextView) convertView.findViewById(R.id.tvCreateTimeDesc);
		viewHolder.tvDispalyStatus = (TextView) convertView.findViewById(R.id.tvDispalyStatus);
		viewHolder.tvLabel = (TextView) convertView.findViewById(R.id.tvLabel);
		viewHolder.ivLabel = (ImageView) convertView.findViewById(R.id.ivLabel);
		viewHolder.llOrderItem = (LinearLayout) convertView.findViewById(R.id.llOrderItem);

	}

	@Override
	public void bindViews() {
		super.bindViews();

		boolean sameMonth = false;
		// The first row always shows the header, even though it has no previous order to compare
		// with.
		if (position == 0) {
			sameMonth = false;
		} else {
			// A null preItem makes isInSameMonth catch the exception and return false, so the
			// header is shown rather than the row failing.
			sameMonth = isInSameMonth(item, preItem);
		}

		boolean isShowTime = !(sameMonth);

		ViewUtils.showView(viewHolder.llHeader, isShowTime);

		// For example, when two neighbouring orders were created in the same month, the second row
		// hides its header and the year-month text is not set.
		if (isShowTime) {
			ViewUtils.setText(viewHolder.tvTitleTime, item.getTimeYearMonthDesc());
		}

		ViewUtils.setText(viewHolder.tvMoneyLabel, getMoneyLabel(item));

		ViewUtils.setText(viewHolder.tvOrderNum, item.getOrderNum());
		ViewUtils.setText(viewHolder.tvMoneyDesc, item.getActualMoneyDesc(context));
		ViewUtils.setText(viewHolder.tvCreateTimeDesc, item.getCreateTimeDesc());
		ViewUtils.setText(viewHolder.tvDispalyStatus, item.getDispalyStatus());
		ViewUtils.setText(viewHolder.tvLabel, getLabelText(item));

		// This single flag decides both the label image and the row background, so colour and
		// label always agree.
		boolean isGoodOrder = item.isOrderGoods();

		viewHolder.ivLabel.setImageResource(getLabelImageResource(isGoodOrder));
		viewHolder.llOrderItem.setBackgroundResource(getOrderItemBackgroundResource(isGoodOrder));

	}

	/**
	 * Any exception, such as a null order or a null creation time, counts as different months, and
	 * the caller then shows the header.
	 */
	private static boolean isInSameMonth(Order item1, Order item2) {
		boolean result;
		try {
			Date createTime1 = item1.getCreateTime();
			Date createTime2 = item2.getCreateTime();
			result = DateUtils.isSameMonth(createTime1.getTime(), createTime2.getTime());
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public static int getOrderItemBackgroundResource(boolean isGoodOrder) {
		return isGoodOrder ? R.drawable.bg_green_order : R.drawable.bg_red_order;
	}

	/**
	 * Goods orders flagged as discounted get "特", other goods orders get "订", and every other
	 * order gets "退", including sales returns and orders of unknown type.
	 */
	public static CharSequence getLabelText(Order item) {

		CharSequence labelText;

		boolean isOrderGoods = item.isOrderGoods();

		if (isOrderGoods) {

			boolean discountOrder = item.isDiscountOrder();
			if (discountOrder) {
				labelText = "特";
			} else {
				labelText = "订";
			}
		} else {
			labelText = "退";
		}
		return labelText;
	}

	public static int getLabelImageResource(boolean isGoodOrder) {
		return isGoodOrder ? R.drawable.ic_green_label : R.drawable.ic_red_label;

	}

	/**
	 * A null item, or a type that is neither goods nor return, yields a null label.
	 */
	public static CharSequence getMoneyLabel(Order item) {
		CharSequence label = null;

		if (item != null) {
			if (item.isOrderGoods()) {
				label = "订单金额";
			} else if (item.isSalesReturn()) {
				label = "退单金额";
			}
		}
		return label;
	}

}
