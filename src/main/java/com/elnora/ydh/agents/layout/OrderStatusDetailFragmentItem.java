/*
 * Shows one step of an order status timeline. bindViews casts the model to OrderStatusDetailItemVo
 * and applies, in order, the status icon, the top and bottom connector images, the container
 * background, the name colour and text, and the time text. Every value comes from the model's
 * getters. bindViews does not call super.bindViews, so only these steps run on each bind.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderStatusDetailItemVo;

import org.springframework.util.StringUtils;

public class OrderStatusDetailFragmentItem extends BaseItemLayout5 {

    public OrderStatusDetailFragmentItem(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void bindViews() {
        bindViewIvStatus();
        bindViewIvStatusLineTop();
        bindViewIvStatusLineBottom();
        bindViewLlOrderStatus();
        bindViewTvName();
        bindViewTvTimeDesc();
    }

    private void bindViewTvTimeDesc() {
        OrderStatusDetailItemVo orderStatusDetailItemVo = (OrderStatusDetailItemVo) model;
        CharSequence timeDesc = orderStatusDetailItemVo.getTimeDesc();
        // Spring's hasText is false for null, empty or whitespace-only text, so in each of those
        // cases the time view is hidden.
        if(StringUtils.hasText(timeDesc)){
        	viewHolder.tvTimeDesc.setVisibility(View.VISIBLE);
            // The colour is set before the base bindView call for this id, so the text arrives
            // already in the model's colour.
            viewHolder.tvTimeDesc.setTextColor(orderStatusDetailItemVo.getTvTimeDescTextColor());
            bindView(R.id.tvTimeDesc);
        }else{
        	viewHolder.tvTimeDesc.setVisibility(View.GONE);
        }
    }

    private void bindViewTvName() {
        OrderStatusDetailItemVo orderStatusDetailItemVo = (OrderStatusDetailItemVo) model;

        // The name colour comes from the model, which lets each step tint its name independently
        // before the text is bound.
        viewHolder.tvName.setTextColor(orderStatusDetailItemVo.getTvNameTextColor());

        bindView(R.id.tvName);
    }

    private void bindViewLlOrderStatus() {
        OrderStatusDetailItemVo orderStatusDetailItemVo = (OrderStatusDetailItemVo) model;

        viewHolder.llOrderStatus.setBackgroundResource(orderStatusDetailItemVo.getLlOrderStatusBackgroundResource());
    }

    private void bindViewIvStatusLineTop() {
        OrderStatusDetailItemVo orderStatusDetailItemVo = (OrderStatusDetailItemVo) model;

        viewHolder.ivStatusLineTop.setImageResource(orderStatusDetailItemVo.getIvStatusLineTopImageResource());
    }

    private void bindViewIvStatusLineBottom() {
        OrderStatusDetailItemVo orderStatusDetailItemVo = (OrderStatusDetailItemVo) model;

        viewHolder.ivStatusLineBottom.setImageResource(orderStatusDetailItemVo.getIvStatusLineBottomImageResource());
    }

    private void bindViewIvStatus() {
        OrderStatusDetailItemVo orderStatusDetailItemVo = (OrderStatusDetailItemVo) model;

        viewHolder.ivStatus.setImageResource(orderStatusDetailItemVo.getIvStatusImageResource());
    }
}
