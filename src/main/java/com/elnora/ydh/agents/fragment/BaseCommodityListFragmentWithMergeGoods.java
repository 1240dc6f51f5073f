/*
 * Lists merged goods: refresh and load-more call getMergeGoodsVo instead of the plain goods query,
 * and each row shows a name, a minimum order price, a cart check mark and, only in photo mode, an
 * image. Tapping a row opens the detail screen with the row id as the third argument.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.GoodsVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;

import java.util.ArrayList;

/**
 * 商品搜索
 * 
 */
public class BaseCommodityListFragmentWithMergeGoods extends BaseCommodityListFragment {

	@Override
	protected GoodsVo doInBackgroundRefresh() {
		try {
			// A failed config sync is only printed, so the merged goods query still runs.
			AppManager.getInstance(getActivity()).syncSystemConfigIfNotExist();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Refresh always starts at page 1, and load-more continues from getNextPage().
		return getCommodityManager().getMergeGoodsVo(1, getPageSize(), getGoodsTypeId(), getName());
	}

	@Override
	protected void onCommodityListItemClick(int position, long id) {
		// The id goes in the third argument and the second is null, the reverse of the plain goods
		// list.
		CommodityDetailActivity.toHere(getActivity(), null, id);
	}

	@Override
	public ArrayList<GoodsItemVo> doInBackgroundLoadMore() {
		return getCommodityManager().getMergeGoodsVo(getNextPage(), getPageSize(), getGoodsTypeId(), getName()).getItemList();
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, InternalListAdapter internalListAdapter) {
		// Only four views are looked up, and the checkbox gets no click listener here.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = getActivity().getLayoutInflater().inflate(R.layout.merge_goods_listitem_layout, null);
			viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);

			viewHolder.price2 = (TextView) convertView.findViewById(R.id.price2);
			viewHolder.ctvInShoppingCart2 = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart2);

			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		MergeGoodsItemVo item = (MergeGoodsItemVo) internalListAdapter.getItem(position);

		// Photo mode shows or hides the image view itself instead of switching between two halves
		// of the row.
		if (this.isPhotoMode()) {
			viewHolder.image.setVisibility(View.VISIBLE);
			String imgUrl_200Whole = item.getImgUrl200Whole(getActivity());
			ImageUtils.displayImage(imgUrl_200Whole, viewHolder.image);
		} else {
			viewHolder.image.setVisibility(View.GONE);
		}

		ViewUtils.setText(viewHolder.tvName2, item.getMgProductName());

		// 查看是否已经在采购单中了
		viewHolder.ctvInShoppingCart2.setChecked(isInShoppingCart(item));
		ViewUtils.setText(viewHolder.price2, item.getMgMinOrderPriceDesc(getActivity()));

		return convertView;
	}

	/**
	 * Passes the whole item rather than its id to containsCommodity; any exception, such as one
	 * from a null cart, is printed and counts as not in the cart, so binding a row does not fail
	 * on it.
	 */
	private boolean isInShoppingCart(MergeGoodsItemVo item) {
		try {
			return getShoppingCart().containsCommodity(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
