/*
 * Shows the current order's return-status history as a list with a header of bound text views.
 * doInBackgroundRefresh fetches the current order from the app context. getListDataFromModel casts
 * it to OrderDetailVo, gives it the in-memory system config and the app context, and returns its
 * return-status items, which getViewItem renders row by row. toUpdateView relies on orderDetailVo
 * being set by that step: it shows icAbortLabel for status -1, auto-binds every collected view id
 * except tvNoDataDesc through model methods found by resource id, and then sets the order number
 * and creation time texts.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.type.DataSourceType;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.OrderStatusDetailFragmentItem;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

import java.util.ArrayList;
import java.util.HashSet;

public class OrderReturnStatusDetailFragment extends BaseListFragment4 {
    /**
     * Assigned only in getListDataFromModel; toUpdateView dereferences it, so that method must
     * have run first or toUpdateView throws NullPointerException.
     */
    private OrderDetailVo orderDetailVo;

    private ImageView icAbortLabel;

    private TextView tvOrderNumDesc;

    private TextView tvCreateTimeDesc;
    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent,
                               BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // A new item wrapper is made on every call, but it is handed convertView so the row view
        // itself can be reused.
        OrderStatusDetailFragmentItem item = new OrderStatusDetailFragmentItem(getActivity());
        item.convertView = convertView;
        item.model = internalListAdapter.getItem(position);
        return item.buildView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_return_status_detail_fragment;
    }

    @Override
    protected ArrayList getListDataFromModel(Object t) {
        // The cast throws ClassCastException if the refresh result is not an OrderDetailVo, and a
        // null result makes the setSystemConfig call below throw NullPointerException.
        orderDetailVo = (OrderDetailVo) t;

        SystemConfigVo systemConfig = getAppManager().getSystemConfig(DataSourceType.MEMORY);
        orderDetailVo.setSystemConfig(systemConfig);
        orderDetailVo.setContext(getAppContext());

        return orderDetailVo.getListOrderReturnStatusDetailItemVo();
    }

    @Override
    protected Object doInBackgroundRefresh() {
        return getAppContext().getCurrentOrder();
    }

    @Override
    protected void initViewListView(View root) {
        super.initViewListView(root);
        // Pull-to-refresh is disabled here, and getPageSize returns Integer.MAX_VALUE.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);

        icAbortLabel = (ImageView) root.findViewById(R.id.ic_abort_label);
    }

    @Override
    public void initViews() {
        super.initViews();
        autoInitViews();

        tvOrderNumDesc = (TextView) findViewByIdExist(R.id.tvOrderNumDesc);
        tvCreateTimeDesc = (TextView) findViewByIdExist(R.id.tvCreateTimeDesc);
    }

    @Override
    public void initInject() {
        super.initInject();
        initViewHolder();
    }

    @Override
    public void toUpdateView(Object object) {
        super.toUpdateView(object);
        // Status -1 makes icAbortLabel visible; for any other status its visibility is left as it
        // already was.
        if (orderDetailVo.getStatus() == -1) {
            icAbortLabel.setVisibility(View.VISIBLE);
        }

        // If tvOrderNumDesc or tvCreateTimeDesc are also in idSet, the explicit setText calls
        // below run after auto-binding, so their text is what stays on screen.
        autoBindViews();

        // The order number uses the sales-return description, which needs the app context as an
        // argument.
        ViewUtils.setText(tvOrderNumDesc, orderDetailVo.getOrderNumDescSalesReturn(getAppContext()));
        ViewUtils.setText(tvCreateTimeDesc, orderDetailVo.getCreateTimeDesc1());
    }

    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

    protected void bindTextViewWithArgs(int resId, boolean withContextArg) {
        // The model method name is looked up from the view id; ids with no mapped method are
        // skipped without any log line.
        String methodName = getMethodByTextViewResId(resId);
        if (methodName != null) {
            // The boolean result only chooses the log line; a failed bind is reported through
            // error() and not thrown.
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
        // Every auto-bound id is treated as a text view and bound without a context argument.
        bindTextView(resId);
    }

    protected void boolShowView(Integer resId) {
        boolShowView(resId, false);
    }

    protected void boolShowView(Integer resId, boolean withContextArg) {
        String boolShowViewName = getResources().getResourceEntryName(resId);
        // the model method is named "has" + capitalized resource entry name
        String method = "has" + StringUtils.capitalize(boolShowViewName);
        // Example: a view whose entry name is tvRemark is shown or hidden according to the model
        // method hasTvRemark.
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
        // The ids are copied into a new set, so removing tvNoDataDesc below leaves idSet itself
        // unchanged.
        boolShowViewsSet.addAll(idSet);

        // tvNoDataDesc is kept out of model binding; removing an id that is absent does nothing.
        boolShowViewsSet.remove(R.id.tvNoDataDesc);

        return boolShowViewsSet;
    }
}
