/*
 * Pull-to-refresh expandable list that also loads more pages on demand. A ClickToLoadFooter holds
 * the load state, and this view forwards every ILoadMore call to it. Both a footer tap and the
 * last item coming into view go through this view's onLoad, which marks loading and then passes
 * the request to the registered OnLoadListener. Callers end a load with onLoadCompleted or
 * onLoadCompletedAll. setExpandableAdapter decides whether the footer is attached at all.
 */
package com.quavanor.mobile.widget.listview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.widget.OnLoadListener;
import com.quavanor.mobile.widget.util.ObjectUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

/**
 * 可展开列表的下拉刷新和自动加载更多：分页按子项个数计算，第一页的子项总数达到每页条数才认为还有更多；
 * 最后一项可见时加载下一页，底部状态(可加载更多、加载中、已全部加载)由clickToLoadFooter显示
 */
public class PullToRefreshExpandableEndlessPageByChildCountListView extends PullToRefreshExpandableListView
        implements OnLoadListener, ILoadMore {
    /**
     * Log tag derived from this instance's runtime class, so a subclass gets a tag from its own
     * class.
     */
    private final String TAG = LogUtils.getTag(ObjectUtils.getClass(this));

    /**
     * Receives page requests. While it is null, onLoad does nothing and the state stays as it was.
     */
    private OnLoadListener onLoadListener;

    protected ClickToLoadFooter clickToLoadFooter;

    /**
     * Tracks whether the footer is attached to the inner list, so setExpandableAdapter removes it
     * only when present.
     */
    private boolean hasAddFooterView = false;

    public PullToRefreshExpandableEndlessPageByChildCountListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshExpandableEndlessPageByChildCountListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshExpandableEndlessPageByChildCountListView(Context context, Mode mode) {
        super(context, mode);
        init(context);
    }

    public PullToRefreshExpandableEndlessPageByChildCountListView(Context context, Mode mode,
                                                                  AnimationStyle style) {
        super(context, mode, style);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the listener sends footer taps through this view's onLoad, so they mark
        // loading the same way reaching the last item does.
        clickToLoadFooter = new ClickToLoadFooter(context, this);
        setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Only a page that may have more, and is not already loading, asks for the next.
                if (!isLoadedAll() && !isLoading()) {
                    onLoad();
                }
            }
        });
    }

    protected void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }

    /**
     * 设置适配器：子项总数达到pageSize时显示"加载更多"，否则为已全部加载
     */
    public void setExpandableAdapter(ExpandableListAdapter adapter, int pageSize) {
        // E.g. three groups with 4, 5 and 1 children and pageSize 10 give 10 >= 10, so the footer
        // shows look-for-more. With 9 children everything would be marked loaded.
        int childCount = getTotalChildrenCount(adapter);
        debug("childCount=" + childCount + ",pageSize=" + pageSize);
        setExpandableAdapter(adapter, childCount >= pageSize);
    }

    public void setExpandableAdapter(ExpandableListAdapter adapter, boolean hasMoreData) {
        // Removing first keeps repeated calls from stacking footers.
        if (hasAddFooterView) {
            removeFooterView();
        }
        // With no more data the footer stays off the list. Its state is still set to loaded-all,
        // so the last-item listener stops asking for pages.
        if (hasMoreData) {
            addFooterView();
            setLookForMore();
        } else {
            setHasLoadedAll();
        }
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * 所有分组的子项个数之和
     */
    protected static int getTotalChildrenCount(ExpandableListAdapter adapter) {
        int count = 0;
        // A null adapter counts as zero children.
        if (adapter != null) {
            int groupCount = adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                count += adapter.getChildrenCount(i);
            }
        }
        return count;
    }

    protected void addFooterView() {
        getRefreshableView().addFooterView(clickToLoadFooter.getFooterView());
        hasAddFooterView = true;
    }

    protected void removeFooterView() {
        View footerView = clickToLoadFooter.getFooterView();
        getRefreshableView().removeFooterView(footerView);
        hasAddFooterView = false;
    }

    public OnLoadListener getOnLoadListener() {
        return onLoadListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    public void onLoad() {
        if (onLoadListener != null) {
            // The state changes to loading before the callback, so last-item events during the
            // request are ignored until onLoadCompleted or onLoadCompletedAll is called.
            setLoading();
            onLoadListener.onLoad();
        }
    }

    /**
     * 本次加载完成，还可能有更多
     */
    public void onLoadCompleted() {
        setLookForMore();
    }

    /**
     * 已全部加载
     */
    public void onLoadCompletedAll() {
        setHasLoadedAll();
    }

    /**
     * The load state lives only in the footer. These ILoadMore methods forward to it, so the view
     * and its footer always report the same state.
     */
    @Override
    public boolean isLoadedAll() {
        return clickToLoadFooter.isLoadedAll();
    }

    @Override
    public boolean isLoading() {
        return clickToLoadFooter.isLoading();
    }

    @Override
    public void setLookForMore() {
        clickToLoadFooter.setLookForMore();
    }

    @Override
    public void setLoading() {
        clickToLoadFooter.setLoading();
    }

    @Override
    public void setHasLoadedAll() {
        clickToLoadFooter.setHasLoadedAll();
    }

    @Override
    public void setLabelColor(int color) {
        clickToLoadFooter.setLabelColor(color);
    }

    @Override
    public void setLoadLabel(CharSequence lookForMoreLabel, CharSequence loadingLabel,
                             CharSequence hasLoadedAllLabel) {
        clickToLoadFooter.setLoadLabel(lookForMoreLabel, loadingLabel, hasLoadedAllLabel);
    }

    private SpannableStringBuilder getSpan(CharSequence label, int color) {
        // Builds a span over the whole label, from 0 to its length, with the given color; label
        // must be non-null.
        return AndroidUtils.buildStringSpannable(label, 0, label.length(), color);
    }

    public void setRefreshLabel(CharSequence pullLabel, CharSequence releaseLabel,
                                CharSequence refreshingLabel, int color) {
        // All three refresh labels get the same color.
        ILoadingLayout loadingLayoutProxy = getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(getSpan(pullLabel, color));
        loadingLayoutProxy.setReleaseLabel(getSpan(releaseLabel, color));
        loadingLayoutProxy.setRefreshingLabel(getSpan(refreshingLabel, color));
    }

    public void setLastUpdatedLabel(CharSequence lastUpdatedLabel, int color) {
        getLoadingLayoutProxy().setLastUpdatedLabel(getSpan(lastUpdatedLabel, color));
    }
}
