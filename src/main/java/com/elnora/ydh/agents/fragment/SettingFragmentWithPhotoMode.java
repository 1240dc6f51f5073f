/*
 * Shows or hides the photo-display setting depending on whether the loaded user uses product
 * images. It adds this check to toUpdateView, after the base refresh.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.R;

/**
 * 加入图片模式
 */
public class SettingFragmentWithPhotoMode extends SettingFragmentWithOutExit {

    private View settingShowphotoLayout;

    /**
     * 保存图片设置布局的引用，不使用商品图片时会将其隐藏
     */
    @Override
    protected void initViewShowPhoto() {
        super.initViewShowPhoto();

        // Kept in a field because toUpdateViewShowphoto runs later, once the model is loaded, so
        // initViews must run before any toUpdateView.
        settingShowphotoLayout = findViewByIdExist(R.id.settingShowphotoLayout);
    }

    @Override
    protected void toUpdateView() {
        super.toUpdateView();
        toUpdateViewShowphoto();
    }

    private void toUpdateViewShowphoto() {
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {
                if (getUserVo().isUseProductImage()) {
                    settingShowphotoLayout.setVisibility(View.VISIBLE);
                } else {
                    settingShowphotoLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
