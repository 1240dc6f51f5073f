/*
 * Lists promoted products page by page from the commodity manager and binds each row in one of two
 * layouts held in the same item view: a text row and a photo row, chosen by isPhotoMode(). Refresh
 * fetches page 1 and load-more fetches getNextPage(), both with getPageSize() items. Each row has
 * a checkable cart badge that is checked when the cart contains the item's promotion product id.
 * The badge's tag is the item, and getProductIdFromTag turns it back into that id for the
 * inherited cart click handling. Tapping a row opens the product detail by promotion product id.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.util.CordUtils;

import java.util.ArrayList;

public class SalesPromotionCommodityFragmentWithCore extends BaseCommodityListFragmentWithCart {

	//------------------------------------------------------------------------------------------------------------------------------------------
	// 生命周期逻辑
	//------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * 返回填充的layout文件ID
	 * @return	填充的layout文件ID
	 */
	@Override
	public int getLayoutId() {
		return R.layout.sales_promotion_commodity_fragment;
	}
	
	//------------------------------------------------------------------------------------------------------------------------------------------
	// 系统事件
	//------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void onListItemClick(final ListView l, View v, final int position, final long id) {
		// The click runs through onEvent under a named event. The final parameters let the
		// Runnable capture position and id.
		onEvent(new Runnable() {
			public void run() {
				onListSalesPromotionCommodityItemClick(position, id);
			}
		}, "onListSalesPromotionCommodityItemClick");
	}

	//------------------------------------------------------------------------------------------------------------------------------------------
	// 事件逻辑
	//------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * 商品列表事件处理
	 */
	protected void onListSalesPromotionCommodityItemClick(int position, long id) {
		// Looks the item up by the adapter's row id, not by position.
		SalesPromotionCommodityItemVo itemVo = (SalesPromotionCommodityItemVo) getInternalListAdapter().getItemById(id);
		// No summary id is passed here; the multi-specification subclass passes one.
		CommodityDetailActivity.toHere(getActivity(), itemVo.getPromotionProductId(), null);
	}

	//------------------------------------------------------------------------------------------------------------------------------------------
	// 视图逻辑
	//------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * 初始化基础界面
	 */
	@Override
	public void initViews() {
		super.initViews();
	}
	
	
	//------------------------------------------------------------------------------------------------------------------------------------------
	// 刷新分页逻辑
	//------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	protected SalesPromotionCommodityVo doInBackgroundRefresh() {
		// Refresh always restarts at page 1.
		return getCommodityManager().getSalesPromotionCommodityVo(1, getPageSize());
	}
	
	
	//------------------------------------------------------------------------------------------------------------------------------------------
	// 加载更多逻辑
	//------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public ArrayList<SalesPromotionCommodityItemVo> doInBackgroundLoadMore() {
		// Only the item list of the fetched page is returned; the page's other fields are dropped.
		return getCommodityManager().getSalesPromotionCommodityVo(getNextPage(), getPageSize()).getItemList();
	}
	
	
	//------------------------------------------------------------------------------------------------------------------------------------------
	// 列表UI逻辑
	//------------------------------------------------------------------------------------------------------------------------------------------
	protected int getViewItemRes() {
		// Layout inflated for new rows; it must contain every view id looked up below.
		return R.layout.sales_promotion_commodity_item;
	}
	
	/**
	 * 获得商品项布局
	 */
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		ViewHolder holder = null;
		// Views are found only when a row is first inflated. Recycled rows reuse the ViewHolder
		// stored in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflate(getViewItemRes());
			holder.noPhoto = convertView.findViewById(R.id.noPhoto);
			holder.tvPromotionTitle = (TextView) convertView.findViewById(R.id.tvPromotionTitle);
			holder.tvEndTimeDesc = (TextView) convertView.findViewById(R.id.tvEndTimeDesc);
			holder.promotionDesc = (TextView) convertView.findViewById(R.id.promotionDesc);
			// -购物车
			initViewItemShoppingCart(convertView, holder);
			holder.ivState = (ImageView) convertView.findViewById(R.id.ivState);
			
			// The photo-mode views sit in the same layout, so both sets are looked up once and
			// switched on each bind.
			holder.showPhoto = convertView.findViewById(R.id.showPhoto);
			holder.ivState2 = (ImageView) convertView.findViewById(R.id.ivState2);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.tvPromotionTitle2 = (TextView) convertView.findViewById(R.id.tvPromotionTitle2);
			holder.tvEndTimeDesc2 = (TextView) convertView.findViewById(R.id.tvEndTimeDesc2);
			holder.promotionDesc2 = (TextView) convertView.findViewById(R.id.promotionDesc2);
			// -购物车
			initViewItemShoppingCart2(convertView, holder);
			
			convertView.setTag(holder);
		}
		// Read back from the tag on both paths, so new and recycled rows are bound the same way.
		holder = (ViewHolder) convertView.getTag();
		
		final SalesPromotionCommodityItemVo item = (SalesPromotionCommodityItemVo) internalListAdapter.getItem(position);
		
		// Both blocks are hidden first because a recycled view may still show the other mode.
		holder.noPhoto.setVisibility(View.GONE);
		holder.showPhoto.setVisibility(View.GONE);
		if (!isPhotoMode()) {
			holder.noPhoto.setVisibility(View.VISIBLE);
			CordUtils.bindPromotionStrategyByResId(holder.ivState, item.getPromotionStrategyResId());
			ViewUtils.setText(holder.tvPromotionTitle, item.getPromotionTitleWithType(getActivity()));
			ViewUtils.setText(holder.tvEndTimeDesc, item.getEndTimeDesc(getActivity()));
			ViewUtils.setText(holder.promotionDesc, item.getPromotionDesc(getActivity()));

			// - 加入购物车
			bindViewItemShoppingCart(holder, item);

		} else {
			holder.showPhoto.setVisibility(View.VISIBLE);
			

			Integer promotionStrategyResId = item.getPromotionStrategyResIdWithPhoto();
			// A null resource id hides the photo badge. Otherwise the badge is shown again, since
			// a recycled row may have hidden it.
			if (promotionStrategyResId == null) {
				holder.ivState2.setVisibility(View.GONE);
			} else {
				holder.ivState2.setVisibility(View.VISIBLE);
				holder.ivState2.setImageResource(promotionStrategyResId);
			}

			
			// Photo mode uses the plain title, while text mode uses the title with its type.
			ViewUtils.setText(holder.tvPromotionTitle2, item.getPromotionTitle(getActivity()));
			ViewUtils.setText(holder.tvEndTimeDesc2, item.getEndTimeDesc(getActivity()));
			ViewUtils.setText(holder.promotionDesc2, item.getPromotionDesc(getActivity()));

			// -加入购物车
			bindViewItemShoppingCart2(holder, item);
			
			// -图片
			ImageUtils.displayImage(item.getImgUrl200Whole(getActivity()), holder.image);
			
		}
		
		
		return convertView;
	}
	
	protected void bindViewItemShoppingCart2(ViewHolder holder, SalesPromotionCommodityItemVo item) {
		bindViewItemShoppingCart(getShoppingCart(), item.getPromotionProductId(), holder.ctvInShoppingCart2);
		// Tagging the badge with the item lets the shared click listener get the product id
		// through getProductIdFromTag.
		holder.ctvInShoppingCart2.setTag(item);
	}

	/**
	 * The badge is checked only when a cart exists and contains the promotion product id. A null
	 * cart leaves it unchecked.
	 */
	public static void bindViewItemShoppingCart(ShoppingCartVo shoppingCart,	Long promotionProductId, Checkable ctvInShoppingCart) {
		if (shoppingCart != null) {
			if (shoppingCart.containsCommodity(promotionProductId)) {
				ctvInShoppingCart.setChecked(true);
			} else {
				ctvInShoppingCart.setChecked(false);
			}
		} else {
			ctvInShoppingCart.setChecked(false);
		}
	}

	protected void bindViewItemShoppingCart(ViewHolder holder, SalesPromotionCommodityItemVo item) {
		bindViewItemShoppingCart(getShoppingCart(), item.getPromotionProductId(), holder.ctvInShoppingCart);
		// The text-mode badge gets the same tag, so both badges resolve to the same product.
		holder.ctvInShoppingCart.setTag(item);
	}

	protected void initViewItemShoppingCart2(View convertView, ViewHolder holder) {
		// 角标
		holder.ctvInShoppingCart2 = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart2);
		// Both badges use the same inherited onClickInShoppingCartListener.
		holder.ctvInShoppingCart2.setOnClickListener(onClickInShoppingCartListener);
	}

	protected void initViewItemShoppingCart(View convertView, ViewHolder holder) {
		// 角标
		holder.ctvInShoppingCart = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart);
		holder.ctvInShoppingCart.setOnClickListener(onClickInShoppingCartListener);
	}

	@Override
	protected Long getProductIdFromTag(Object tag) {
		// The tag must be a SalesPromotionCommodityItemVo, as set by the bind methods here, or the
		// cast fails.
		SalesPromotionCommodityItemVo item = (SalesPromotionCommodityItemVo) tag;
		return item.getPromotionProductId();
	}
	
}
