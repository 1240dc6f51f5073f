/*
 * Holder for one guide page: two resource ids and the click listener for its start button, all
 * fixed in the constructor and only read back afterwards.
 */
package com.elnora.ydh.agents.data.bean;

import android.view.View;

/**
 * 引导页的一页：标题图、图片和开始按钮的动作
 */
public class GuideItemVo {
    private int imageTitleRes;
    private int imageRes;
    private View.OnClickListener onClickBeginListener;

    public GuideItemVo(int imageTitleRes, int imageRes, View.OnClickListener onClickBeginListener) {
        this.imageTitleRes = imageTitleRes;
        this.imageRes = imageRes;
        this.onClickBeginListener = onClickBeginListener;
    }

    public int getImageTitleRes() {
        return imageTitleRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public View.OnClickListener getOnClickBeginListener() {
        return onClickBeginListener;
    }
}
