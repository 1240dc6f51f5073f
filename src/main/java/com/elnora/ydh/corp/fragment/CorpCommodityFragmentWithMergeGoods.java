/*
 * Replaces the corporate list row with a merged-goods row that shows only a name, a minimum market
 * price and an optional image. getViewItem sends every row to the static builder. The builder
 * inflates corp_merge_goods_listitem_layout only when there is no recycled view, caches three
 * child views in the holder tag, and binds the MergeGoodsItemVo from the adapter.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;

/**
 * 使用mergeGoods适配器
 * 
 */
public class CorpCommodityFragmentWithMergeGoods extends CorpCommodityFragmentWithCore {

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		return getCorpCommodityListItemLayout2(getActivity(), position, convertView, internalListAdapter);
	}

	/**
	 * 获取商品Item视图
	 * 
	 * @param activity
	 * @param position
	 * @param convertView
	 * @param adapter
	 * @return
	 */
	public static View getCorpCommodityListItemLayout2(Activity activity, int position, View convertView, BaseListFragmentWithCore2.InternalListAdapter adapter) {
		// Only a new row is inflated; recycled rows already carry a holder with tvName2, price2
		// and image set.
		if (convertView == null) {
			ViewHolder viewHoder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.corp_merge_goods_listitem_layout, null);
			viewHoder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
			viewHoder.price2 = (TextView) convertView.findViewById(R.id.price2);
			viewHoder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(viewHoder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();

		MergeGoodsItemVo item = (MergeGoodsItemVo) adapter.getItem(position);

		// In photo mode the image is shown and loaded; otherwise it is set GONE, so a recycled row
		// takes no space for it.
		if (AppHelper.isPhotoMode(activity)) {
			holder.image.setVisibility(View.VISIBLE);
			ImageUtils.displayImage(item.getImgUrl200Whole(activity), holder.image);
		} else {
			holder.image.setVisibility(View.GONE);
		}

		ViewUtils.setText(holder.tvName2, item.getMgProductName());
		ViewUtils.setText(holder.price2, item.getMgMinMarketPriceDesc(activity));
 
		return convertView;
	}

}
