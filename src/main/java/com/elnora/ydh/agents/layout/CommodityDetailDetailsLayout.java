/*
 * Renders the key/value property rows of a product inside a LinearLayout. The model, cast to
 * GoodsDetailAndGoodsPropertyVo, supplies the rows, and each row is bound to a pooled
 * CommodityDetailDetailsLayoutItem that is kept across binds. One gap value, computed once, sets
 * the outer padding and the spacing between rows.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.CommodityDetailDetailsLayoutItemVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailAndGoodsPropertyVo;

import java.util.LinkedList;
import java.util.List;

public class CommodityDetailDetailsLayout extends BaseItemLayout3 {
    private LinkedList<CommodityDetailDetailsLayoutItem> commodityDetailDetailsLayoutItems = new LinkedList<CommodityDetailDetailsLayoutItem>();
    public Integer backgroundResource;
    public CommodityDetailDetailsLayout(Context context) {
        super(context);
    }
    /**
     * Wraps an existing view instead of inflating one. It tags the view with this object and
     * starts with an empty ViewHolder.
     */
    public CommodityDetailDetailsLayout(Context context,View convertView) {
        super(context);
        this.convertView = convertView;
        this.viewHolder = new ViewHolder();
        convertView.setTag(this);
    }
    @Override
    public void initViews() {
        super.initViews();
        if(backgroundResource != null){
            convertView.setBackgroundResource(backgroundResource);
        }
        int gap = getGap();
        // Padding is twice the gap, so a gap of 8 gives 16 on every side.
        convertView.setPadding(gap*2, gap*2, gap*2, gap*2);
    }
    private int gap;
    /**
     * Zero means not yet computed. If AppHelper returns 0, the lookup repeats on every call.
     */
    protected int getGap() {
        if(gap == 0){
            gap = AppHelper.getGap(context);
        }
        return gap;
    }
    @Override
    public void bindViews() {
        super.bindViews();
        int gap = getGap();
        GoodsDetailAndGoodsPropertyVo goodsDetailAndGoodsPropertyVo = getGoodsDetailAndGoodsPropertyVo();
        // The context is given to the value object before its rows are requested.
        goodsDetailAndGoodsPropertyVo.context = context;
        List<CommodityDetailDetailsLayoutItemVo> commodityDetailDetailsLayoutItemVos = goodsDetailAndGoodsPropertyVo.getCommodityDetailDetailsLayoutItemVos();
        LinearLayout containerView = (LinearLayout)convertView;
        // Clearing the container keeps rebinds from stacking duplicate rows. The item objects
        // themselves are reused from the pool.
        containerView.removeAllViews();
        int size = commodityDetailDetailsLayoutItemVos.size();
        for (int i = 0; i < size; i++) {
            CommodityDetailDetailsLayoutItemVo commodityDetailDetailsLayoutItemVo = commodityDetailDetailsLayoutItemVos.get(i);
            CommodityDetailDetailsLayoutItem commodityDetailDetailsLayoutItem = getCommodityDetailDetailsLayoutItem(i);
            commodityDetailDetailsLayoutItem.model = commodityDetailDetailsLayoutItemVo;
            // Only rows after the first get a top margin, so spacing appears between rows. Three
            // rows with gap 8 get margins 0, 8 and 8.
            if(i == 0){
                containerView.addView(commodityDetailDetailsLayoutItem.buildView());
            }else{
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = gap;
                containerView.addView(commodityDetailDetailsLayoutItem.buildView(),layoutParams);
            }
        }
    }
    /**
     * Returns the pooled item for a position, creating one if none exists. bindViews asks in order
     * from 0, so position never exceeds the pool size and add() appends. The pool never shrinks;
     * extra items simply stay unused.
     */
    private CommodityDetailDetailsLayoutItem getCommodityDetailDetailsLayoutItem(int position){
        CommodityDetailDetailsLayoutItem commodityDetailDetailsLayoutItem = null;
        int size = commodityDetailDetailsLayoutItems.size();
        if(position<size){
            commodityDetailDetailsLayoutItem = commodityDetailDetailsLayoutItems.get(position);
        }
        if(commodityDetailDetailsLayoutItem == null){
            commodityDetailDetailsLayoutItem = new CommodityDetailDetailsLayoutItem(context);
            commodityDetailDetailsLayoutItems.add(position, commodityDetailDetailsLayoutItem);
        }
        return commodityDetailDetailsLayoutItem;
    }
    private GoodsDetailAndGoodsPropertyVo getGoodsDetailAndGoodsPropertyVo(){
        return (GoodsDetailAndGoodsPropertyVo)model;
    }
}
