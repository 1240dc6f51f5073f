/*
 * Shows one level of a product category tree and lets the user pick a category from it. Tapping a
 * row either ends the choice with a local broadcast, or opens another screen of this kind one
 * level deeper that keeps the same commodity type. Row 0 is drawn as the current category header.
 * Every other row is drawn as a sub-category, with an arrow only when it has children of its own.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityTypeMultilevelFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

/**
 * 商品分类-选择商品款式 根据传过来的第一个父类选择商品的分类
 */
public class CorpCommodityTypeMultilevelSelectFragment extends CorpCommodityTypeMultilevelFragment {

	/**
	 * Reports the chosen type only through a local broadcast, so whatever receives it decides what
	 * happens next; the debug call just logs the event.
	 */
	@Override
	protected void onSelectGoodsType(ProductTypeVo productTypeVo) {
		debug("onSelectGoodsType");
		sendLocalBroadcastGoodsTypeSelected(productTypeVo);
	}

	/**
	 * Adds nothing to the parent's handling; taps reach onListGoodsTypeItemClick through the
	 * adapter id.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	}

	/**
	 * Takes three cases in order: the tapped type is already the model's current type, the tapped
	 * type is a leaf, or neither. The first two end the choice. The third opens a deeper level.
	 */
	@Override
	protected void onListGoodsTypeItemClick(long id) {
		CommodityTypeMultilevelVo model = (CommodityTypeMultilevelVo) getModel();
		ProductTypeVo productTypeVo = (ProductTypeVo) getInternalListAdapter().getItemById(id);
		// 已经是当前 product type
		if (model.isCurrentProductType(productTypeVo)) {
			onSelectGoodsType(productTypeVo);
		} else if (productTypeVo.isLeaf()) {
			onSelectGoodsType(productTypeVo);
		} else {
			// A new vo is built so this screen's own model stays untouched while the next level
			// gets the shared commodity type plus the tapped type as its parent.
			CommodityTypeMultilevelVo commodityTypeMultilevelVo = new CommodityTypeMultilevelVo();
			commodityTypeMultilevelVo.setCommodityTypeVo(model.getCommodityTypeVo());
			commodityTypeMultilevelVo.setProductTypeVo(productTypeVo);
			jumpToCorpCommodityTypeMultilevelSelectActivity(commodityTypeMultilevelVo);
		}
	}

	@Override
	protected View getViewItem(int position, View view, ViewGroup viewGroup,
			BaseListFragmentWithCore2.InternalListAdapter adapter) {
		// The holder is kept as the view's tag, so inflation and findViewById happen only for
		// views that are not recycled.
		CommodityTypeMultilevelFragment.ViewHolder holder = null;
		if (view == null) {
			holder = new CommodityTypeMultilevelFragment.ViewHolder();
			view = inflate(R.layout.commodity_type_multilevel_item);
			holder.llType = view.findViewById(R.id.llType);
			holder.tvTypeName = (TextView) view.findViewById(R.id.tvTypeName);
			holder.llSubType = view.findViewById(R.id.llSubType);
			holder.tvSubTypeName = (TextView) view.findViewById(R.id.tvSubTypeName);
			holder.tvLabel = (TextView) view.findViewById(R.id.label);

			holder.ivArrow1 = (ImageView) view.findViewById(R.id.ivArrow1);
			holder.ivArrow2 = (ImageView) view.findViewById(R.id.ivArrow2);

			view.setTag(holder);
		}
		// The tag is read in both branches so new and recycled views take the same binding path.
		holder = (CommodityTypeMultilevelFragment.ViewHolder) view.getTag();
		ProductTypeVo model = (ProductTypeVo) adapter.getItem(position);

		// Both rows are hidden first because a recycled view may still show whichever row its
		// previous position used.
		holder.llType.setVisibility(View.GONE);
		holder.llSubType.setVisibility(View.GONE);
		// Position 0 is the current category, shown as the header row without arrow or label.
		if (position == 0) {
			holder.llType.setVisibility(View.VISIBLE);
			ViewUtils.setText(holder.tvTypeName, model.getName());
			holder.ivArrow1.setVisibility(View.GONE);
			// 当前分类，没有箭头
			holder.tvLabel.setVisibility(View.GONE);
		} else {
			holder.llSubType.setVisibility(View.VISIBLE);
			ViewUtils.setText(holder.tvSubTypeName, model.getName());
			// The arrow appears only on non-leaf rows, which matches the tap rule that opens a
			// deeper level only for non-leaf types.
			if (model.isLeaf()) {
				holder.ivArrow2.setVisibility(View.GONE);
			} else {
				holder.ivArrow2.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}
}
