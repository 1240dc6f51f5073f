/*
 * Screen for adding a payment record, with one tab per payment method in a ViewPager. It is
 * launched from a fragment with an AddPaymentrecordsVo extra, and its model is read from and
 * written to the activity cache under the same key. initViews adds an online-payment tab only when
 * the order manager allows online payment, and always adds an offline-payment tab. Activity
 * results that carry a pay_result text are passed to the online-payment fragment.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.o.IModel;
import com.quavanor.mobile.util.AssertUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.adapter.TabsAdapter;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.fragment.PaymentrecordsAddOfflineFragment;
import com.elnora.ydh.agents.fragment.PaymentrecordsAddOnlineFragment;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;

import java.util.List;

import javax.inject.Inject;

public class PaymentrecordsAddActivity extends BaseNotMainActivity implements IModel<AddPaymentrecordsVo> {

    /**
     * Key shared by the intent extra written in start and by the cache entries used in getModel
     * and setModel.
     */
    private static final String ADD_PAYMENTRECORDS_VO = "addPaymentrecordsVo";



    @Inject OrderManager orderManager;
    @InjectView(android.R.id.tabs) TabWidget tabs;
    @InjectView(android.R.id.tabcontent) FrameLayout tabcontent;
    @InjectView(R.id.pager) ViewPager mViewPager;
    @InjectView(android.R.id.tabhost) TabHost mTabHost;

    /**
     * Rejects a null value object before building the intent. The fragment's activity is used as
     * the context, and the launch goes through the fragment.
     */
    public static void start(Fragment fragment, AddPaymentrecordsVo addPaymentrecordsVo) {
        AssertUtils.notNull(addPaymentrecordsVo, "添加付款记录参数为空");

        Intent intent = new Intent();
        intent.putExtra(ADD_PAYMENTRECORDS_VO, addPaymentrecordsVo);

        FragmentActivity context = fragment.getActivity();
        intent.setClass(context, PaymentrecordsAddActivity.class);

        fragment.startActivity(intent);
    }

    // ==========================init==========================

    @Override
    public void initInject() {
        super.initInject();
        // orderManager stays null until this runs, and initViews reads it to decide which tabs to
        // build.
        Injector.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.paymentrecords_add_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binds the tab views, which must happen before mTabHost and mViewPager are used below.
        ButterKnife.inject(this);

        // 初始化 TabWidget 控件
        mTabHost.setup();
        // 初始化 TabsAdapter
        TabsAdapter mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager);

        // 填充 tab 标签
        boolean isPaymentOnlineEnable = orderManager.isPaymentOnlineEnable();
        // When online payment is disabled, the offline tab is the only tab.
        if (isPaymentOnlineEnable) {
            View tabView = getLayoutInflater().inflate(R.layout.paymentrecords_add_tab_item, null);
            mTabsAdapter.addTab(mTabHost.newTabSpec("在线支付").setIndicator(tabView), PaymentrecordsAddOnlineFragment.class, null);
        }

        View tabView2 = getLayoutInflater().inflate(R.layout.paymentrecords_add_tab_item, null);
        // Only the offline tab gets right padding of R.dimen.gap.
        tabView2.setPadding(0, 0, this.getResources().getDimensionPixelSize(R.dimen.gap), 0);
        // The holder binds tvName inside the inflated tab view so its label can be set to the
        // offline-payment text.
        ViewHolder viewHolder2 = new ViewHolder(tabView2);
        viewHolder2.tvName.setText("线下支付");
        mTabsAdapter.addTab(mTabHost.newTabSpec("线下支付").setIndicator(tabView2), PaymentrecordsAddOfflineFragment.class, null);

    }

    /**
     * Wraps one inflated tab view. The constructor binds tvName through ButterKnife, so the tab
     * layout must contain R.id.tvName or binding fails.
     */
    static class ViewHolder {

        @InjectView(R.id.tvName) TextView tvName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public AddPaymentrecordsVo getModel() {
        return (AddPaymentrecordsVo) getCache(ADD_PAYMENTRECORDS_VO);
    }

    @Override
    public void setModel(AddPaymentrecordsVo addPaymentrecordsVo) {
        setCache(ADD_PAYMENTRECORDS_VO, addPaymentrecordsVo);
    }

    // ==============================在线支付==============================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        debug("onActivityResult");
        // Each level is checked for null. With no data, no extras or no pay_result text, the
        // result goes to the base handler.
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String payResult = extras.getString("pay_result");
                if (StringUtils.hasText(payResult)) {
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    // The first online-payment fragment found gets the result, and the method
                    // returns without calling super. If none is found, the result falls through to
                    // super.
                    for (Fragment  fragment : fragments) {
                        // TODO 如果有新增支付方式，则这里需要添加 else if
                        if (fragment instanceof PaymentrecordsAddOnlineFragment) {
                            ((PaymentrecordsAddOnlineFragment) fragment).onPayResult(payResult);
                            return;
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
     }
}
