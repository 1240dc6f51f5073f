/*
 * Shows a bottom dialog for sharing one goods item. It holds a two-page ViewPager for the share
 * link and the share QR code, kept in step with a RadioGroup of two buttons. show() creates the
 * fragment, stores the goods on it and displays it. onCreateView injects the views and wires the
 * pager, passing the goods to the adapter, and onResume sizes the window to 70% of the display
 * height. Checking a radio button moves the pager, and changing the page re-checks the matching
 * button, so either control drives the other.
 */
package com.elnora.ydh.corp.android.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;
import com.elnora.ydh.corp.adapter.ShareFragmentAdapter;

public class CorpDisplayToShareDialogFragment extends BaseDialogFragmentBottom {


    /**
     * Page indices that both listeners map to and from the two radio button ids.
     */
    private final int pager_share_link = 0;//分享链接
    private final int pager_share_code = 1;//分享二维码
    /**
     * Set per instance by show(), so the adapter built in onCreateView reads this dialog's own
     * goods.
     */
    private GoodsDetailVo goodsDetail = null;

    @Override
    protected int getLayoutId() {
        return R.layout.corp_share_dialog_model;
    }

    //分享商品参数
    public static CorpDisplayToShareDialogFragment show(FragmentManager manager, GoodsDetailVo goodsDetailVo){

        // goodsDetailVo must be non-null, because getId() is called on it before the dialog is
        // created.
        System.out.println("测试来了：" + goodsDetailVo.getId());
        CorpDisplayToShareDialogFragment dialogFragment = new CorpDisplayToShareDialogFragment();
        dialogFragment.goodsDetail = goodsDetailVo;
        dialogFragment.show(manager, CorpDisplayToShareDialogFragment.class.getName());
        return dialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the height is applied again whenever the dialog comes back to
        // the foreground.
        setDialogHeight();
    }

    protected void setDialogHeight() {
        try {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attr = window.getAttributes();
            // Keeps the current width and sets the height to 70% of the display height, truncated;
            // for example, a 1920-pixel display gives (int) 1344.0 = 1344.
            window.setLayout(attr.width, ((int)(AndroidUtils.getDisplayHeight(getActivity()) * 0.7)));
        } catch (Exception e) {
            e.printStackTrace();
            debug("设置对话框高度失败");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are injected into the root view returned by the base class, and onDestroyView
        // resets that injection.
        ButterKnife.inject(this, rootView);
        radioGroupViewPage(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    //radioGroup和viewPage绑定事件
    public void radioGroupViewPage(View v){
        final RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.share_radio_group);
        final ViewPager viewPager = (ViewPager) v.findViewById(R.id.share_pager);
        // The child fragment manager ties the page fragments to this dialog fragment rather than
        // to the activity.
        viewPager.setAdapter(new ShareFragmentAdapter(getChildFragmentManager(), goodsDetail));
        // The pager starts on the link page.
        viewPager.setCurrentItem(pager_share_link, true);
        //ViewPage加载的第一个是link
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the two share buttons falls back to the link page.
                int cur_pager = pager_share_link;
                switch (checkedId){
                    case R.id.button_share_link:
                        cur_pager = pager_share_link;
                        break;
                    case R.id.button_share_code:
                        cur_pager = pager_share_code;
                        break;
                }
                // When the check came from onPageSelected, the pager is already on that page, so
                // this guard skips a redundant page switch.
                if (viewPager.getCurrentItem() != cur_pager){
                    viewPager.setCurrentItem(cur_pager, true);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item instead of the position argument; an index other
                // than the two pages leaves the radio group unchanged.
                int p_cur = viewPager.getCurrentItem();
                switch (p_cur){
                    case pager_share_link:
                        radioGroup.check(R.id.button_share_link);
                        break;
                    case pager_share_code:
                        radioGroup.check(R.id.button_share_code);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


}
