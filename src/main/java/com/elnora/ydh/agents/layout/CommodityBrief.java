/*
 * Shows a short product summary inside a view that the caller supplies: code, name, market price,
 * current purchase price, and, when the product has a promotion, its original price and a
 * clickable promotion brief. The caller constructs it with an existing view, sets maxLines and the
 * promotion click listener, and calls initViews to look up the children. It then sets model to a
 * GoodsDetailVo before each bindViews. The market-price text depends on a flag read from the
 * cached user.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.UserVo;

public class CommodityBrief extends BaseItemLayout3 {
	/** 商品名称最多显示的行数*/
	private int maxLines;
		
	/** 查看商品促销信息事件监听器, 需在initViews之前指定*/
	public View.OnClickListener onClickPromotionBriefListener;
	
	/**
	 * The view is tagged with this layout object itself, not with the holder.
	 */
	public CommodityBrief(Context context, View convertView) {
		super(context);
		
		this.convertView = convertView;
		this.viewHolder = new ViewHolder();
		
		convertView.setTag(this);
	}
	
	@Override
	public void initViews() {			
		super.initViews();		
		
		this.viewHolder.tvCode = (TextView)convertView.findViewById(R.id.tvCode);
		
		this.viewHolder.tvName = (TextView)convertView.findViewById(R.id.tvName);
		
		this.viewHolder.tvMarketPriceDesc = (TextView)convertView.findViewById(R.id.tvMarketPriceDesc);		
		this.viewHolder.tvOriginOrderPriceDesc = (TextView)convertView.findViewById(R.id.tvOriginOrderPriceDesc);
		
		this.viewHolder.llPromotionBrief = (LinearLayout)convertView.findViewById(R.id.llPromotionBrief);
		// The listener is attached once here, so assigning it after initViews has no effect on the
		// click.
		this.viewHolder.llPromotionBrief.setOnClickListener(this.onClickPromotionBriefListener);
		
		this.viewHolder.tvPromotionBrief = (TextView)convertView.findViewById(R.id.tvPromotionBrief);
		
		this.viewHolder.tvName.setMaxLines(this.maxLines);
		
		this.viewHolder.tvActualPurchasePriceDesc = (TextView)convertView.findViewById(R.id.tvActualPurchasePriceDesc);
	}
		
	public void setCustomMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}
	
	/**
	 * 绑定商品简要信息里面的所有控件
	 * */
	@Override
	public void bindViews() {
		super.bindViews();
		
		// The model must be a GoodsDetailVo, otherwise this cast throws.
		GoodsDetailVo currentGoodsDetailVo = (GoodsDetailVo)this.model;
		
		/*---------------商品编号---------------*/
		ViewUtils.setText(this.viewHolder.tvCode, currentGoodsDetailVo.getCode());
		
		/*---------------商品名---------------*/
		ViewUtils.setText(this.viewHolder.tvName, currentGoodsDetailVo.getName(this.context));
		
		/*---------------市场价---------------*/
		ViewUtils.setText(this.viewHolder.tvMarketPriceDesc, currentGoodsDetailVo.getMarketPriceDesc(this.context, this.isMultiMarketPriceBoolean()));
		
		/*---------------有促销时显示原价和促销简介---------------*/
		if(currentGoodsDetailVo.hasPromotion()) {
			// Both branches set visibility explicitly because the same views are rebound for
			// products with and without promotions.
			this.viewHolder.tvOriginOrderPriceDesc.setVisibility(View.VISIBLE);
			ViewUtils.setText(this.viewHolder.tvOriginOrderPriceDesc, currentGoodsDetailVo.getOriginOrderPriceDesc(this.context));
			
			this.viewHolder.llPromotionBrief.setVisibility(View.VISIBLE);
			ViewUtils.setText(this.viewHolder.tvPromotionBrief, currentGoodsDetailVo.getPromotionBrief(this.context));
		} else {
			this.viewHolder.tvOriginOrderPriceDesc.setVisibility(View.GONE);
			
			this.viewHolder.llPromotionBrief.setVisibility(View.GONE);
		}		
		
		/*---------------实际采购价---------------*/
		ViewUtils.setText(this.viewHolder.tvActualPurchasePriceDesc, currentGoodsDetailVo.getActualPurchasePriceDesc(this.context));		
	}	
	
	/**
	 * Returns false when no user is cached, so the market price is then described in its
	 * single-price form.
	 */
	private boolean isMultiMarketPriceBoolean() {
		UserVo userVo = this.getUserVoFromCache();
		boolean b = userVo != null && userVo.isMultiMarketPriceBoolean();
		
		return b;
	}
	
	/**
	 * Protected so that a subclass can supply the user from another source.
	 */
	protected UserVo getUserVoFromCache() {
		UserVo userVo = UserManager.getInstance(this.context).getUserVoFromCache();
		
		return userVo;
	}
}
