/*
 * Full-screen onboarding pager with four prebuilt pages, served by GuidePageAdapter and linked to
 * a CircleIndicator. initViewGuideItem builds the page views once, and the adapter only attaches
 * and detaches those same instances. Only the last page has a begin button; it opens
 * CordovaLoginActivity and finishes this screen. Every page shown is reported to Sensors as an
 * $AppViewScreen event carrying its zero-based position, with the first page reported directly
 * from initView.
 */
package com.elnora.ydh.agents.ui.activity;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.base.BaseSimpleActivity;
import com.elnora.ydh.agents.data.bean.GuideItemVo;
import com.elnora.ydh.agents.utils.manager.StatusBarColorManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONObject;

public class GuideActivity extends BaseSimpleActivity {
    private ViewPager mViewPager;
    private CircleIndicator mCircleIndicator;
    private ArrayList<View> mGuideItems;

    @Override
    public void initView() {
        super.initView();
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected: pos="+position);
                trackViewpager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first page is reported directly here, so position 0 is tracked even if the user
        // never swipes.
        trackViewpager(0);
        mCircleIndicator = (CircleIndicator) findViewById(R.id.mCircleIndicator);
        // Pages must exist before the adapter is set, because getCount reads mGuideItems.
        initViewGuideItem();
        mViewPager.setAdapter(new GuidePageAdapter());
        mCircleIndicator.setViewPager(mViewPager);
    }

    /**
     * Builds the analytics properties for one page, e.g. position 2 gives the title "引导页2" and
     * position 2. If a put throws, the exception is printed and track is still called with
     * whatever was filled in.
     */
    private void trackViewpager(int position) {
        JSONObject properties = null;
        try {
            properties = new JSONObject();
            properties.put("$screen_name", GuideActivity.class.getCanonicalName());
            properties.put("$title", "引导页"+position);
            properties.put("position", position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("$AppViewScreen", properties);
    }

    @Override
    protected int initLayout() {
        // Android only honours requestWindowFeature before the content view is set, so these
        // window settings have to be applied in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isUseImmersion() {
        // With immersion off, initStatusBarColor below changes nothing; the screen relies on the
        // full-screen flag instead.
        return false;
    }

    @Override
    protected void initStatusBarColor() {
        if (isUseImmersion()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarColorManager.setStatusBarColorOther(this, getResources().getColor(R.color.theme_color), false);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatusBarColorManager.setStatusBarColor(this, getResources().getColor(R.color.theme_color), false);
            }
        }
    }


    /**
     * Inflates one page from a GuideItemVo; a null begin listener hides the button, otherwise the
     * button is shown and wired to that listener.
     */
    View getGuideItemNew(GuideItemVo guideItemVo) {
        View view = getLayoutInflater().inflate(R.layout.item_guide, null);
        ImageView ivImageTitle = (ImageView) view.findViewById(R.id.ivImageTitle);
        ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);
        Button btnBegin = (Button) view.findViewById(R.id.btnBegin);
        ivImageTitle.setImageResource(guideItemVo.getImageTitleRes());
        ivImage.setImageResource(guideItemVo.getImageRes());
        View.OnClickListener listener = guideItemVo.getOnClickBeginListener();
        if (listener == null) {
            btnBegin.setVisibility(View.GONE);
        } else {
            btnBegin.setVisibility(View.VISIBLE);
            btnBegin.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * Page order in the list is the order shown. Each page gets a white background, and only the
     * fourth carries a begin listener.
     */
    private void initViewGuideItem() {
        View guideItem2 = getGuideItemNew(new GuideItemVo(R.drawable.ic_new_guide_title_2, R.drawable.ic_new_guide_2, null));
        guideItem2.setBackgroundColor(getResources().getColor(R.color.white));
        View guideItem3 = getGuideItemNew(new GuideItemVo(R.drawable.ic_new_guide_title_3, R.drawable.ic_new_guide_3, null));
        guideItem3.setBackgroundColor(getResources().getColor(R.color.white));
        View guideItem4 = getGuideItemNew(new GuideItemVo(R.drawable.ic_new_guide_title_4, R.drawable.ic_new_guide_4, null));
        guideItem4.setBackgroundColor(getResources().getColor(R.color.white));
        View guideItem5 = getGuideItemNew(new GuideItemVo(R.drawable.ic_new_guide_title_5, R.drawable.ic_new_guide_5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting login keeps the back key from returning to the guide.
                CordovaLoginActivity.startLoginActivity(getActivity());
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }));
        guideItem5.setBackgroundColor(getResources().getColor(R.color.white));
        mGuideItems = new ArrayList<>();
        mGuideItems.add(guideItem2);
        mGuideItems.add(guideItem3);
        mGuideItems.add(guideItem4);
        mGuideItems.add(guideItem5);
    }

    /**
     * Reuses the prebuilt views rather than creating new ones, so destroyItem must remove a view
     * before instantiateItem can add the same instance again.
     */
    class GuidePageAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Four, the number of views added in initViewGuideItem.
            return mGuideItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mGuideItems.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the view itself, so the view and the page
            // object are compared directly.
            return view.equals(object);
        }
    }
}
