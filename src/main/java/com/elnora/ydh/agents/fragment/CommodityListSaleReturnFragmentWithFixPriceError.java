/*
 * Builds each row of the editable sale-return commodity list from the shopping_cart_item layout,
 * which holds two alternative containers: a plain list layout and a photo-mode layout. A row is
 * inflated only when no recycled view is given; its views are cached in a ViewHolder stored as the
 * row's tag, and the shared count and delete listeners are attached once. On every bind,
 * isPhotoMode() decides which container is shown and filled. In both modes the state icon and the
 * order price are hidden, and the price text comes from the inherited setPriceDesc.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.my.util.TextViewUtils;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;

public class CommodityListSaleReturnFragmentWithFixPriceError extends CommodityListSaleReturnFragmentWithCore {

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListadapter) {
		
		// Inflation and listener wiring happen only for a new row; a recycled row already carries
		// its holder from the tag set below.
		if (convertView == null) {
			
			CommodityListFragmentEditWithCore.ViewHolder viewHolder = new CommodityListFragmentEditWithCore.ViewHolder();
			
			convertView = inflate(R.layout.shopping_cart_item);
			viewHolder.itemContainer = convertView.findViewById(R.id.itemContainer);
			viewHolder.tvOrderPrice = (TextView) convertView.findViewById(R.id.tvOrderPrice);
			// The order price is drawn struck through, although both bind branches below hide it.
			TextViewUtils.setFlagStrikeThruTextFlag(viewHolder.tvOrderPrice);
			
			viewHolder.tvPriceDesc = (TextView) convertView.findViewById(R.id.tvPriceDesc);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
			viewHolder.tvCount.setOnClickListener(onCountClickListener);
			
			viewHolder.ivState = (ImageView) convertView.findViewById(R.id.ivState);
			viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
			viewHolder.tvProductUnitName = (TextView) convertView.findViewById(R.id.tvProductUnitName);
			viewHolder.delete = convertView.findViewById(R.id.delete);
			viewHolder.delete.setOnClickListener(onDeleteClickListener);
			// The delete view carries the holder rather than the item, so the shared delete
			// listener reads whatever item the holder was last bound to.
			viewHolder.delete.setTag(viewHolder);
			
			//photo mode
			viewHolder.itemContainerInPhotoMode = convertView.findViewById(R.id.itemContainerInPhotoMode);
			viewHolder.tvOrderPriceInPhotoMode = (TextView) convertView.findViewById(R.id.tvOrderPriceInPhotoMode);
			TextViewUtils.setFlagStrikeThruTextFlag(viewHolder.tvOrderPriceInPhotoMode);
			viewHolder.tvPriceDescInPhotoMode= (TextView) convertView.findViewById(R.id.tvPriceDescInPhotoMode);
			viewHolder.tvNameInPhotoMode = (TextView) convertView.findViewById(R.id.tvNameInPhotoMode);
			viewHolder.tvCountInPhotoMode = (TextView) convertView.findViewById(R.id.tvCountInPhotoMode);
			viewHolder.tvCountInPhotoMode.setOnClickListener(onCountClickListener);
			viewHolder.ivStateInPhotoMode = (ImageView) convertView.findViewById(R.id.ivStateInPhotoMode);
			viewHolder.tvCodeInPhotoMode = (TextView) convertView.findViewById(R.id.tvCodeInPhotoMode);
			viewHolder.tvProductUnitNameInPhotoMode = (TextView) convertView.findViewById(R.id.tvProductUnitNameInPhotoMode);
			viewHolder.deleteInPhotoMode = convertView.findViewById(R.id.deleteInPhotoMode);
			viewHolder.deleteInPhotoMode.setOnClickListener(onDeleteClickListener);
			viewHolder.deleteInPhotoMode.setTag(viewHolder);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			
			
			
			convertView.setTag(viewHolder);

		}

		// Works for both new and recycled rows, because every inflated row gets its holder as its
		// tag.
		CommodityListFragmentEditWithCore.ViewHolder viewHolder = (CommodityListFragmentEditWithCore.ViewHolder) convertView.getTag();
		ICommodityListItemEditable item = (ICommodityListItemEditable)internalListadapter.getItem(position);
		
		// Rebinding overwrites the item on recycled rows, so the delete listener, which reaches
		// the item through the holder, acts on the row's current item.
		viewHolder.item = item;
		//不同模式分别设置view可见性
		viewHolder.itemContainer.setVisibility(View.GONE);
		// Both containers are hidden first, so a recycled row last bound in the other mode never
		// shows both at once.
		viewHolder.itemContainerInPhotoMode.setVisibility(View.GONE);

		if (!isPhotoMode()) {
			viewHolder.itemContainer.setVisibility(View.VISIBLE);

			ViewUtils.setText(viewHolder.tvName, item.getNameDesc(getActivity()));
			
			viewHolder.ivState.setVisibility(View.GONE);
			ViewUtils.setText(viewHolder.tvCode, item.getProductCode());
			// The price text is filled and then hidden in list mode. In photo mode its visibility
			// is not set, so it keeps whatever the layout or an earlier bind gave it.
			setPriceDesc(viewHolder.tvPriceDesc, item);
			viewHolder.tvPriceDesc.setVisibility(View.GONE);
			ViewUtils.setText(viewHolder.tvCount, toIntString(item.getCount()));
			// The count view carries the item itself, which the shared count click listener can
			// read back.
			viewHolder.tvCount.setTag(item);	
			ViewUtils.setText(viewHolder.tvProductUnitName, item.getProductUnitName());
			viewHolder.tvOrderPrice.setVisibility(View.GONE);
			

		}else {
			viewHolder.itemContainerInPhotoMode.setVisibility(View.VISIBLE);

			// Photo mode shows the name with its specification through getNameSpec, not the name
			// description used in list mode.
			ViewUtils.setText(viewHolder.tvNameInPhotoMode, item.getNameSpec(getActivity()));
			
			viewHolder.ivStateInPhotoMode.setVisibility(View.GONE);
			ViewUtils.setText(viewHolder.tvCodeInPhotoMode, item.getProductCode());
			setPriceDesc(viewHolder.tvPriceDescInPhotoMode, item);
			ViewUtils.setText(viewHolder.tvCountInPhotoMode, toIntString(item.getCount()));
			viewHolder.tvCountInPhotoMode.setTag(item);		
			ViewUtils.setText(viewHolder.tvProductUnitNameInPhotoMode, item.getProductUnitName());
			viewHolder.tvOrderPriceInPhotoMode.setVisibility(View.GONE);
			
			// The 200-size image is loaded only in photo mode; list mode never touches the image
			// view.
			ImageUtils.displayImage(item.getImgUrl200Whole(getActivity()), viewHolder.image);
		}

		return convertView;
	}

}
