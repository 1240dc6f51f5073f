/*
 * A centered TextView footer for lists that shows one of three load states and calls the listener
 * when tapped while more can be loaded. The state field decides both the label shown and whether a
 * tap does anything. Every setter changes the state or labels, then refreshes the text through
 * update.
 */
package com.quavanor.mobile.widget.listview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.widget.OnLoadListener;

/**
 * 列表的底部：可加载更多时点击加载
 */
public class ClickToLoadFooter implements ILoadMore {

    /**
     * Footer states; the footer starts in LOOK_FOR_MORE.
     */
    private static final int LOOK_FOR_MORE = 0;
    private static final int LOADING = 1;
    private static final int LOADED_ALL = 2;

    private final TextView footerView;
    private int state = LOOK_FOR_MORE;
    private CharSequence lookForMoreLabel = "点击加载更多";
    private CharSequence loadingLabel = "加载中…";
    private CharSequence hasLoadedAllLabel = "已全部加载";

    public ClickToLoadFooter(Context context, final OnLoadListener onLoadListener) {
        footerView = new TextView(context);
        // 16dp converted to pixels with the screen density, e.g. 32px at density 2.0; the cast
        // truncates any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setGravity(Gravity.CENTER);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while loading or after everything is loaded. The state does not
                // change here, so a second tap before setLoading is called would call onLoad
                // again.
                if (state == LOOK_FOR_MORE && onLoadListener != null) {
                    onLoadListener.onLoad();
                }
            }
        });
        update();
    }

    public View getFooterView() {
        return footerView;
    }

    private void update() {
        // Any state other than LOADING or LOADED_ALL shows the look-for-more label.
        footerView.setText(state == LOADING ? loadingLabel : state == LOADED_ALL ? hasLoadedAllLabel : lookForMoreLabel);
    }

    @Override
    public boolean isLoadedAll() {
        return state == LOADED_ALL;
    }

    @Override
    public boolean isLoading() {
        return state == LOADING;
    }

    @Override
    public void setLookForMore() {
        state = LOOK_FOR_MORE;
        update();
    }

    @Override
    public void setLoading() {
        state = LOADING;
        update();
    }

    @Override
    public void setHasLoadedAll() {
        state = LOADED_ALL;
        update();
    }

    @Override
    public void setLabelColor(int color) {
        footerView.setTextColor(color);
    }

    @Override
    public void setLoadLabel(CharSequence lookForMoreLabel, CharSequence loadingLabel, CharSequence hasLoadedAllLabel) {
        this.lookForMoreLabel = lookForMoreLabel;
        this.loadingLabel = loadingLabel;
        this.hasLoadedAllLabel = hasLoadedAllLabel;
        update();
    }
}
