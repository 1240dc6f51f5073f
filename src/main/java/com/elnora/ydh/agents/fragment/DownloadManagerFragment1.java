/*
 * Paged list of download tasks built on the generic list base, with pull-to-refresh disabled and
 * thin dividers. A refresh loads page 0 of getPageSize tasks sorted by "startTime" with the flag
 * false. Load-more uses getNextPage with the same sort spec. Both paths convert the tasks into
 * item VOs with one lazily created converter. A refresh returns the wrapping
 * DownloadManagerFragmentVo, while load-more returns only its item list.
 */
package com.elnora.ydh.agents.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.syvilia.android.app.DownloadTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.convert.DownloadTaskToDownloadManagerFragmentItemVo;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.layout.DownloadManagerFragmentItem1;
import com.elnora.ydh.agents.o.vo.DownloadManagerFragmentVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DownloadManagerFragment1 extends BaseListFragment4 {

    @Override
    public void initViews() {
        super.initViews();

    }

    @Override
    protected void initViewListView(View rootView) {
        super.initViewListView(rootView);
        // Disables pull gestures on the list.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
        Resources resources = getResources();
        Drawable dividerDrawable = resources.getDrawable(android.R.drawable.divider_horizontal_bright);
        ListView listView = ptrListView.getRefreshableView();
        // Divider height comes from the gap_minuteness dimension, and the divider is a standard
        // bright horizontal drawable.
        int dividerHeight = resources.getDimensionPixelSize(R.dimen.gap_minuteness);
        listView.setDivider(dividerDrawable);
        listView.setDividerHeight(dividerHeight);
    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // A new item is made per call, and its model is the converted item VO at that adapter
        // position.
        DownloadManagerFragmentItem1 downloadManagerFragmentItem = new DownloadManagerFragmentItem1(this.getActivity());
        downloadManagerFragmentItem.model = internalListAdapter.getItem(position);
        downloadManagerFragmentItem.convertView = convertView;
        downloadManagerFragmentItem.setFragmentManager(this.getFragmentManager());
        // buildView runs with animation off, and the flag is switched back on afterwards for later
        // updates on this item.
        downloadManagerFragmentItem.setWithAnimation(false);
        View itemView = downloadManagerFragmentItem.buildView();
        downloadManagerFragmentItem.setWithAnimation(true);
        return itemView;
    }

    @Override
    protected Object doInBackgroundRefresh() {
        // A refresh always starts from page 0.
        ArrayList<DownloadTask> downloadTasks = getAppManager().getDownloadTasks(0, getPageSize(), getOrders());
        return buildDownloadManagerFragmentVo(downloadTasks);
    }

    private LinkedHashMap<String, Boolean> orders;

    /**
     * Lazily built sort spec with the single key "startTime" set to false, shared by refresh and
     * load-more.
     */
    private LinkedHashMap<String, Boolean> getOrders() {
        if (orders == null) {
            orders = new LinkedHashMap<String, Boolean>();
            orders.put("startTime", false);
        }
        return orders;
    }

    private DownloadManagerFragmentVo buildDownloadManagerFragmentVo(ArrayList<DownloadTask> downloadTasks) {
        DownloadManagerFragmentVo downloadManagerFragmentVo = new DownloadManagerFragmentVo();
        // The converter maps each DownloadTask to an item VO for the list.
        downloadManagerFragmentVo.setItemList(getDownloadTaskToDownloadManagerFragmentItemVoConvertor().convertToList(downloadTasks));
        return downloadManagerFragmentVo;
    }

    private DownloadTaskToDownloadManagerFragmentItemVo downloadTaskToDownloadManagerFragmentItemVo;

    /**
     * The converter is created on first use and reused for every page.
     */
    private DownloadTaskToDownloadManagerFragmentItemVo getDownloadTaskToDownloadManagerFragmentItemVoConvertor() {
        if (downloadTaskToDownloadManagerFragmentItemVo == null) {
            downloadTaskToDownloadManagerFragmentItemVo = new DownloadTaskToDownloadManagerFragmentItemVo();
        }
        return downloadTaskToDownloadManagerFragmentItemVo;
    }

    @Override
    public ArrayList doInBackgroundLoadMore() {
        // Uses the base class's next page index with the same page size and sort order as a
        // refresh.
        ArrayList<DownloadTask> downloadTasks = getAppManager().getDownloadTasks(getNextPage(), getPageSize(), getOrders());
        DownloadManagerFragmentVo downloadManagerFragmentVo = buildDownloadManagerFragmentVo(downloadTasks);
        return downloadManagerFragmentVo.getItemList();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
    }
}
