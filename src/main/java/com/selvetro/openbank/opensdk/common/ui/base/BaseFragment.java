/*
 * Abstract base fragment for SDK screens, implementing IBaseView and leaving view building and
 * data loading to subclasses. The view creation, view-created, visibility-hint, view-destroy,
 * lazy-load, refresh and failure callbacks pass the receiver, any arguments and a fixed integer to
 * JniLib1647910791.cV or cL, and their work is done inside those calls. Pause, resume,
 * hidden-change, view-created and visibility callbacks also report to Sensors Data's
 * FragmentTrackHelper. onDestroy detaches every presenter held in mPresenters and clears the list.
 */
package com.selvetro.openbank.opensdk.common.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selvetro.openbank.opensdk.common.mvp.BasePresenter;
import com.selvetro.openbank.opensdk.common.mvp.IBaseView;
import com.fort.andJni.JniLib1647910791;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment的基类
 */

public abstract class BaseFragment extends Fragment implements IBaseView {

    private static final String TAG = "BaseFragment";
    protected View mRootView;
    protected boolean isUIVisible;
    protected boolean isViewCreated;
    protected boolean isLoadData;
    private List<BasePresenter> mPresenters = new ArrayList();
    private View mNotNetView;

    @Override
    public void onDestroy() {
        // Each presenter is detached after super.onDestroy, and the list is then emptied so no
        // references remain.
        super.onDestroy();
        for (BasePresenter presenter : mPresenters) {
            presenter.onDettach();
        }
        mPresenters.clear();
    }

    @Override
    public void refreshFinish() {
        JniLib1647910791.cV(this, 403);
    }

    public void regesterPresenter(BasePresenter presenter) {
        JniLib1647910791.cV(this, presenter, 404);
    }

    protected BaseActivity getBaseActivity() {
        // The result is cast to BaseActivity, so anything else returned throws ClassCastException.
        return (BaseActivity) JniLib1647910791.cL(this, 398);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (View) JniLib1647910791.cL(this, inflater, container, savedInstanceState, 400);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        JniLib1647910791.cV(this, view, savedInstanceState, 402);
        // Tracking runs after the delegated handling and gets the same view and state.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Analytics records the hint after the delegated call has handled it.
        JniLib1647910791.cV(this, isVisibleToUser, 405);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        JniLib1647910791.cV(this, 401);
    }

    private void lazyLoad() {
        JniLib1647910791.cV(this, 406);
    }

    @Override
    public void loadDataFail() {
        JniLib1647910791.cV(this, 399);
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void loadData();

    /**
     * 离开当前Fragment时调用
     */
    @Override
    public void onPause() {
        // super runs first, then the pause is recorded; onResume and onHiddenChanged follow the
        // same order.
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * 切换当前Fragment时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }
}
