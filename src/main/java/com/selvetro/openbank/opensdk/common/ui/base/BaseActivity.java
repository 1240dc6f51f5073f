/*
 * Abstract base activity for SDK screens, implementing IBaseView. Subclasses supply initView,
 * initEvent, initData and loadData. setContentView sets up screen-unit adaptation before inflating
 * the layout, then wires the toolbar found in it. Presenters held in mPresenters are detached when
 * the activity is destroyed. Most other members, including onCreate, the loading dialog, toasts by
 * resource id, title setters and navigation, pass the receiver, their arguments and a fixed
 * integer to JniLib1647910791.cV, and their work is done inside that call.
 */
package com.selvetro.openbank.opensdk.common.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvetro.openbank.opensdk.common.R;
import com.selvetro.openbank.opensdk.common.mvp.BasePresenter;
import com.selvetro.openbank.opensdk.common.mvp.IBaseView;
import com.selvetro.openbank.opensdk.common.ui.autosize.Subunits;
import com.selvetro.openbank.opensdk.common.ui.autosize.TouTiaoAdapter;
import com.selvetro.openbank.opensdk.common.util.ToastUtils;
import com.fort.andJni.JniLib1647910791;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity的基类
 */

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    private static final String TAG = "BaseActivity";
    /**
     * Cleared in onDestroy after each presenter is detached.
     */
    private List<BasePresenter> mPresenters = new ArrayList();
    /**
     * Null until setContentView finds a view with id toolbar, and stays null for layouts without
     * one.
     */
    private RelativeLayout mToolBar = null;
    private TextView mTxtTitle = null;
    private Dialog mLoadingDialog = null;

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化事件监听器
     */
    public abstract void initEvent();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 加载数据
     */
    public abstract void loadData();

    protected void registerPresenter(BasePresenter presenter) {
        JniLib1647910791.cV(this, presenter, 16);
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy, the loading dialog is dismissed first. Each held presenter is
        // then detached, and the list is emptied so it keeps no references to them.
        super.onDestroy();
        dismissLoadingDialog();
        for (BasePresenter presenter : mPresenters) {
            presenter.onDettach();
        }
        mPresenters.clear();
    }

    public void showLoadingDialog() {
        JniLib1647910791.cV(this, 19);
    }

    public void dismissLoadingDialog() {
        JniLib1647910791.cV(this, 9);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Turns off dp and sp adaptation and selects millimeter subunits.
        TouTiaoAdapter.getInstance(this).getmUnitsManager()
                .setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.MM);
        // Applied before super.setContentView, so the layout is inflated after the density
        // adjustment.
        TouTiaoAdapter.getInstance(this.getApplication()).autoConvertDensity(this, 750, true);
        super.setContentView(layoutResID);
        // Runs after inflation, because findViewById can only see the toolbar once the layout is
        // set.
        initToolbar(findViewById(R.id.toolbar));
    }

    public void showToast(int strResId) {
        JniLib1647910791.cV(this, strResId, 21);
    }

    public void showToast(String content) {
        // String toasts go straight to ToastUtils; the resource-id overloads take the cV path
        // instead.
        ToastUtils.showShort(content);
    }

    public void showLongToast(String content) {
        ToastUtils.showLong(content);
    }

    public void showLongToast(int strResId) {
        JniLib1647910791.cV(this, strResId, 20);
    }

    @Override
    public void refreshFinish() {
        JniLib1647910791.cV(this, 15);
    }

    /**
     * @param title 标题
     */
    public void setToolBarTitle(CharSequence title) {
        JniLib1647910791.cV(this, title, 18);
    }

    /**
     * 获取toolbar
     *
     * @return toolbar
     */
    public RelativeLayout getToolBar() {
        // Null before setContentView, or when the layout has no toolbar.
        return mToolBar;
    }

    /**
     * 获取toolbar上的标题TextView
     *
     * @return toolbar标题
     */
    public TextView getToolBarTitle() {
        return mTxtTitle;
    }

    public void initToolbar(RelativeLayout toolbar) {

        mToolBar = toolbar;
        // With no toolbar, mTxtTitle also stays null. When a toolbar exists, the layout must also
        // contain toolbar_title and toolbar_back, or the next lines throw NullPointerException.
        if (mToolBar == null) return;
        mTxtTitle = (TextView) findViewById(R.id.toolbar_title);
        // The toolbar title starts as the activity's own title.
        mTxtTitle.setText(getTitle());
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // this here is the anonymous listener, not the activity; the click is then
                // recorded for analytics.
                JniLib1647910791.cV(this, v, 397);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setTitleCenter(int viewGravity) {
        JniLib1647910791.cV(this, viewGravity, 17);
    }

    public void openActivity(Class<?> cls) {
        // Same as the two-argument form with a null bundle.
        openActivity(cls, null);
    }

    /**
     * Open activity
     *
     * @param cls    targetActivity
     * @param bundle param
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        JniLib1647910791.cV(this, cls, bundle, 13);
    }

    /**
     * 打开网页
     *
     * @param url 网址
     */
    public void openWebActivity(String url) {
        JniLib1647910791.cV(this, url, 14);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib1647910791.cV(this, savedInstanceState, 12);
    }

    @Override
    public void loadDataFail() {
        JniLib1647910791.cV(this, 11);
    }

    /**
     * 关闭键盘事件
     */
    public void hideSoftKeyboard() {
        JniLib1647910791.cV(this, 10);
    }
}
