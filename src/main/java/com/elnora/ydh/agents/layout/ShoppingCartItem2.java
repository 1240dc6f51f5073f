/*
 * Renders one shopping-cart row from public fields a caller sets: the cart item model, display
 * flags, and the delete and count click listeners. initViews caches child views in the view holder
 * and wires their clicks. The delete text and quantity box carry this layout as their tag, so the
 * caller's shared listeners can tell which row fired. A view animator in the row moves forward
 * when the promotion strip is tapped and back when the back button is pressed. bindViews fills
 * every view from model, starts a scrolling promotion ticker when the item has a promotion, and
 * always returns the animator to its first child without animation.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.util.RollPromotion;

import java.util.ArrayList;

import org.springframework.util.StringUtils;

public class ShoppingCartItem2 extends BaseItemLayout2 {

	public ShoppingCartItem2(Context context) {
		super(context);
	}

	protected void initViews() {
		super.initViews();
		viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
		viewHolder.tvSpecificationDescription = (TextView) convertView.findViewById(R.id.tvSpecificationDescription);
		viewHolder.tvActualPurchasePriceDesc = (TextView) convertView.findViewById(R.id.tvActualPurchasePriceDesc);
		viewHolder.tvCommodityUnitNameDesc = (TextView) convertView.findViewById(R.id.tvCommodityUnitNameDesc);
		viewHolder.tvEndTimeDesc = (TextView) convertView.findViewById(R.id.tvEndTimeDesc);
		viewHolder.tvMinQuantityString = (TextView) convertView.findViewById(R.id.tvMinQuantityString);
		viewHolder.tvMaxQuantityString = (TextView) convertView.findViewById(R.id.tvMaxQuantityString);
		viewHolder.rlImage = (View) convertView.findViewById(R.id.rlImage);
		viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
		viewHolder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
		viewHolder.tvDelete.setOnClickListener(onDeleteClickListener);
		// Tagging with this layout rather than the holder lets the delete listener reach model and
		// the row's other public fields. onDeleteClickListener must be set before initViews, since
		// its current value is attached here.
		viewHolder.tvDelete.setTag(this);
		viewHolder.llPromotionBrief = (LinearLayout) convertView.findViewById(R.id.llPromotionBrief);
		// Both click handlers read vaCommodityInfo only when clicked, so looking it up further
		// down, after they are created, still works. The forward flip loads its bottom-to-top
		// animations fresh on each click.
		viewHolder.llPromotionBrief.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.from_bottom_to_top);
				Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.from_bottom_to_top_out);
				viewHolder.vaCommodityInfo.setInAnimation(inAnim);
				viewHolder.vaCommodityInfo.setOutAnimation(outAnim);
				viewHolder.vaCommodityInfo.showNext();
			}
		});
		viewHolder.etPurchaseNum = (EditText) convertView.findViewById(R.id.etPurchaseNum);
		// Like delete, the shared count listener receives this layout as the clicked view's tag
		// and must be assigned before initViews.
		viewHolder.etPurchaseNum.setOnClickListener(onCountClickListener);
		viewHolder.etPurchaseNum.setTag(this);
		viewHolder.btnBack = (Button) convertView.findViewById(R.id.btnBack);
		// The back button reverses the flip, using top-to-bottom animations and showPrevious.
		viewHolder.btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.from_top_to_bottom);
				Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.from_top_to_bottom_out);
				viewHolder.vaCommodityInfo.setInAnimation(inAnim);
				viewHolder.vaCommodityInfo.setOutAnimation(outAnim);
				viewHolder.vaCommodityInfo.showPrevious();
			}
		});
		viewHolder.vaCommodityInfo = (ViewAnimator) convertView.findViewById(R.id.commodityBriefPackage);
		// 下面的标题
		viewHolder.vfPromotionTitle = (ViewFlipper) convertView.findViewById(R.id.vfPromotionTitle);
		// Ticker animations are set once here, not on every bind.
		viewHolder.vfPromotionTitle.setInAnimation(context, R.anim.from_bottom_to_top);
		viewHolder.vfPromotionTitle.setOutAnimation(context, R.anim.from_bottom_to_top_out);
	}

	public void bindViews() {
		super.bindViews();
		viewHolder.item = this.model;
		ViewUtils.setText(viewHolder.tvCode, model.getCode());
		ViewUtils.setText(viewHolder.tvName, model.getName());
		ViewUtils.setText(viewHolder.tvActualPurchasePriceDesc, model.getActualPurchasePriceDesc(context));
		ViewUtils.setText(viewHolder.tvCommodityUnitNameDesc, model.getCommodityUnitNameDesc(context));

		if(isPhotoMode){
			viewHolder.rlImage.setVisibility(View.VISIBLE);
			
			String imgUrl200Whole = this.model.getImgUrl200Whole(context);
			ImageUtils.displayImage(imgUrl200Whole, viewHolder.ivImage);
		}else{
			viewHolder.rlImage.setVisibility(View.GONE);
		}

		if (model.hasPromotion()) {
			viewHolder.llPromotionBrief.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvEndTimeDesc, model.getEndTimeDesc(context));
			// Relies on getProduct being non-null whenever hasPromotion is true. A new
			// RollPromotion is built on each bind with this row's flipper and the product's
			// promotion texts.
			ArrayList<CharSequence> promotionInfos = model.getProduct().getPromotionInfos(context);
			RollPromotion rp = new RollPromotion();
			rp.setContext(context);
			rp.setViewFlipper(viewHolder.vfPromotionTitle);
			rp.setInfos(promotionInfos);
			rp.roll();
		} else {
			viewHolder.llPromotionBrief.setVisibility(View.GONE);
		}

		CharSequence specificationDescription = model.getSpecificationDescription();
		if (StringUtils.hasText(specificationDescription)) {
			viewHolder.tvSpecificationDescription.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvSpecificationDescription, specificationDescription);
		} else {
			viewHolder.tvSpecificationDescription.setVisibility(View.GONE);
		}

		// Both limit labels start hidden so a reused row does not keep a label from an earlier
		// item. Each is shown only when its flag is on and the model has that limit; for example,
		// useMinQuantity true with hasMinQuantity false leaves the minimum label hidden.
		viewHolder.tvMinQuantityString.setVisibility(View.GONE);
		viewHolder.tvMaxQuantityString.setVisibility(View.GONE);
		if (useMinQuantity) {
			if (model.hasMinQuantity()) {
				viewHolder.tvMinQuantityString.setVisibility(View.VISIBLE);
				ViewUtils.setText(viewHolder.tvMinQuantityString, model.getMinQuantityString(context));
			}
		} else {
			viewHolder.tvMinQuantityString.setVisibility(View.GONE);
		}
		if (useMaxQuantity) {
			if (model.hasMaxQuantity()) {
				viewHolder.tvMaxQuantityString.setVisibility(View.VISIBLE);
				ViewUtils.setText(viewHolder.tvMaxQuantityString, model.getMaxQuantityString(context));
			}
		} else {
			viewHolder.tvMaxQuantityString.setVisibility(View.GONE);
		}

		// The quantity box shows the model's count as text. Edits to it are not read back here;
		// taps go to onCountClickListener.
		ViewUtils.setText(viewHolder.etPurchaseNum, model.getCountString());

		// 重绑定，需要清空动画，否则会出现动画
		viewHolder.vaCommodityInfo.setInAnimation(null);
		viewHolder.vaCommodityInfo.setOutAnimation(null);
		// Showing child 0 with both animations cleared puts a row that was flipped forward back on
		// its first panel instantly. The click handlers above set the animations again before the
		// next flip.
		viewHolder.vaCommodityInfo.setDisplayedChild(0);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.shopping_cart_item_2;
	}

	public ShoppingCartItemVo model;
	public boolean isPhotoMode;
	public boolean useMinQuantity;
	public boolean useMaxQuantity;
	public View.OnClickListener onDeleteClickListener;
	public View.OnClickListener onCountClickListener;
}
