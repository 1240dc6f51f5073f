/*
 * Renders one row of the discounted-goods list from public fields a caller fills before binding:
 * the row item, the photo-mode flag, the shopping cart and the cart click listener. initViews
 * looks up the row's child views, stores them in the view holder and wires the cart toggle to the
 * caller's listener. bindViews reads item and writes its code, name, description, cart state and
 * price into those views. Photo mode shows the image block with a promotion state icon. List mode
 * hides the image and instead puts a coloured promotion label in front of the name.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.SalesPromotionCommodityFragmentWithCore;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

import org.springframework.util.StringUtils;

/**
 * 特惠进货专区
 */
public class SalesPromotionCommodityItem2 extends BaseItemLayout{
	public SalesPromotionCommodityItem2(Context context) {
		super(context);
	}
	protected void initViews() {
		super.initViews();
		ViewHolder viewHolder = getViewHolder();
		viewHolder.rlImage = (View) convertView.findViewById(R.id.rlImage);
		viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
		viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
		viewHolder.price2 = (TextView) convertView.findViewById(R.id.price2);
		viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
		viewHolder.tvCode.setVisibility(View.VISIBLE);
		viewHolder.ivState = (ImageView) convertView.findViewById(R.id.ivState);
		viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
		viewHolder.ctvInShoppingCart2 = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart2);
		// The holder is set as the toggle's tag so one shared click listener can tell which row
		// and item were clicked. The listener field must be assigned before initViews, because the
		// value it holds at this moment is what gets attached.
		viewHolder.ctvInShoppingCart2.setTag(viewHolder);
		viewHolder.ctvInShoppingCart2.setOnClickListener(onShoppingCartClickListener);
	}
	protected void bindViews() {
		super.bindViews();
		ViewHolder viewHolder = getViewHolder();
		SalesPromotionCommodityItemVo item = this.item;
		viewHolder.item = item;
		ViewUtils.setText(viewHolder.tvCode, item.getCode());
		Product promotionProduct = item.getPromotionProduct();
		// Starts as the promotion product's name, or null when the item has no promotion product;
		// photo mode uses it as is, so it can still be null when written below.
		CharSequence text = null;
		if (promotionProduct != null) {
			text = promotionProduct.getName();
		}
		// 图片模式
		if(isPhotoMode){
			viewHolder.rlImage.setVisibility(View.VISIBLE);
			viewHolder.ivState.setImageResource(item.getPromotionStrategyResId2());
			String imgUrl200Whole = this.item.getImgUrl200Whole(context);
			ImageUtils.displayImage(imgUrl200Whole, viewHolder.image);
		}else{
			viewHolder.rlImage.setVisibility(View.GONE);
			String promotionTextRes = context.getString(item.getPromotionTextRes());
			String textSpace = context.getString(R.string.text_space);
			// A missing name becomes an empty string, so the result is then only the label and the
			// separator text.
			text = promotionTextRes + textSpace + (text == null ? "" : text);
			// Styling covers only the label's own characters: with a two-character label, indices
			// 0 and 1 are styled and the separator and name are not.
			SpannableStringBuilder buildStringSpannable = AndroidUtils.buildStringSpannable(text, 0,promotionTextRes.length(),Color.WHITE);
			BackgroundColorSpan span = new BackgroundColorSpan(context.getResources().getColor(item.getPromotionBackgroundColorRes()));
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps the background colour from spreading to text later
			// inserted at either edge of the label.
			buildStringSpannable.setSpan(span, 0, promotionTextRes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text = buildStringSpannable;
		}
		CharSequence description = item.getDescription();
		if(StringUtils.hasText(description)){
			viewHolder.tvDescription.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvDescription, description);
		}else{
			viewHolder.tvDescription.setVisibility(View.GONE);
		}
		ViewUtils.setText(viewHolder.tvName2, text);
		//有无加入到购物车
		SalesPromotionCommodityFragmentWithCore.bindViewItemShoppingCart(shoppingCart,item.getPromotionProductId(),viewHolder.ctvInShoppingCart2);
		System.out.println("item.getId()="+item.getId());
		// The price text is built from the item with the context, so it is formatted in the
		// device's resources.
		ViewUtils.setText(viewHolder.price2, item.getActualPurchasePriceDesc(context));
	}
	@Override
	protected int getItemLayoutId() {
		return R.layout.sales_promotion_commodity_item_2;
	}
	public SalesPromotionCommodityItemVo item;
	public boolean isPhotoMode;
	public ShoppingCartVo shoppingCart;
	public View.OnClickListener onShoppingCartClickListener;
}
