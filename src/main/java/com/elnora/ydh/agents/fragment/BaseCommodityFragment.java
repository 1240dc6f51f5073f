/*
 * Shows a paged list of merged goods that can switch between one and two columns, with pull-down
 * refresh and pull-up paging, and with a header that subclasses can trim through the isWith hooks.
 * A refresh (TaskRefresh on start, PullDownToRefreshTask on pull-down) fetches page 1 and stores
 * the result as model. It then resets pageIndex and builds a new InternalListAdapter from the
 * model's item list. Pull-up runs PullUpToLoadTask, which fetches getNextPage() and appends to the
 * current adapter, so a refresh must have set the adapter first. The column mode lives in
 * numColumns and drives the adapter's cell count, the grid spacing, the row views and the row
 * animations.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.common.util.PositionRecorder;
import com.common.view.InterfaceStateManager;
import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.quavanor.mobile.widget.listview.PullToRefreshGridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.CollectionCommodityActivity;
import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.CommodityTypeActivity;
import com.elnora.ydh.agents.LastOrderActivity;
import com.elnora.ydh.agents.OrderCopyActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SalesPromotionCommodityActivity;
import com.elnora.ydh.agents.ScannerActivity;
import com.elnora.ydh.agents.SearchInputActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.ButtonClickTimer;
import com.elnora.ydh.agents.layout.CommodityFragmentItem4;
import com.elnora.ydh.agents.o.vo.GoodsVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品基础页
 */
public class BaseCommodityFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Pull-to-refresh wrapper; the inner grid from getRefreshableView() gets the header, adapter,
     * column count and spacing.
     */
    private PullToRefreshGridViewWithHeaderAndFooter ptrGridView;
    /**
     * Replaced by a new instance on each successful refresh, and null until the first one;
     * load-more appends to whichever instance is current.
     */
    private InternalListAdapter adapter;

    /**
     * Switches the fragment between content and no-data states; the loading and error states come
     * from showLoading and showError.
     */
    private InterfaceStateManager interfaceStateManager;
    protected int pageIndex;// 页索引
    private View commodityFragmentGridHeader;
    private View btnChangeToGrid;
    private View btnChangeToList;
    private TextView tvStateDesc;
    private TextView tvCount;
    private ViewAnimator vaContainer;

    protected TextView tvProductPromotionCount;// 促销商品数量
    protected TextView tvCollectionCount;//收藏商品数量
    protected TextView tvLastOrderCount;//上一次订单数量

    /**
     * Last refresh result, read through reflection (getItemList) and cast to MergeGoodsVo for the
     * total count.
     */
    private Object model;
    /**
     * Updated by the scroll listener so isScrolling can decide whether row views animate as they
     * are built.
     */
    private int currentScrollState;
    /**
     * Collects the positions of built rows, and getAnimResId asks it for direction and parity.
     */
    private PositionRecorder positionRecorder = new PositionRecorder();
    /**
     * Guards the grid/list toggle buttons; if checkClick throws, the switch is skipped and the
     * message is toasted.
     */
    private ButtonClickTimer buttonClickTimer = new ButtonClickTimer();
    /**
     * Also read by InternalListAdapter.getCount to pad odd counts, so change it only through
     * setNumColumns and re-sync the grid.
     */
    private int numColumns = 1;// 1：列表 2：网格


    @Override
    public int getLayoutId() {
        return R.layout.commodity_fragment_2;
    }

    private LinearLayout llHeaderContainer;

    @Override
    public void initViews() {
        super.initViews();
        // Built from the root view, so this must run after the fragment's view exists.
        interfaceStateManager = new InterfaceStateManager(getView());

        interfaceStateManager.showContent();

        // findViewByIdExist is used instead of a nullable lookup, since every later step
        // dereferences ptrGridView.
        ptrGridView = (PullToRefreshGridViewWithHeaderAndFooter) findViewByIdExist(R.id.ptrGridView);
        // 设置支持双向
        ptrGridView.setMode(PullToRefreshBase.Mode.BOTH);
        ptrGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                debug("onPullDownToRefresh");
                executeTask(new PullDownToRefreshTask());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                debug("onPullUpToRefresh");
                executeTask(new PullUpToLoadTask());
            }
        });

        // 设置项事件
        ptrGridView.setOnItemClickListener(this);


        // Layout animation covers the first layout of rows; per-row animations during scrolling
        // come from startAnimationItemView.
        AppHelper.setLayoutAnimation(getRefreshableView());


        getRefreshableView().setSelector(getResources().getDrawable(R.drawable.bg_transparent));

        // 监听滚动状态
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Applies the starting column count (1 unless a subclass called setNumColumns earlier)
        // before the header is built.
        getRefreshableView().setNumColumns(numColumns);
        // Header views are added here, before any adapter exists; the adapter is set only after
        // the first refresh succeeds.
        initViewHeader();
    }


    public void onClickPromotionCommodity(View view) {
        // 促销商品点击
        SalesPromotionCommodityActivity.toHere(getActivity());
    }

    public void onClickScanCode(View view) {
        ScannerActivity.start(getActivity(), 1031);
    }

    public void onClickCommodityType(View view) {
        // 跳转到商品分类界面
        CommodityTypeActivity.toHere(getActivity());
    }

    public void onClickCollectionCommodity(View view) {

        // 收藏商品
        CollectionCommodityActivity.start(getActivity());
    }

    /**
     * The string names a public method of this fragment that a click should call, so renaming one
     * of those handlers means updating the matching string here.
     */
    public void addClickEventToView(View view, String targetMethodName) {
        AppHelper.addClickEventToView(this, getElnoraAnalytics(),view, targetMethodName);
    }


    /**
     * 初始化顶部导航
     */
    protected void initViewHeader() {
        // Holds the search bar, quick action bar and state bar; each is shown or hidden by its own
        // isWith hook.
        commodityFragmentGridHeader = inflate(R.layout.commodity_fragment_grid_header);
        // Added as selectable, so tapping it also reaches onItemClick.
        getRefreshableView().addHeaderView(commodityFragmentGridHeader, null, true);
        llHeaderContainer = (LinearLayout) commodityFragmentGridHeader.findViewById(R.id.llHeaderContainer);
        initViewHeaderCommoditySearchBar();
        initViewHeaderQuickActionBar();
        initViewHeaderStateBar();
    }

    /**
     * Subclasses use this to stack extra views under the built-in bars; it needs initViewHeader to
     * have run so llHeaderContainer is set.
     */
    protected void addHeaderView(View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llHeaderContainer.addView(view, layoutParams);
    }

    /**
     * Shows the button that switches to grid, meaning the list is currently one column; the button
     * shown is always the mode you can switch to.
     */
    public void toGrid() {
        // Picks the child by view, not by a fixed index, so the order of children in the layout
        // does not matter here.
        vaContainer.setDisplayedChild(vaContainer.indexOfChild(btnChangeToGrid));
        initSpacing();
    }

    public void toList() {
        vaContainer.setDisplayedChild(vaContainer.indexOfChild(btnChangeToList));
        initSpacing();
    }

    /**
     * Spacing follows the column count: 1 gives zero gaps, 2 uses the gap dimension on both axes,
     * and any other value leaves the spacing unchanged.
     */
    private void initSpacing() {
        int numColumns = getNumColumns();
        int space = getResources().getDimensionPixelSize(R.dimen.gap);
        if (numColumns == 1) {
            getRefreshableView().setVerticalSpacing(0);
            getRefreshableView().setHorizontalSpacing(0);
        } else if (numColumns == 2) {
            getRefreshableView().setVerticalSpacing(space);
            getRefreshableView().setHorizontalSpacing(space);
        }
    }

    /**
     * 构建商品状态栏
     */
    private void initViewHeaderStateBar() {
        // Looked up even when hidden, because both branches set its visibility.
        View llStateBar = commodityFragmentGridHeader.findViewById(R.id.llStateBar);

        if (isWithStateBar()) {
            llStateBar.setVisibility(View.VISIBLE);
            tvStateDesc = (TextView) commodityFragmentGridHeader.findViewById(R.id.tvStateDesc);
            // A null description from the hook leaves the layout's own text in place.
            CharSequence stateDesc = getStateDesc();
            if (stateDesc != null) {
                ViewUtils.setText(tvStateDesc, stateDesc);
            }
            tvCount = (TextView) commodityFragmentGridHeader.findViewById(R.id.tvCount);
            vaContainer = (ViewAnimator) commodityFragmentGridHeader.findViewById(R.id.vaContainer);
            btnChangeToList = commodityFragmentGridHeader.findViewById(R.id.btnChangeToList);
            btnChangeToGrid = commodityFragmentGridHeader.findViewById(R.id.btnChangeToGrid);
            // Must follow the lookups above, since toGrid and toList use vaContainer and the two
            // buttons.
            initShowModel();

            Animation fadeInAnimation = AnimationUtils.loadAnimation(getAppContext(),
                    android.R.anim.fade_in);
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getAppContext(),
                    android.R.anim.fade_out);

            vaContainer.setInAnimation(fadeInAnimation);
            vaContainer.setOutAnimation(fadeOutAnimation);

            // The real column change is deferred: a click only flips the button and the numColumns
            // field, and the grid is re-laid out after the fade-in ends.
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting to the grid runs the spacing and column change on its next message
                    // cycle instead of inside the animation callback.
                    AndroidUtils.postRunnableSafety(getRefreshableView(), new Runnable() {

                        @Override
                        public void run() {
                            initSpacing();
                            getRefreshableView().setNumColumns(getNumColumns());
                        }
                    });
                }
            });

            btnChangeToGrid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        debug("onClickChangeToGrid");
                        buttonClickTimer.checkClick(v);
                        // Two columns: the animator moves to its next child and numColumns becomes
                        // 2; spacing and grid columns update when the fade-in ends.
                        showNextAndSetNumColumns(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        toShowToast(e.getMessage());
                    }
                }
            });
            btnChangeToList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        debug("onClickChangeToList");
                        buttonClickTimer.checkClick(v);
                        showNextAndSetNumColumns(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        toShowToast(e.getMessage());
                    }
                }
            });
        } else {
            llStateBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the button for the other mode: one column shows the grid button, two columns the list
     * button.
     */
    private void initShowModel() {
        if (numColumns == 1) {
            toGrid();
        } else if (numColumns == 2) {
            toList();
        }
    }


    protected boolean isWithStateBar() {
        return true;
    }

    public CharSequence getStateDesc() {
        return null;
    }

    private void initViewHeaderQuickActionBar() {

        View llQuickActionBar = commodityFragmentGridHeader.findViewById(R.id.llQuickActionBar);

        if (isWithQuickActionBar()) {
            llQuickActionBar.setVisibility(View.VISIBLE);

            // 促销商品
            View flPromotionCommodity = commodityFragmentGridHeader.findViewById(R.id.flPromotionCommodity);
            // The quick actions are bound by name to the public onClick methods below.
            addClickEventToView(flPromotionCommodity, "onClickPromotionCommodity");
            // Count views are exposed as protected so subclasses can fill them; they stay null
            // when the bar is disabled.
            tvProductPromotionCount = (TextView) commodityFragmentGridHeader.findViewById(R.id.tvProductPromotionCount);

            // 收藏 - 点击事件
            View flCollectionCommodity = commodityFragmentGridHeader.findViewById(R.id.flCollectionCommodity);
            addClickEventToView(flCollectionCommodity, "onClickCollectionCommodity");
            tvCollectionCount = (TextView) commodityFragmentGridHeader.findViewById(R.id.tvCollectionCount);

            //上一次订单
            View flLastOrder = commodityFragmentGridHeader.findViewById(R.id.flLastOrder);
            addClickEventToView(flLastOrder, "onClickLastOrder");
            tvLastOrderCount = (TextView) commodityFragmentGridHeader.findViewById(R.id.tvLastOrderCount);

            //复制订单
            View flCopyOrder = commodityFragmentGridHeader.findViewById(R.id.flCopyOrder);
            addClickEventToView(flCopyOrder, "onClickCopyOrder");

        } else {
            llQuickActionBar.setVisibility(View.GONE);
        }
    }

    public void onClickCopyOrder(View view){
        debug("复制订单被点击");
        OrderCopyActivity.start(getActivity());
    }

    public void onClickLastOrder(View view){
        LastOrderActivity.start(getActivity());
    }

    /**
     * 初始化商品搜索框
     */
    private void initViewHeaderCommoditySearchBar() {
        View llCommoditySearchBar = commodityFragmentGridHeader.findViewById(R.id.llCommoditySearchBar);
        if (isWithCommoditySearchBar()) {
            llCommoditySearchBar.setVisibility(View.VISIBLE);
            Button btnCommodityType = (Button) commodityFragmentGridHeader.findViewById(R.id.btnCommodityType);
            addClickEventToView(btnCommodityType, "onClickCommodityType");
            View ibScanCode = commodityFragmentGridHeader.findViewById(R.id.ibScanCode);
            addClickEventToView(ibScanCode, "onClickScanCode");
            // 语音输入
            View ibVoice = commodityFragmentGridHeader.findViewById(R.id.ibVoice);
            // Voice is off by default; a subclass that turns it on should also override
            // onClickVoice, which does nothing here.
            if (isWithVoice()) {
                ibVoice.setVisibility(View.VISIBLE);
                addClickEventToView(ibVoice, "onClickVoice");
            } else {
                ibVoice.setVisibility(View.GONE);
            }
            View rlSearchCommodity = commodityFragmentGridHeader.findViewById(R.id.rlSearchCommodity);
            addClickEventToView(rlSearchCommodity, "onClickSearchCommodity");
        } else {
            llCommoditySearchBar.setVisibility(View.GONE);
        }
    }

    protected boolean isWithVoice() {
        return false;// 默认没有
    }

    public void onClickVoice(View view) {
        // 语音输入被点击
    }

    public void onClickSearchCommodity(View view) {
        // 直接跳到搜索页面
        SearchInputActivity.start(getActivity());
    }


    protected boolean isWithCommoditySearchBar() {
        return true;// 默认显示商品搜索框
    }

    protected boolean isWithQuickActionBar() {
        return true;// 默认显示快速操作工具条
    }



    /**
     * 是否处于滚动中
     */
    private boolean isScrolling() {
        // Any state other than idle (touch scrolling or fling) counts as scrolling.
        return currentScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    /**
     * Changes only the animator and the field; the grid itself is updated by the fade-in listener.
     */
    protected void showNextAndSetNumColumns(int numColumns) {
        vaContainer.showNext();
        setNumColumns(numColumns);
    }


    /**
     * 浏览更多后
     */
    protected void onSuccessLoadMore(ArrayList moreData) {
        // A null result does nothing; pageIndex only advances when rows arrive.
        if (moreData != null) {
            int size = moreData.size();
            debug("数据量为：" + size);

            // An empty page means the previous page was the last: onLoadAll runs and a toast is
            // shown, with no change to the list.
            if (size == 0) {// 没有更多
                onLoadAll();
                toShowToast("已加载全部");
            } else {
                // Both branches advance pageIndex by one, so any non-empty page counts as consumed
                // whatever its size.
                if (size < getPageSize()) {
                    pageIndex++;
                } else {
                    pageIndex++;
                }
                toUpdateListViewMore(moreData);
            }
        }
    }

    protected void onLoadAll() {
        debug("onLoadAll");
    }

    protected void toUpdateListViewMore(ArrayList moreData) {
        debug("toUpdateListViewMore");
        addListData(moreData);
        // A page shorter than 20 also counts as the last, e.g. 7 rows appended means onLoadAll
        // runs.
        if (moreData.size() < getPageSize()) {
            onLoadAll();
        }

        notifyDataSetChanged();
        // Scrolls 100 px over 10 ms so the newly appended rows come into view below the pull-up
        // footer.
        ptrGridView.getRefreshableView().smoothScrollBy(100, 10);
    }


    protected void addListData(ArrayList moreData) {
        InternalListAdapter adapter = getInternalListAdapter();
        // Before the first successful refresh there is no adapter, and the rows are dropped.
        if (adapter != null) {
            adapter.addListData(moreData);
        }
    }


    public InternalListAdapter getAdapter() {
        return adapter;
    }

    protected InternalListAdapter getInternalListAdapter() {
        return adapter;
    }

    protected ArrayList doInBackgroundLoadMore() {
        // Same query as doInBackgroundRefresh, but for the page after the current one, and only
        // the item list is kept.
        return getAppManager().getMergeGoodsVo(getNextPage(), getPageSize(), getGoodsTypeId(), getName(), getForward())
                .getItemList();
    }

    /**
     * 获取下一页
     */
    protected int getNextPage() {
        // With pageIndex 0 after a refresh, the current page is 1 and this returns 2; after one
        // load-more it returns 3.
        return getCurrentPage() + 1;
    }

    /**
     * 获取当前页
     */
    protected int getCurrentPage() {
        return pageIndex + 1;
    }


    private class PullDownToRefreshTask extends BaseAsyncTaskShowException {
        private Object object;

        public PullDownToRefreshTask() {
            super(BaseCommodityFragment.this.getActivity());
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Runs on the background thread; the result is kept in the field until onSuccess hands
            // it over on the UI thread.
            object = BaseCommodityFragment.this.doInBackgroundRefresh();
            return true;
        }

        @Override
        protected void onFinished() {
            super.onFinished();
            // Ends the pull indicator; unlike TaskRefresh, this path shows no loading or error
            // state.
            ptrGridView.onRefreshComplete();
        }

        @Override
        protected void onSuccess() {
            BaseCommodityFragment.this.onSuccessRefresh(object);
        }
    }


    private class PullUpToLoadTask extends BaseAsyncTaskShowException {
        private ArrayList moreData;

        public PullUpToLoadTask() {
            super(BaseCommodityFragment.this.getActivity());
        }

        /**
         * Empty override, so the base class's failure handling does not run for a failed
         * load-more.
         */
        @Override
        protected void onFailed() {
        }

        @Override
        protected boolean doInBackground() throws Exception {
            moreData = BaseCommodityFragment.this.doInBackgroundLoadMore();
            return true;
        }

        @Override
        protected void onFinished() {
            super.onFinished();
            // Ends the pull-up footer indicator.
            ptrGridView.onRefreshComplete();
        }

        @Override
        protected void onSuccess() {
            BaseCommodityFragment.this.onSuccessLoadMore(moreData);
        }
    }


    // ////////////////////////////////////////////////////////////////////////////////
    // 用于刷新和查询调用
    // ////////////////////////////////////////////////////////////////////////////////
    protected class TaskRefresh extends BaseAsyncTaskShowException {

        private Object object;

        public TaskRefresh() {
            super(BaseCommodityFragment.this.getActivity());
        }

        /**
         * Shows the full loading state before the request, replacing the visible content.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseCommodityFragment.this.showLoading();
        }


        @Override
        protected boolean doInBackground() throws Exception {
            BaseCommodityFragment.this.debug("doInBackground");
            object = BaseCommodityFragment.this.doInBackgroundRefresh();
            return true;
        }

        @Override
        protected void onFailed() {
            BaseCommodityFragment.this.debug("onFailed");
            super.onFailed();
            // On failure the error state replaces the content, and model, adapter and pageIndex
            // stay as they were.
            BaseCommodityFragment.this.showError();
        }

        @Override
        protected void onSuccess() {
            BaseCommodityFragment.this.debug("onSuccess");
            BaseCommodityFragment.this.showContent();
            BaseCommodityFragment.this.onSuccessRefresh(object);
        }
    }

    protected GridViewWithHeaderAndFooter getRefreshableView() {
        // Null before initViews has found the pull-to-refresh view.
        return ptrGridView != null ? ptrGridView.getRefreshableView() : null;
    }

    protected class InternalListAdapter extends BaseObjAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getViewItem(position, convertView, parent, this);
        }

        /**
         * In two columns an odd count gets one extra cell so the last row is full, e.g. 13 items
         * give 14 cells; that extra cell's position is past the item list.
         */
        @Override
        public int getCount() {
            int count = super.getCount();
            if (numColumns == 2) {
                if (count % 2 == 1) {
                    count = count + 1;
                }
            }
            return count;
        }
    }

    public void notifyDataSetChanged() {
        if (isAdapterNotNull()) {
            adapter.notifyDataSetChanged();
        }
    }

    protected boolean isAdapterNotNull() {
        return adapter != null;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // Starts the first load; the grid stays empty until TaskRefresh succeeds and sets the
        // adapter.
        toRefreshView();
        toUpdateViewVaContainer();
    }

    @Override
    public void toRefreshView() {
        debug("toRefreshView");
        executeTaskRefresh();
    }

    protected void executeTaskRefresh() {
        executeTask(new TaskRefresh());
    }

    public GoodsVo doInBackgroundRefresh() {
        // Always asks for page 1, with type, name and forward from the hooks below; they all
        // return null here.
        return getAppManager().getMergeGoodsVo(1, getPageSize(), getGoodsTypeId(), getName(), getForward());
    }

    public String getForward() {
        return null;
    }

    public String getName() {
        return null;
    }

    public Long getGoodsTypeId() {
        return null;
    }

    private Integer getPageSize() {
        // Every request, and each short-page check, uses 20.
        return 20;
    }

    public Object getModel() {
        return model;
    }


    public void setModel(Object model) {
        this.model = model;
    }


    public void onSuccessRefresh(Object object) {
        // Page 1 was just loaded, so getCurrentPage is back to 1.
        pageIndex = 0;
        toUpdateModelAndView(object);
    }

    private void toUpdateModelAndView(Object object) {
        debug("toUpdateModelAndView");
        // The model must be stored first, because isNoData in toUpdateView reads the stored model,
        // not the argument.
        toUpdateModel(object);
        toUpdateView(object);
    }

    private void toUpdateView(Object object) {
        // When no data is found, the old adapter stays on the grid and the item count is not
        // refreshed.
        if (isNoData()) {
            interfaceStateManager.showNoData();
        } else {
            showContent();
            adapter = buildAdapter(object);

            if (adapter != null) {
                // Fewer than 20 items on page 1 means there is nothing more to page.
                int count = getListDataFromModel(object).size();
                // This count is taken from the item list, not the padded getCount, so a short
                // page is detected in two-column mode as well.
                if (count < getPageSize()) {
                    onLoadAll();
                }
            }

            // A new adapter each refresh replaces the old list entirely.
            ptrGridView.getRefreshableView().setAdapter(adapter);
            toUpdateViewCount();
        }
    }


    /**
     * 各更新统计数量
     */
    private void toUpdateViewCount() {
        if (isWithStateBar()) {
            try {
                // Casts the model to MergeGoodsVo; if the model is another type or null, the
                // exception is printed and tvCount stays as it was.
                int count = ((MergeGoodsVo) getModel()).getCount();
                // The total comes from the model, not from the rows loaded so far; zero or less
                // hides the badge.
                if (count > 0) {
                    tvCount.setVisibility(View.VISIBLE);
                    ViewUtils.setText(tvCount, String.valueOf(count));
                } else {
                    tvCount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public boolean isNoData() {
        try {
            // Both an empty list and any exception, such as a model without getItemList, count as
            // no data.
            List list = getListDataFromModel(model);
            if (CollectionUtils.isEmpty(list)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // 忽略异常
            e.printStackTrace();
        }
        return true;
    }

    public void toUpdateViewVaContainer() {
        if (vaContainer != null) {
            // The toggle is only visible in photo mode; vaContainer is null when the state bar is
            // disabled.
            if (isPhotoMode()) {
                vaContainer.setVisibility(View.VISIBLE);
            } else {
                vaContainer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 构建Adapter
     */
    protected InternalListAdapter buildAdapter(Object object) {
        InternalListAdapter adapter = new InternalListAdapter();
        adapter.setListData(getListDataFromModel(object));
        return adapter;
    }

    protected List getListDataFromModel(Object object) {
        if (object == null) {
            return new ArrayList();
        } else {
            // Looked up by name through reflection, so any model type works as long as it has a
            // getItemList method that returns a List.
            return (List) BeanUtils.invokeMethod(object, "getItemList");
        }
    }


    private void toUpdateModel(Object object) {
        model = object;
    }


    public void onClickShoppingCart(View view) {
        // The tapped view's tag holds the row holder set up in getViewItem, which gives the row's
        // goods item.
        CommodityFragmentItem4 viewHolder = (CommodityFragmentItem4) view.getTag();
        MergeGoodsItemVo item = viewHolder.item;

        // 商品基础信息
        Long mgProductSummaryId = item.getMgProductSummaryId();

        // Passes only the summary id on to the two-argument overload.
        onClickShoppingCart(view, mgProductSummaryId);
    }


    public View getViewItem(int position, View convertView, ViewGroup parent, InternalListAdapter adapter) {
        final CommodityFragmentItem4 item;
        // A new holder gets the cart listener once; a reused holder keeps the one it was given.
        if (convertView == null) {
            item = new CommodityFragmentItem4(getActivity());
            item.onShoppingCartClickListener = onShoppingCartClickListener;
        } else {
            // 复用缓存的视图
            item = (CommodityFragmentItem4) convertView.getTag();
        }

        // These fields are reset on every call because a reused holder still has the previous
        // row's values.
        item.shoppingCart = getShoppingCart();
        item.isPhotoMode = isPhotoMode();
        item.numColumns = getNumColumns();
        item.position = position;

        // In two-column mode with an odd count, the padding cell also comes through here.
        item.item = (MergeGoodsItemVo) adapter.getItem(position);

        final View view = item.buildView();
        // Rows without an item skip the animation.
        if (item.item != null) {
            startAnimationItemView(view, position);
        }
        return view;
    }

    protected void startAnimationItemView(final View view, int position) {
        // 记录当前位置，并执行动画
        positionRecorder.addPosition(position);
        // 判断在滚动的时候进行动画效果，在非滚动的时候使用缺省效果
        if (isScrolling()) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), getAnimResId());
            view.startAnimation(animation);
        }
    }

    private int getAnimResId() {

        // Default when the recorder reports no clear direction or parity, and for any column count
        // other than 1 or 2.
        int animResId = R.anim.from_bottom_to_top;

        // In one column the slide follows scroll direction: rising positions slide up from the
        // bottom, falling ones slide down from the top.
        if (getNumColumns() == 1) {
            if (positionRecorder.isIncrease()) {
                animResId = R.anim.from_bottom_to_top;
            } else if (positionRecorder.isDecrease()) {
                animResId = R.anim.from_top_to_bottom;
            }
        } else if (getNumColumns() == 2) {
            // In two columns the slide depends on the parity of the last recorded position: odd
            // slides in left to right, even slides in right to left.
            if (positionRecorder.isLastPositionOddNumber()) {
                animResId = R.anim.from_left_to_right_in;
            } else if (positionRecorder.isLastPositionEvenNumber()) {
                animResId = R.anim.from_right_to_left_in;
            }
        }
        return animResId;
    }

    /**
     * One shared instance is handed to each new row holder in getViewItem.
     */
    public View.OnClickListener onShoppingCartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickShoppingCart(v);
        }
    };


    private boolean isInShoppingCart(MergeGoodsItemVo item) {
        ShoppingCartVo shoppingCart = getShoppingCart();
        if (shoppingCart == null) {
            return false;
        } else {
            return shoppingCart.containsCommodity(item);
        }
    }

    public void onShoppingCartUpdated(Intent intent) {
        // 接收到购物车发生变化，进行更新
        debug("接受到购物车发生变化，进行更新");
        // Rebinding the rows lets each row read the current cart through getShoppingCart.
        notifyDataSetChanged();
    }

    public void onReceivePhotoModeUpdated(Intent intent) {
        // 单品、多品两种展示模式
        // 单品模式，仅仅只能是一列
        if (this.getNumColumns() == 2) {// 如果正在显示多品模式，则需要设置切换
            this.setNumColumns(1);
            // With the state bar, toGrid also shows the grid button and sets spacing; without it,
            // only the spacing is reset.
            if (vaContainer != null) {
                toGrid();
            } else {
                initSpacing();
            }
            getRefreshableView().setNumColumns(getNumColumns());
        } else {
            // In one column the rows are only rebound, so each picks up the new photo mode.
            notifyDataSetChanged();
        }
        // Runs in both branches, since photo mode also decides whether the toggle is visible.
        this.toUpdateViewVaContainer();
    }

    // ////////////////////////////////////////////////////////////////////////////////
    // listview类
    // ////////////////////////////////////////////////////////////////////////////////

    /**
     * 商品项点击，进入商品详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the adapter's row id for the tapped cell; header taps also reach this method.
        CommodityDetailActivity.toHere(getActivity(),null,id);

    }

}
