/*
 * Deprecated order detail screen that draws the order's goods as an inline list of rows in place
 * of the parent's list. Setup inflates a list container into commodityContainer and hides
 * rlCommodityList. Each toUpdateView call then clears that container and adds one row per order
 * detail, with a divider between rows. getItemView inflates a row, stores its views in a
 * ViewHolder tag, and fills either the normal or the photo-mode layout depending on isPhotoMode().
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.product.ICommodityListItem;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.util.CordUtils;

import java.util.ArrayList;

/**
 * 需要添加商品详情列表的界面基类
 */
@Deprecated
public class OrderDetailFragmentWithCommodityList extends OrderDetailFragmentWithRemarkImprove {

	@Override
	public void initViews() {
		super.initViews();
		initViewCommodityList();
	}

	/**
	 * Parent view that receives the inflated list, found by id in the layout.
	 */
	private LinearLayout commodityContainer;
	/**
	 * Holds the rows and dividers; it is cleared and refilled on every update.
	 */
	private LinearLayout commodityListContainer;

	@Override
	protected void initViewCommodityList() {
		super.initViewCommodityList();
		commodityContainer = (LinearLayout) findViewByIdExist(R.id.commodityContainer);
		commodityListContainer = (LinearLayout) inflate(R.layout.order_detail_commodity_list_layout);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int gap = getResources().getDimensionPixelSize(R.dimen.gap);
		// Margins equal R.dimen.gap on the left, top and right, with none at the bottom.
		layoutParams.setMargins(gap, gap, gap, 0);
		commodityContainer.addView(commodityListContainer, layoutParams);
		// Hides the parent's list view, leaving this container as the visible goods list.
		rlCommodityList.setVisibility(View.GONE);
	}

	@Override
	public void toUpdateView(final Object data) {
		super.toUpdateView(data);
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// Clearing first keeps repeated updates from stacking old rows below new ones.
				commodityListContainer.removeAllViews();
				
				// The data must be an OrderDetailVo; any other type fails the cast.
				OrderDetailVo orderDetailVo = (OrderDetailVo) data;
				ArrayList<OrderDetail> details = orderDetailVo.getDetails();
				int size = details.size();
				for (int i = 0; i < size; i++) {
					OrderDetail orderDetail = details.get(i);
					// Dividers go only between rows: three details give row, divider, row,
					// divider, row, five child views in all, and an empty list leaves the
					// container empty.
					if (i > 0) {
						commodityListContainer.addView(getHorizontalDriver());
					}
					commodityListContainer.addView(getItemView(i, orderDetail));

				}
			}
		});
	}

	/**
	 * Builds a new row from commodity_list_item on each call and binds the given item into it;
	 * position is not read.
	 */
	protected View getItemView(int position, ICommodityListItem dataItem) {
		View rowView = null;
		ViewHolder item = null;
		if (rowView == null) {
			item = new ViewHolder();
			rowView = inflate(R.layout.commodity_list_item);
			item.itemContainer = rowView.findViewById(R.id.itemContainer);
			item.tvName = (TextView) rowView.findViewById(R.id.tvName);
			item.tvCode = (TextView) rowView.findViewById(R.id.tvCode);
			item.tvPrice = (TextView) rowView.findViewById(R.id.tvPrice);
			item.tvCount = (TextView) rowView.findViewById(R.id.tvCount);
			item.ivState = (ImageView) rowView.findViewById(R.id.ivState);

			item.itemContainerInPhotoMode = rowView.findViewById(R.id.itemContainerInPhotoMode);
			item.tvNameInPhotoMode = (TextView) rowView.findViewById(R.id.tvNameInPhotoMode);
			item.tvCodeInPhotoMode = (TextView) rowView.findViewById(R.id.tvCodeInPhotoMode);
			item.tvPriceInPhotoMode = (TextView) rowView.findViewById(R.id.tvPriceInPhotoMode);
			item.tvCountInPhotoMode = (TextView) rowView.findViewById(R.id.tvCountInPhotoMode);
			item.ivStateInPhotoMode = (ImageView) rowView.findViewById(R.id.ivStateInPhotoMode);
			item.image = (ImageView) rowView.findViewById(R.id.image);

			rowView.setTag(item);
		} else {
			item = (ViewHolder) rowView.getTag();
		}
		// Both layouts are hidden first so that exactly one is visible after the branch below.
		item.itemContainer.setVisibility(View.GONE);
		item.itemContainerInPhotoMode.setVisibility(View.GONE);

		if (!isPhotoMode()) {
			item.itemContainer.setVisibility(View.VISIBLE);
			CordUtils.bindPromotionStrategyByResId(item.ivState, dataItem.getPromotionStrategyResId());
			ViewUtils.setText(item.tvName, dataItem.getNameDesc(getActivity()));
			ViewUtils.setText(item.tvCode, dataItem.getProductCode());
			ViewUtils.setText(item.tvPrice, dataItem.getActualPurchasePriceDesc(getActivity()));
			ViewUtils.setText(item.tvCount, dataItem.getCountUnitNameDesc());
		} else {
			item.itemContainerInPhotoMode.setVisibility(View.VISIBLE);
			// Photo mode uses the photo promotion icon and the name with spec instead of the name
			// description.
			CordUtils.bindPromotionStrategyByResId(item.ivStateInPhotoMode, dataItem.getPromotionStrategyResIdWithPhoto());
			ViewUtils.setText(item.tvNameInPhotoMode, dataItem.getNameSpec(getActivity()));
			ViewUtils.setText(item.tvCodeInPhotoMode, dataItem.getProductCode());
			ViewUtils.setText(item.tvPriceInPhotoMode, dataItem.getActualPurchasePriceDesc(getActivity()));
			ViewUtils.setText(item.tvCountInPhotoMode, dataItem.getCountUnitNameDesc());
		}

		return rowView;
	}

	/**
	 * Two parallel sets of views, one per display mode, kept as the row's tag.
	 */
	class ViewHolder {
		public View itemContainer;
		public TextView tvName;
		public TextView tvCode;
		public TextView tvPrice;
		public TextView tvCount;
		public ImageView ivState;

		// 图片模式
		public View itemContainerInPhotoMode;
		public TextView tvNameInPhotoMode;
		public TextView tvCodeInPhotoMode;
		public TextView tvPriceInPhotoMode;
		public TextView tvCountInPhotoMode;
		public ImageView ivStateInPhotoMode;

		public ImageView image;

	}

}
