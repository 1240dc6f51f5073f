/*
 * Pull-to-refresh list that also loads further pages: when the last item becomes visible it calls
 * the registered OnLoadListener, unless a load is running or everything is loaded. Loading state
 * is held by the ClickToLoadFooter; this class forwards state calls to it and adds or removes its
 * footer view whenever an adapter is set. Callers register a listener, then call onLoadCompleted
 * or onLoadCompletedAll after each page so the footer leaves the loading state.
 */
package com.quavanor.mobile.widget.listview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.widget.OnLoadListener;
import com.quavanor.mobile.widget.util.ObjectUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshEndlessListView extends PullToRefreshListView implements OnLoadListener,
        ILoadMore {
    private final String TAG = LogUtils.getTag(ObjectUtils.getClass(this));

    private OnLoadListener onLoadListener;

    protected ClickToLoadFooter clickToLoadFooter;

    /**
     * Tracks whether the footer is in the list so setAdapter removes it before adding it again,
     * keeping a single footer.
     */
    private boolean hasAddFooterView = false;

    public PullToRefreshEndlessListView(Context context) {
        super(context);
        init(context);

    }

    public PullToRefreshEndlessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshEndlessListView(Context context, Mode mode) {
        super(context, mode);
        init(context);
    }

    public PullToRefreshEndlessListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
        init(context);
    }

    protected void addFooterView() {
        getRefreshableView().addFooterView(clickToLoadFooter.getFooterView());
        hasAddFooterView = true;
    }

    /**
     * Called from init during construction, so a subclass override runs before the subclass's own
     * fields are initialized.
     */
    protected ClickToLoadFooter buildLoadFooter() {
        return new ClickToLoadFooter(getContext(), this);
    }

    protected void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }

    protected int getFooterShowLimitCount() {
        // Default page size for setAdapter(ListAdapter): a first page of 10 or more items assumes
        // more data exists.
        return 10;
    }

    public OnLoadListener getOnLoadListener() {
        return onLoadListener;
    }

    private SpannableStringBuilder getSpan(CharSequence label, int color) {
        SpannableStringBuilder spanText = AndroidUtils.buildStringSpannable(label, 0, label.length(),
                color);
        return spanText;
    }

    private void init(Context context) {
        // The footer must exist before any state call, since every state method delegates to it.
        clickToLoadFooter = buildLoadFooter();

        setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                LogUtils.debug("onLastItemVisible");
                if (!isLoadedAll() && !isLoading()) {
                    // Not called once everything is loaded or while a page is loading.
                    onLoad();
                }
            }
        });
    }

    @Override
    public boolean isLoadedAll() {
        boolean isLoadedAll = clickToLoadFooter.isLoadedAll();
        debug("isLoadedAll=" + isLoadedAll);
        return isLoadedAll;
    }

    @Override
    public boolean isLoading() {
        return clickToLoadFooter.isLoading();
    }

    @Override
    public void onLoad() {
        // Without a listener nothing happens and the footer keeps its state; loading is set before
        // the callback so a repeated last-item event sees isLoading true.
        if (onLoadListener != null) {
            setLoading();
            onLoadListener.onLoad();
        }
    }

    public void onLoadCompleted() {
        // Returns the footer to look-for-more so the next last-item event can start another load.
        setLookForMore();
    }

    public void onLoadCompletedAll() {
        setHasLoadedAll();
    }

    protected void removeFooterView() {
        View footerView = clickToLoadFooter.getFooterView();
        debug("footerView=" + footerView);
        getRefreshableView().removeFooterView(footerView);
        hasAddFooterView = false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        setAdapter(adapter, getFooterShowLimitCount());
    }

    public void setAdapter(ListAdapter adapter, int pageSize) {
        // With pageSize 10, an adapter of 10 items adds the footer while 7 items marks all loaded;
        // a null adapter throws here.
        int count = adapter.getCount();
        setAdapter(adapter, count >= pageSize);
    }

    public void setAdapter(ListAdapter adapter, boolean hasMoreData) {
        // The footer is added before super.setAdapter, which older Android ListView versions
        // require for footers.
        if (hasAddFooterView) {
            removeFooterView();
        }
        if (hasMoreData) {
            addFooterView();
            setLookForMore();
        } else {
            // No footer view is shown, but the footer's state still records all loaded so
            // last-item events stop loading.
            setHasLoadedAll();
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setHasLoadedAll() {
        clickToLoadFooter.setHasLoadedAll();
    }

    @Override
    public void setLabelColor(int color) {
        clickToLoadFooter.setLabelColor(color);
    }

    public void setLastUpdatedLabel(CharSequence lastUpdatedLabel, int color) {
        ILoadingLayout loadingLayoutProxy = getLoadingLayoutProxy();
        // The label is coloured over its whole length, so a null label throws.
        loadingLayoutProxy.setLastUpdatedLabel(getSpan(lastUpdatedLabel, color));
    }

    @Override
    public void setLoading() {
        clickToLoadFooter.setLoading();
    }

    @Override
    public void setLoadLabel(CharSequence lookForMoreLabel, CharSequence loadingLabel,
            CharSequence hasLoadedAllLabel) {
        clickToLoadFooter.setLoadLabel(lookForMoreLabel, loadingLabel, hasLoadedAllLabel);
    }

    @Override
    public void setLookForMore() {
        clickToLoadFooter.setLookForMore();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }


    public void setRefreshLabel(CharSequence pullLabel, CharSequence releaseLabel,
            CharSequence refreshingLabel, int color) {
        ILoadingLayout loadingLayoutProxy = getLoadingLayoutProxy();
        // The same colour is applied to all three refresh labels.
        loadingLayoutProxy.setPullLabel(getSpan(pullLabel, color));
        loadingLayoutProxy.setReleaseLabel(getSpan(releaseLabel, color));
        loadingLayoutProxy.setRefreshingLabel(getSpan(refreshingLabel, color));
    }


}
