/*
 * Lists a product's attachments inside a ViewAnimator root that switches between a content
 * container and an empty placeholder. bindViews reads the attachment array from the model's goods
 * detail, shows the placeholder when it is null or empty, and otherwise fills the container with
 * one child layout per attachment. Child layouts are cached by position in a list and reused
 * across binds, getting only a new model each time. The fragment manager must be set before the
 * first bind, because it is handed to a child only when that child is created.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailAndGoodsPropertyVo;

import java.util.LinkedList;

/**
 * 商品详情的附件布局
 * */
public class CommodityDetailAccessoryLayout extends BaseItemLayout4 {	
	/**
	 * Grows by one each time a bind needs more items than are cached; it never shrinks, so after
	 * fewer attachments the extra items stay cached but are not added.
	 */
	private LinkedList<CommodityDetailAccessoryLayoutItem> commodityDetailAccessoryLayoutItems;
	
	private FragmentManager fragmentManager;
	
    public CommodityDetailAccessoryLayout(Context context) {
        super(context);
        
        this.commodityDetailAccessoryLayoutItems = new LinkedList<CommodityDetailAccessoryLayoutItem>();
    }
    
    @Override
    public void initViews() {
        super.initViews();
        
        // The content and empty children are held here so that showContent and showEmpty can look
        // up their positions in the animator.
        this.holdView(R.id.content);
        this.holdView(R.id.empty);
    }   
    
    @Override
    public void bindViews() {
        super.bindViews();
        
        GoodsDetailAndGoodsPropertyVo goodsDetailAndGoodsPropertyVo = this.getGoodsDetailAndGoodsPropertyVo();        
        // The model must be a GoodsDetailAndGoodsPropertyVo whose goodsDetailVo is non-null; a
        // null attachment array counts as length 0.
        AccessoryVo[] accessoryVos  = goodsDetailAndGoodsPropertyVo.goodsDetailVo.getAttachmentList();
        
        int length = 0;
        if(accessoryVos != null)
        	length = accessoryVos.length;
        
        debug("length=" + length);
        
        LinearLayout current = (LinearLayout)this.viewHolder.content;
        if(length > 0) {
        	this.showContent();
        	     	
        	// Clearing first keeps a rebind from duplicating rows. It also frees reused item views
        	// from this parent, since a view that already has a parent cannot be added again.
        	current.removeAllViews();
        	
        	for (int i = 0; i < length; i++) {
        		View view = this.getCommodityDetailAccessoryLayoutItem(i, accessoryVos[i]);
        		
            	// Every item gets top, left and right margins of twice the gap; only the last also
            	// gets a bottom margin. Example: a gap of 8 gives 16 on each of those sides, plus
            	// 16 below the last item.
            	if(i == length - 1) {        		
            		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            		
            		int multiple = AppHelper.getGap(this.context);
            		
            		params.topMargin = 2 * multiple;
            		params.leftMargin = 2 * multiple;
            		params.rightMargin = 2 * multiple;
            		params.bottomMargin = 2*multiple;
            		
            		current.addView(view, params);
            	} else {
            		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            		
            		int multiple = AppHelper.getGap(this.context);
            		
            		params.topMargin = 2 * multiple;
            		params.leftMargin = 2 * multiple;
            		params.rightMargin = 2 * multiple;
            		
            		current.addView(view, params);
            	}
        	}
        } else {
        	this.showEmpty();
        }
    }

    private void showEmpty() {
		// The root view must be a ViewAnimator; the placeholder is chosen by its child position.
		ViewAnimator vaOrigin = (ViewAnimator)this.convertView;
		
		int displayedChild = vaOrigin.indexOfChild(this.viewHolder.empty);
		
		vaOrigin.setDisplayedChild(displayedChild);
	}

	private void showContent() {
		ViewAnimator vaOrigin = (ViewAnimator)this.convertView;
		
		int displayedChild = vaOrigin.indexOfChild(this.viewHolder.content);
		
		vaOrigin.setDisplayedChild(displayedChild);
	}

	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}
	
	/**
	 * A cached item at this index is reused with the new model; otherwise a new one is created
	 * with the current fragment manager and appended.
	 */
	private View getCommodityDetailAccessoryLayoutItem(int i, AccessoryVo item) {
		CommodityDetailAccessoryLayoutItem commodityDetailAccessoryLayoutItem = this.getItemFromCache(i);
		
		if(commodityDetailAccessoryLayoutItem == null) {
			commodityDetailAccessoryLayoutItem = new CommodityDetailAccessoryLayoutItem(this.context);
			commodityDetailAccessoryLayoutItem.setFragmentManager(this.fragmentManager);
			
			this.commodityDetailAccessoryLayoutItems.add(commodityDetailAccessoryLayoutItem);
		}
		
		commodityDetailAccessoryLayoutItem.model = item;
		
		View view = commodityDetailAccessoryLayoutItem.buildView();
		
		return view;
	}	
	
	/**
	 * Because bindViews asks for indexes in ascending order from 0, each miss happens at i equal
	 * to the list size, so the append in the caller stores the new item at index i.
	 */
	private CommodityDetailAccessoryLayoutItem getItemFromCache(int i) {
		int size = this.commodityDetailAccessoryLayoutItems.size();
		
		CommodityDetailAccessoryLayoutItem item;
		
		if(i >= size)
			item = null;
		else
			item = this.commodityDetailAccessoryLayoutItems.get(i);
		
		return item;
	}

	private GoodsDetailAndGoodsPropertyVo getGoodsDetailAndGoodsPropertyVo() {
		GoodsDetailAndGoodsPropertyVo goodsDetailAndGoodsPropertyVo = (GoodsDetailAndGoodsPropertyVo)this.model;
		
		return goodsDetailAndGoodsPropertyVo;
	}
}
