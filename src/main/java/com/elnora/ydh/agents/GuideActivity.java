/*
 * Shows a three-page intro pager with a circle indicator. initViews builds each page view once
 * from a GuideItemNewVo and keeps the views in guideItems. afterViews then attaches
 * GuidePageAdapter, which adds and removes those same views as the user swipes. Only the last page
 * gets a begin button, and its click runs the login check.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.GuideItemNewVo;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class GuideActivity extends IrBaseActivity{

    private ViewPager vpPager;
    private CirclePageIndicator cpiIndicator;
    /**
     * Filled by initViewGuideItem during initViews; the adapter reads it, so it must be set before
     * afterViews attaches the adapter.
     */
    private ArrayList<View> guideItems;


    public static void toHere(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity,GuideActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        vpPager.setAdapter(new GuidePageAdapter());
        cpiIndicator.setViewPager(vpPager);
        // Stroke and fill both use the primary color, so the circle outlines and the current-page
        // dot share one color.
        cpiIndicator.setStrokeColor(AndroidUtils.getColor(getActivity(), R.color.appColorPrimary));
        cpiIndicator.setFillColor(AndroidUtils.getColor(getActivity(), R.color.appColorPrimary));
    }

    protected void btnExperience(View v){
        // Jumper turns the null tab into tab 0; finishing keeps back navigation from returning to
        // the guide.
        Jumper.startMainActivity(getActivity(),null);
        finish();
    }

    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideItems.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so a view matches a key
            // only when both are the same view.
            return arg0.equals(arg1);
        }

        /**
         * The view is only detached from the pager. It stays in guideItems, and instantiateItem
         * adds it again when its page comes back into range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = guideItems.get(position);
            container.addView(view);
            return view;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.guide_activity;
    }

    View getGuideItemNew(GuideItemNewVo guideItemNewVo){
        View view = getLayoutInflater().inflate(R.layout.guide_item_new,null);
        TextView tvDesc = (TextView)view.findViewById(R.id.tvDesc);
        TextView tvBrief = (TextView)view.findViewById(R.id.tvBrief);
        ImageView ivImage = (ImageView)view.findViewById(R.id.ivImage);
        Button btnBegin = (Button)view.findViewById(R.id.btnBegin);

        CharSequence desc = guideItemNewVo.getDesc();
        // Description and brief are each hidden when they have no text, so a page can pass null to
        // drop either one; only the description takes a custom color.
        if(StringUtils.hasText(desc)){
            tvDesc.setVisibility(View.VISIBLE);
            ViewUtils.setText(tvDesc,desc);
            tvDesc.setTextColor(guideItemNewVo.getDescColor());
        }else{
            tvDesc.setVisibility(View.GONE);
        }

        ivImage.setImageResource(guideItemNewVo.getImageRes());

        CharSequence brief = guideItemNewVo.getBrief();
        if(StringUtils.hasText(brief)){
            tvBrief.setVisibility(View.VISIBLE);
            ViewUtils.setText(tvBrief,brief);
        }else{
            tvBrief.setVisibility(View.GONE);
        }

        View.OnClickListener onClickBeginListener = guideItemNewVo.getOnClickBeginListener();
        // The begin button is shown only when a listener is given.
        if(onClickBeginListener==null){
            btnBegin.setVisibility(View.GONE);
        }else{
            btnBegin.setVisibility(View.VISIBLE);
            btnBegin.setOnClickListener(onClickBeginListener);
        }

        return view;
    }

    /**
     * Builds the pages in display order. The first two pass null for the listener, so they show no
     * button. The third passes null for the brief, so it shows the begin button and no brief line.
     */
    private void initViewGuideItem(){
        View one = getGuideItemNew(new GuideItemNewVo(
                "助力分销快速成长\n随时随地处理订货交易",
                getResources().getColor(R.color.ir_green_4),
                "销售管理 移动订货 快速分销",
                R.drawable.ic_guide_1,
                null
        ));

        View two = getGuideItemNew(new GuideItemNewVo(
                "不只是管好订单\n更是管好生意，加速分销",
                getResources().getColor(R.color.ir_yellow),
                "分享、加盟、价格管控",
                R.drawable.ic_guide_2,
                null
        ));

        View three = getGuideItemNew(new GuideItemNewVo(
                "移动与PC数据同步\n让客户轻松选购商品，快速下单",
                getResources().getColor(R.color.ir_red_5),
                null,
                R.drawable.ic_guide_3,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        debug("onClickBegin");
                        toCheckLogin();
                    }
                }));

        guideItems = new ArrayList<View>();
        guideItems.add(one);
        guideItems.add(two);
        guideItems.add(three);
    }

    @Override
    public void initViews() {
        super.initViews();

        initViewActionBar();

        vpPager = (ViewPager) findViewById(R.id.vpPager);
        cpiIndicator = (CirclePageIndicator) findViewById(R.id.cpiIndicator);
        initViewGuideItem();
    }

    private void initViewActionBar(){
        ActionBar actionBar = getSupportActionBar();
        // The action bar is hidden for the whole guide.
        actionBar.hide();
    }
}
