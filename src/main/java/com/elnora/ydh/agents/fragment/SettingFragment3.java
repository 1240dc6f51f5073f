/*
 * Adds a download-manager row to the settings screen on top of what SettingFragment2 builds. After
 * the parent's initViews, it fills the llDownloadManager container with one clickable item with an
 * arrow, followed by a divider. A click on the item opens DownloadManagerActivity.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.DownloadManagerActivity;
import com.elnora.ydh.agents.layout.IrClickableItemLayout;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.vo.IrClickableItemLayoutVo;

/**
 * 加入下载页面
 */
public class SettingFragment3 extends SettingFragment2 {

    private LinearLayout llDownloadManager;

    @Override
    public void initViews() {
        super.initViews();

        initViewDownloadManager();
    }

    private void initViewDownloadManager() {
        llDownloadManager = (LinearLayout) findViewById(R.id.llDownloadManager);

        IrClickableItemLayout irClickableItemLayout = new IrClickableItemLayout(getActivity());
        IrClickableItemLayoutVo irClickableItemLayoutVo = new IrClickableItemLayoutVo();
        irClickableItemLayoutVo.setName("下载管理");
        irClickableItemLayoutVo.setWithArrow(true);

        irClickableItemLayout.model = irClickableItemLayoutVo;
        llDownloadManager.addView(irClickableItemLayout.buildView());
        llDownloadManager.addView(getHorizontalDriver());

        // The handler is handed to BaseOnClickListener as the text "onClickIrClickableItemLayout",
        // which matches the public method below, so the two must change together. The listener is
        // attached to convertView only after buildView() has run.
        irClickableItemLayout.convertView.setOnClickListener(new BaseOnClickListener(getActivity(), this, "onClickIrClickableItemLayout"));
    }

    public void onClickIrClickableItemLayout(View view) {
        DownloadManagerActivity.start(getActivity());
    }
}
