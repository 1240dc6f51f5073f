/*
 * Shows a paged list of orders grouped under month headings, with a list header that offers order
 * search and order messages. Refresh asks the order manager for page 1, and load-more asks for the
 * next page. Both use the same filter values from the getter hooks, which return null here; the
 * protected hooks can be overridden. Rows show a month title only where the month changes from the
 * row above. Tapping a row opens either an order detail or a sales-return detail, depending on the
 * order kind, and two public methods let callers replace or insert a single order.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.OrderMessageListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.OrderVo;

import java.util.ArrayList;
import java.util.Date;

public class BaseOrderListFragment extends BaseListFragment2 {
    
    /**
     * Count label in the list header. It is hidden when the header is built, and it is protected
     * so subclasses can fill it and show it.
     */
    protected TextView tvOrderCount;
    
    @Override
    public int getLayoutId() {
        
        return R.layout.order_fragment;
    }
    
    @Override
    public void initViews() {
        
        super.initViews();
        // The header is attached only after the base setup has run, since initViewListHeader works
        // on getListView().
        initViewListHeader();
    }
    
    @Override
    public void onListItemClick(ListView l, View v, final int position, final long id) {
        
        onEvent(new Runnable() {
            @Override
            public void run() {
                
                // The order is looked up by row id rather than by position. Once a header view is
                // added, ListView positions count the header as row 0, so a position lookup would
                // be off by one.
                Order item = (Order) getInternalListAdapter().getItemById(id);
                String orderNum = item.getOrderNum().toString();
                // Orders that are neither goods orders nor sales returns do nothing when tapped.
                // If both flags were set, the goods-order branch would win.
                if (item.isOrderGoods()) {
                    jumpToOrderDetailActivity(orderNum);
                } else if (item.isSalesReturn()) {
                    jumpToSalesReturnOrderDetailActivity(orderNum);
                }
                
            }
        }, "onOrderListItemClick");
    }
    
    /**
     * Builds the fixed header row once: the order count starts hidden, and two clickable areas are
     * routed to the overridable click hooks below.
     */
    protected void initViewListHeader() {
        
        View header = inflate(R.layout.order_list_header);
        getListView().addHeaderView(header);
        tvOrderCount = (TextView) header.findViewById(R.id.tvOrderCount);
        tvOrderCount.setVisibility(View.GONE);
        
        View llOrderMsg = header.findViewById(R.id.llOrderMsg);
        llOrderMsg.setOnClickListener(new android.view.View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                onClickOrderMsg(v);
                
            }
        });
        
        View llSearchOrder = header.findViewById(R.id.llSearchOrder);
        llSearchOrder.setOnClickListener(new android.view.View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                onClickSearchOrder(v);
                
            }
        });
    }
    
    protected void onClickSearchOrder(View v) {
        
        onEvent(new Runnable() {
            
            @Override
            public void run() {
                
                jumpToOrderSearchActivity();
                
            }
        }, "onClickSearchOrder");
        
    }
    
    protected void onClickOrderMsg(View v) {
        
        debug("onClickOrderMsg");
        // Opens the order message list directly, without going through onEvent as the search click
        // does.
        OrderMessageListActivity.start(getActivity());
    }
    
    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent,
            BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        ViewHolder viewHolder;
        
        // Child views are looked up only for a newly inflated row; a recycled row reuses the
        // holder stored in its view tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflate(R.layout.order_fragment_item);
            
            viewHolder.isDiscountOrder = (ImageView) convertView.findViewById(R.id.isDiscountOrder);
            viewHolder.tvTitleTime = (TextView) convertView.findViewById(R.id.tvTitleTime);
            viewHolder.tvOrderNum = (TextView) convertView.findViewById(R.id.tvOrderNum);
            viewHolder.tvMoneyDesc = (TextView) convertView.findViewById(R.id.tvMoneyDesc);
            viewHolder.tvCreateTimeDesc = (TextView) convertView.findViewById(R.id.tvCreateTimeDesc);
            viewHolder.tvOrderName = (TextView) convertView.findViewById(R.id.tvOrderName);
            viewHolder.tvDispalyStatus = (TextView) convertView.findViewById(R.id.tvDispalyStatus);
            viewHolder.llHeader = (LinearLayout) convertView.findViewById(R.id.llHeader);
            
            convertView.setTag(viewHolder);
        }
        
        viewHolder = (ViewHolder) convertView.getTag();
        
        // Month headers: row 0 always gets one, and any later row gets one only when its creation
        // month differs from the row above. Visibility is set in every branch because a recycled
        // view may carry the previous row's state. Example: orders created in May, May and April
        // show headers on rows 0 and 2 only.
        Order item = (Order) internalListAdapter.getItem(position);
        
        // 标题时间显示年月
        if (position == 0) {
            viewHolder.llHeader.setVisibility(View.VISIBLE);
            ViewUtils.setText(viewHolder.tvTitleTime, item.getTimeYearMonthDesc());
        } else {
            Order preItem = (Order) internalListAdapter.getItem(position - 1);
            // 属于同一个月
            if (isInSameMonth(item, preItem)) {
                viewHolder.llHeader.setVisibility(View.GONE);
            }
            // 不属于同一个月
            else {
                viewHolder.llHeader.setVisibility(View.VISIBLE);
                ViewUtils.setText(viewHolder.tvTitleTime, item.getTimeYearMonthDesc());
            }
        }
        
        ViewUtils.setText(viewHolder.tvOrderNum, item.getOrderNum());
        setImageViewIsDiscountOrder(viewHolder.isDiscountOrder, item.isDiscountOrder());
        ViewUtils.setText(viewHolder.tvMoneyDesc, item.getActualMoneyDesc(getActivity()));
        ViewUtils.setText(viewHolder.tvCreateTimeDesc, item.getCreateTimeDesc());
        ViewUtils.setText(viewHolder.tvOrderName, item.getOrderName());
        ViewUtils.setText(viewHolder.tvDispalyStatus, item.getDispalyStatus());
        
        return convertView;
    }
    
    /**
     * Compares the two orders' creation times as epoch milliseconds. Any exception, such as a
     * missing creation time, is printed and counted as a different month, so a header is shown.
     */
    private boolean isInSameMonth(Order item, Order preItem) {
        
        boolean sameMonth = false;
        try {
            sameMonth = DateUtils.isSameMonth(item.getCreateTime().getTime(), preItem.getCreateTime().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sameMonth;
    }
    
    /**
     * Caches a row's child views so they are found only once per inflated row.
     */
    class ViewHolder {
        public ImageView isDiscountOrder;
        public TextView tvTitleTime;
        public TextView tvOrderNum;
        public TextView tvOrderName;
        public TextView tvMoneyDesc;
        public TextView tvCreateTimeDesc;
        public TextView tvDispalyStatus;
        public LinearLayout llHeader;
    }
    
    @Override
    public ArrayList<Order> doInBackgroundLoadMore() {
        
        // Load-more returns only the item list of the next page. Refresh, below, always restarts
        // at page 1 and returns the whole OrderVo.
        return getOrderManager().getOrderVo(getNextPage(), getPageSize(), getBeginDate(), getEndDate(),
                getOrderType(), getKeyword(), getAuditBegin(), getAuditEnd()).getItemList();
        
    }
    
    /**
     * Filter hooks: the date hooks are protected and return null here so subclasses can narrow the
     * query. Keyword and order type are private, so they are always null for this class.
     */
    protected Date getEndDate() {
        
        return null;
    }
    
    protected Date getBeginDate() {
        
        return null;
    }
    
    @Override
    protected OrderVo doInBackgroundRefresh() {
        
        return getOrderManager().getOrderVo(1, getPageSize(), getBeginDate(), getEndDate(), getOrderType(),
                getKeyword(), getAuditBegin(), getAuditEnd());
    }
    
    protected Date getAuditEnd() {
        
        return null;
    }
    
    protected Date getAuditBegin() {
        
        return null;
    }
    
    private String getKeyword() {
        
        return null;
    }
    
    private Integer getOrderType() {
        
        return null;
    }
    
    public void toUpdateViewItem(final Order orderItemVo) {
        
        debug("toUpdateViewItem");
        debug("orderItemVo=" + orderItemVo);
        // Both update methods make the adapter change and call notifyDataSetChanged inside the
        // same Runnable passed to runOnUiThreadSafety, so the redraw always follows the change.
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                
                getInternalListAdapter().replaceItem(orderItemVo);
                notifyDataSetChanged();
            }
        });
    }
    
    public void toUpdateViewAddItem(final int index, final Order orderItemVo) {
        
        debug("toUpdateViewAddItem");
        debug("index=" + index);
        debug("orderItemVo=" + orderItemVo);
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                
                // index is handed straight to the adapter's addItem; its valid range is whatever
                // that adapter accepts.
                getInternalListAdapter().addItem(index, orderItemVo);
                notifyDataSetChanged();
            }
        });
    }
    
}
