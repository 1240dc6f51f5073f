/*
 * Shows the current order's status history as a list, with pull-to-refresh disabled.
 * doInBackgroundRefresh fetches the current order. getListDataFromModel casts it to OrderDetailVo,
 * gives it the in-memory system config, and returns its status items, which getViewItem renders
 * row by row. toUpdateView relies on orderDetailVo being set by that step: it shows icAbortLabel
 * for status -1, then text-binds every collected view id except tvNoDataDesc through model methods
 * found by resource id.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.type.DataSourceType;
import com.quavanor.mobile.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.OrderStatusDetailFragmentItem;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

import java.util.ArrayList;
import java.util.HashSet;

public class OrderStatusDetailFragment extends BaseListFragment4 {
    /**
     * Assigned only in getListDataFromModel; toUpdateView dereferences it, so that method must
     * have run first.
     */
    private OrderDetailVo orderDetailVo;

    private ImageView icAbortLabel;
    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent,
                               BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // A new item wrapper is built per row, but it is given convertView so the row view can be
        // reused.
        OrderStatusDetailFragmentItem item = new OrderStatusDetailFragmentItem(getActivity());
        item.convertView = convertView;
        item.model = internalListAdapter.getItem(position);
        return item.buildView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_status_detail_fragment;
    }

    @Override
    protected ArrayList getListDataFromModel(Object t) {
        // The cast fails if the refresh result is not an OrderDetailVo. Unlike the return-status
        // fragment, only the system config is attached here, not the app context.
        orderDetailVo = (OrderDetailVo) t;

        SystemConfigVo systemConfig = getAppManager().getSystemConfig(DataSourceType.MEMORY);
        orderDetailVo.setSystemConfig(systemConfig);

        return orderDetailVo.getListOrderStatusDetailItemVo();
    }

    @Override
    protected Object doInBackgroundRefresh() {
        return getAppContext().getCurrentOrder();
    }

    @Override
    protected void initViewListView(View root) {
        super.initViewListView(root);
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The label is looked up from the root passed in, so it must be in this fragment's layout.
        icAbortLabel = (ImageView) root.findViewById(R.id.ic_abort_label);
    }

    @Override
    public void initViews() {
        super.initViews();
        autoInitViews();
    }

    @Override
    public void initInject() {
        super.initInject();
        initViewHolder();
    }

    @Override
    public void toUpdateView(Object object) {
        super.toUpdateView(object);
        // Only status -1 changes the label, making it visible; other statuses leave it as it was.
        if (orderDetailVo.getStatus() == -1) {
            icAbortLabel.setVisibility(View.VISIBLE);
        }

        autoBindViews();
    }

    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

    protected void bindTextViewWithArgs(int resId, boolean withContextArg) {
        // Ids with no method mapped to them are skipped and nothing is logged.
        String methodName = getMethodByTextViewResId(resId);
        if (methodName != null) {
            // A failed bind is only logged through error(); it does not throw.
            boolean result = bindTextViewWithMethodArgs(resId, viewHolder, getModel(), methodName, withContextArg);

            String resourceIdName = getResources().getResourceEntryName(resId);
            if (result) {
                info("bind textView " + resourceIdName + " ... [OK]");
            } else {
                error("bind textView " + resourceIdName + " ... [Failed]");
            }
        }
    }

    protected void bindTextView(int resId) {
        bindTextViewWithArgs(resId, false);
    }

    protected void bindView(Integer resId) {
        // Every auto-bound id goes through text binding without a context argument.
        bindTextView(resId);
    }

    protected void boolShowView(Integer resId) {
        boolShowView(resId, false);
    }

    protected void boolShowView(Integer resId, boolean withContextArg) {
        String boolShowViewName = getResources().getResourceEntryName(resId);
        // the model method is named "has" + capitalized resource entry name
        String method = "has" + StringUtils.capitalize(boolShowViewName);
        // Example: an entry name of tvRemark leads to calling hasTvRemark on the model to decide
        // visibility.
        boolean result = AppHelper.boolShowViewWithMethodArgs(getAppContext(), resId, viewHolder, getModel(), method, withContextArg);
        if (result) {
            info("bool show view " + boolShowViewName + " ... [OK]");
        } else {
            error("bool show view " + boolShowViewName + " ... [Failed]");
        }
    }

    protected void autoBindViews() {
        HashSet<Integer> boolShowViewsSet = getAutoBindViewId();

        for (Integer resId: boolShowViewsSet) {
            bindView(resId);
        }
    }

    protected HashSet<Integer> getAutoBindViewId() {
        HashSet<Integer> boolShowViewsSet = new HashSet<Integer>();
        // A copy of idSet is made so the removal below does not change the shared set.
        boolShowViewsSet.addAll(idSet);

        boolShowViewsSet.remove(R.id.tvNoDataDesc);

        return boolShowViewsSet;
    }
}
