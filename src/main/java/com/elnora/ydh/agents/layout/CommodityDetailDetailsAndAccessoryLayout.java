/*
 * Hosts a two-page section in which the radio group flips a ViewAnimator between a details page
 * and an accessory page. Both pages are wrapped around child views of this layout during initViews
 * and receive this layout's model on each bind. backgroundResource and fragmentManager are read
 * only in initViews, so both must be set before it runs.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;

import com.elnora.ydh.agents.R;

public class CommodityDetailDetailsAndAccessoryLayout extends BaseItemLayout3 {
    private CommodityDetailDetailsLayout commodityDetailDetailsLayout;
    private CommodityDetailAccessoryLayout commodityDetailAccessoryLayout;
    /**
     * When null, the inflated background is left unchanged.
     */
    public Integer backgroundResource;
    /**
     * Loaded animations keyed by resource id, so each animation is loaded once per layout.
     */
    private SparseArray<Animation> animations = new SparseArray<Animation>();
    private FragmentManager fragmentManager;
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
    public CommodityDetailDetailsAndAccessoryLayout(Context context) {
        super(context);
    }
    @Override
    protected void initViews() {
        super.initViews();
        if(backgroundResource != null){
            convertView.setBackgroundResource(backgroundResource);
        }
        holdView(R.id.rgTab);
        holdView(R.id.vaCommodityDetailTab);
        viewHolder.rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The direction depends on the page currently shown, not on checkedId. With child
                // 0 showing, the next page slides in from the right; otherwise it slides in from
                // the left. Each check change flips exactly one page.
                int displayedChild = viewHolder.vaCommodityDetailTab.getDisplayedChild();
                if(displayedChild == 0){  // 说明是商品详情
                    viewHolder.vaCommodityDetailTab.setInAnimation(getAnimation(R.anim.from_right_to_left_in));
                    viewHolder.vaCommodityDetailTab.setOutAnimation(getAnimation(R.anim.from_right_to_left_out));
                }else{
                    viewHolder.vaCommodityDetailTab.setInAnimation(getAnimation(R.anim.from_left_to_right_in));
                    viewHolder.vaCommodityDetailTab.setOutAnimation(getAnimation(R.anim.from_left_to_right_out));
                }
                viewHolder.vaCommodityDetailTab.showNext();
            }
        });
        // The details page wraps its existing child view and is initialised here. The accessory
        // page gets its view assigned directly and receives fragmentManager now, so a later setter
        // call does not reach it.
        commodityDetailDetailsLayout = new CommodityDetailDetailsLayout(context, findViewById(R.id.commodityDetailDetailsLayout));
        commodityDetailDetailsLayout.initViews();
        commodityDetailAccessoryLayout = new CommodityDetailAccessoryLayout(context);
        commodityDetailAccessoryLayout.setFragmentManager(fragmentManager);
        commodityDetailAccessoryLayout.convertView = findViewById(R.id.commodityDetailAccessoryLayout);
    }
    private Animation getAnimation(int anim){
        // Cache miss loads the animation and stores it under the same id.
        Animation animation = animations.get(anim);
        if(animation == null){
            animation = AnimationUtils.loadAnimation(context, anim);
            animations.put(anim, animation);
        }
        return animation;
    }
    @Override
    public void bindViews() {
        super.bindViews();
        // Both pages share this model. The details page casts it to GoodsDetailAndGoodsPropertyVo.
        commodityDetailDetailsLayout.model = model;
        commodityDetailDetailsLayout.buildView();

        commodityDetailAccessoryLayout.model = model;
        commodityDetailAccessoryLayout.buildView();


    }
}
