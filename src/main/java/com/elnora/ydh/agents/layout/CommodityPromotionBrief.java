/*
 * Shows the promotion strip on the goods detail page: rotating promotion titles, an end-time
 * description and a back button. initViews can override the panel padding, sets up the flipper
 * animations and attaches the back listener. bindViews then fills the strip from the model, which
 * must be a GoodsDetailVo.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.util.RollPromotion;

import java.util.ArrayList;

/**
 * <h3>商品活动（商品详情）</h3>
 * 面板padding可在代码中动态设置。
 */
public class CommodityPromotionBrief extends BaseItemLayout3 {
    /**
     * Padding values in pixels; they are applied only when all four are set.
     */
    public Integer commodityPromotionBriefPaddingTop;
    public Integer commodityPromotionBriefPaddingBottom;
    public Integer commodityPromotionBriefPaddingLeft;
    public Integer commodityPromotionBriefPaddingRight;
    /**
     * Attached in initViews, so it must be assigned before initViews.
     */
    public View.OnClickListener onClickBackListener;

    /**
     * <code>是否重设商品介绍面板的边沿</code><br>
     */
    private boolean isResetCommodityPromotionBriefPadding() {
        // All four must be non-null because setPadding needs every side; one missing value leaves
        // the layout's own padding in place.
        return commodityPromotionBriefPaddingTop != null
                && commodityPromotionBriefPaddingBottom != null
                && commodityPromotionBriefPaddingLeft != null
                && commodityPromotionBriefPaddingRight != null;
    }

    public CommodityPromotionBrief(Context context, View convertView) {
        super(context);
        this.convertView = convertView;
        viewHolder = new ViewHolder();
        this.convertView.setTag(this);
    }

    @Override
    public void initViews() {
        super.initViews();

        if (isResetCommodityPromotionBriefPadding()) {
            convertView.setPadding(commodityPromotionBriefPaddingLeft,
                    commodityPromotionBriefPaddingTop,
                    commodityPromotionBriefPaddingRight,
                    commodityPromotionBriefPaddingBottom);
        }

        viewHolder.tvEndTimeDesc = (TextView) convertView
                .findViewById(R.id.tvEndTimeDesc);

        viewHolder.vfPromotionTitle = (ViewFlipper) convertView
                .findViewById(R.id.vfPromotionTitle);
        // Incoming and outgoing titles both move bottom to top, giving a vertical ticker.
        viewHolder.vfPromotionTitle.setInAnimation(context,
                R.anim.from_bottom_to_top);
        viewHolder.vfPromotionTitle.setOutAnimation(context,
                R.anim.from_bottom_to_top_out);

        viewHolder.btnBack = (Button) convertView.findViewById(R.id.btnBack);
        viewHolder.btnBack.setOnClickListener(onClickBackListener);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        GoodsDetailVo goodsDetailVo = (GoodsDetailVo) model;

        // Without a promotion, the views keep whatever content they already had.
        if (goodsDetailVo.hasPromotion()) {
            // 设置活动
            ArrayList<CharSequence> infos = goodsDetailVo.getPromotionInfos(context);

            // A new roller is made on each bind, fed the flipper and the promotion texts, then
            // started.
            RollPromotion rollPromotion = new RollPromotion();
            rollPromotion.setContext(context);
            rollPromotion.setViewFlipper(viewHolder.vfPromotionTitle);
            rollPromotion.setInfos(infos);
            rollPromotion.roll();

            ViewUtils.setText(viewHolder.tvEndTimeDesc,
                    goodsDetailVo.getEndTimeDesc(context));
        }
    }

}
