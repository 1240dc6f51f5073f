/*
 * Draws sales promotion commodity rows with no shopping cart controls, because all four cart hooks
 * are overridden as empty. Each row layout holds two groups, a text-only one and a photo one.
 * Binding hides both groups and then shows one according to isPhotoMode(). Tapping a row opens
 * CorpCommodityDetailActivity with the clicked id and the item's product summary id.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.SalesPromotionCommodityFragment1;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;
import com.elnora.ydh.agents.util.CordUtils;
import com.elnora.ydh.agents.util.PromotionUtils;
import com.elnora.ydh.corp.CorpCommodityDetailActivity;

public class CorpSalesPromotionCommodityFragment extends
		SalesPromotionCommodityFragment1 {

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		if(convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			// The layout from getViewItemRes() must contain both the noPhoto and showPhoto groups,
			// with every id looked up below.
			convertView =  inflate(getViewItemRes());
			viewHolder.noPhoto = convertView.findViewById(R.id.noPhoto);
			viewHolder.tvPromotionTitle = (TextView) convertView.findViewById(R.id.tvPromotionTitle);
			viewHolder.tvEndTimeDesc = (TextView) convertView.findViewById(R.id.tvEndTimeDesc);
			viewHolder.promotionDesc = (TextView) convertView.findViewById(R.id.promotionDesc);
			// The promotion description is hidden once, when the row is created, in both groups.
			// Binding never shows it again.
			viewHolder.promotionDesc.setVisibility(View.GONE);
			// The cart hooks are still called here, but in this class they do nothing, so no cart
			// views are set up.
			initViewItemShoppingCart(convertView, viewHolder);
			viewHolder.ivState = (ImageView) convertView.findViewById(R.id.ivState);
			
			viewHolder.showPhoto = convertView.findViewById(R.id.showPhoto);
			viewHolder.ivState2 = (ImageView) convertView.findViewById(R.id.ivState2);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.tvPromotionTitle2 = (TextView) convertView.findViewById(R.id.tvPromotionTitle2);
			viewHolder.tvEndTimeDesc2 = (TextView) convertView.findViewById(R.id.tvEndTimeDesc2);
			viewHolder.promotionDesc2 = (TextView) convertView.findViewById(R.id.promotionDesc2);
			viewHolder.promotionDesc2.setVisibility(View.GONE);
			initViewItemShoppingCart2(convertView, viewHolder);
			
			convertView.setTag(viewHolder);
			
		}
		
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		SalesPromotionCommodityItemVo item = (SalesPromotionCommodityItemVo) internalListAdapter.getItem(position);
		// Both groups are hidden first so that a row recycled from the other mode does not keep
		// its old group visible.
		viewHolder.noPhoto.setVisibility(View.GONE);
		viewHolder.showPhoto.setVisibility(View.GONE);
		if (!isPhotoMode()) {
			viewHolder.noPhoto.setVisibility(View.VISIBLE);
			// In text mode, the strategy icon is bound by resource id through CordUtils.
			CordUtils.bindPromotionStrategyByResId(viewHolder.ivState, item.getPromotionStrategyResId());
			ViewUtils.setText(viewHolder.tvPromotionTitle, PromotionUtils.getPromotionProductName(item.getPromotion()));
			ViewUtils.setText(viewHolder.tvEndTimeDesc, item.getEndTimeDesc(getActivity()));
			bindViewItemShoppingCart(viewHolder, item);
		} else {
			viewHolder.showPhoto.setVisibility(View.VISIBLE);
			Integer promotionStrategyResId = item.getPromotionStrategyResIdWithPhoto();
			// In photo mode, a null strategy resource hides the badge. This runs on every bind so
			// that recycled rows drop a stale badge.
			if ( promotionStrategyResId == null) {
				viewHolder.ivState2.setVisibility(View.GONE);
			} else {
				viewHolder.ivState2.setVisibility(View.VISIBLE);
				viewHolder.ivState2.setImageResource(promotionStrategyResId);
			}
			ViewUtils.setText(viewHolder.tvPromotionTitle2, PromotionUtils.getPromotionProductName(item.getPromotion()));
			ViewUtils.setText(viewHolder.tvEndTimeDesc2, item.getEndTimeDesc(getActivity()));
			bindViewItemShoppingCart2(viewHolder, item);
			// Photo mode also loads the item's 200-size image into the row.
			ImageUtils.displayImage(item.getImgUrl200Whole(getActivity()), viewHolder.image);
		}
		return convertView;
	}

	@Override
	protected int getViewItemRes() {
		return R.layout.corp_salespromotioncommodity_listitem_layout;
	}

	@Override
	protected void initViewItemShoppingCart(View convertView,
			ViewHolder viewHolder) {
		// do nothing
	}

	@Override
	protected void initViewItemShoppingCart2(View convertView,
			ViewHolder viewHolder) {
		// do nothing
	}

	@Override
	protected void bindViewItemShoppingCart(ViewHolder viewHolder,
			SalesPromotionCommodityItemVo item) {
		// do nothing
	}

	@Override
	protected void bindViewItemShoppingCart2(ViewHolder viewHolder,
			SalesPromotionCommodityItemVo item) {
		// do nothing
	}

	@Override
	protected void onListSalesPromotionCommodityItemClick(
			int position, long id) {
		// The item is found by the clicked id, which is also passed on unchanged as the first id.
		SalesPromotionCommodityItemVo itemVo = (SalesPromotionCommodityItemVo) getInternalListAdapter().getItemById(id);
		CorpCommodityDetailActivity.toHere(getActivity(), id, itemVo.getMgProductSummaryId());
	}

}
