/*
 * Bottom dialog that shares one product, with a pager of two share pages (link and code) kept in
 * sync with a two-button radio group. The static show() opens the dialog and stores the product in
 * a static field, which the pager adapter receives when the view is created. Checking a radio
 * button moves the pager, and a finished page change checks the matching button. onResume sets the
 * dialog height to 70% of the screen.
 */
package com.elnora.ydh.agents.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.adapter.AgentShareFragmentAdapter;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;

/**
 * 商品分享
 */
public class CommodityShareDialogFragment extends BaseDialogFragmentBottom {
    /**
     * Page indices the radio buttons map to; both listeners below translate between these and the
     * button ids.
     */
    private final int pager_share_link = 0;
    private final int pager_share_code = 1;
    /**
     * Static, so every instance reads the product from the most recent show() call.
     */
    private static GoodsDetailVo mGoodsDetailVo;

    @Override
    protected int getLayoutId() {
        return R.layout.share_dialog_model;
    }

    /**
     * 显示对话框
     */
    public static CommodityShareDialogFragment show(FragmentManager fragmentManager, GoodsDetailVo item) {
        CommodityShareDialogFragment dialogFragment = new CommodityShareDialogFragment();
        dialogFragment.show(fragmentManager, CommodityShareDialogFragment.class.getName());
        // DialogFragment.show only commits a transaction, so this assignment runs before
        // onCreateView reads the field for the pager adapter.
        mGoodsDetailVo = item;
        return dialogFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        setDialogHeight();
    }

    /**
     * 设置对话框高度
     */
    protected void setDialogHeight() {

        // Any failure, such as a null dialog or window, is only logged and the dialog keeps its
        // default height.
        try {
            Window window = getDialog().getWindow();

            // Keeps the current width and sets the height to 70% of the display; with a 1920-pixel
            // display this gives 1344.
            window.setLayout(window.getAttributes().width, (int) (0.7 * AndroidUtils.getDisplayHeight(getActivity())));

        } catch (Exception e) {
            e.printStackTrace();
            debug("设置对话框高度失败");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are injected after the base class has built the root view; the injection is undone
        // in onDestroyView.
        ButterKnife.inject(this, rootView);
        radioGroupViewPage(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews() {
        super.initViews();

    }

    /**
     * RadioGroup+Fragment+ViewPager 实现效果
     */
    public void radioGroupViewPage(View v) {
        final RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.share_radio_group);
        final LazyViewPager lazyViewPager = (LazyViewPager) v.findViewById(R.id.share_pager);
        // Fragment适配器
        lazyViewPager.setAdapter(new AgentShareFragmentAdapter(getChildFragmentManager(), mGoodsDetailVo));
        lazyViewPager.setCurrentItem(0, true);

        // 设置RadioGroup的事件监听
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // 切换Button跟着切换ViewPager
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id falls back to the link page.
                int cur_pager = pager_share_link;
                switch (checkedId) {
                    case R.id.button_share_link:
                        cur_pager = pager_share_link;
                        break;
                    case R.id.button_share_code:
                        cur_pager = pager_share_code;
                        break;

                }

                // When a swipe caused the check, the pager is already on this page, so no second
                // scroll is started.
                if (lazyViewPager.getCurrentItem() != cur_pager) {
                    lazyViewPager.setCurrentItem(cur_pager, true);

                }

            }
        });

        lazyViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

            // 滚动时调用
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // 滚动完毕后调用
            public void onPageSelected(int position) {
                // Reads the pager's current item rather than the position argument, then checks
                // the matching button, which makes the radio listener above a no-op.
                int p_cur = lazyViewPager.getCurrentItem();
                switch (p_cur) {
                    case pager_share_link:
                        radioGroup.check(R.id.button_share_link);
                        break;
                    case pager_share_code:
                        radioGroup.check(R.id.button_share_code);
                        break;
                }
            }

            public void onPageScrollStateChanged(int position) {
            }
        });
    }

}
