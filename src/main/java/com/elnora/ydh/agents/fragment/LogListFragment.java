/*
 * Shows the log entries of the hosting LogListActivity without calling the server itself. Both
 * refresh and load-more return data from the activity's model. Pull-to-refresh is turned off and
 * the page size is Integer.MAX_VALUE, so all entries appear in one page. Each row inflates
 * remark_list_item once and keeps its three TextViews in a ViewHolder tag, so recycled rows only
 * need their text set again.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.LogListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore;
import com.elnora.ydh.agents.o.vo.LogListItemVo;
import com.elnora.ydh.agents.o.vo.LogListVo;

import java.util.ArrayList;

public class LogListFragment extends BaseListFragment<LogListVo, LogListItemVo> {

    @Override
    public int getLayoutId() {
        return R.layout.common_list_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected void initViewListView(View root) {
        super.initViewListView(root);
        // Pulling could only reread the same activity model, so the gesture is turned off.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected LogListVo doInBackgroundRefresh() {
        // 此处不应该去调用后台，因为Activity中会去调用，这里还是根据主界面的来吧。
        return getModel();
    }

    @Override
    protected LogListVo getModel() {
        // The fragment must be attached to a LogListActivity, or this cast throws
        // ClassCastException.
        return getLogListActivity().getModel();
    }

    protected LogListActivity getLogListActivity() {
        return (LogListActivity) getActivity();
    }

    /**
     * 获取某一项UI：加载完毕后获取的列表项
     */
    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore<LogListVo, LogListItemVo>.InternalListAdapter internalListAdapter) {
        // A row is inflated only when there is no recycled view. The holder stored as the tag lets
        // later calls skip findViewById.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = inflate(R.layout.remark_list_item);

            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.operator = (TextView) convertView.findViewById(R.id.operator);
            viewHolder.createTimeDesc = (TextView) convertView.findViewById(R.id.createTimeDesc);

            convertView.setTag(viewHolder);

        }
        // This runs for both new and recycled rows, so every field is rewritten each time and no
        // old text is left behind.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        LogListItemVo item = internalListAdapter.getItem(position);
        ViewUtils.setText(viewHolder.content, item.getContent());
        ViewUtils.setText(viewHolder.operator, item.getOperator());
        ViewUtils.setText(viewHolder.createTimeDesc, item.getCreateTimeDesc());

        return convertView;
    }

    class ViewHolder {
        public TextView content;
        public TextView operator;
        public TextView createTimeDesc;
    }

    @Override
    protected int getPageSize() {
        // A page this large means the base list treats the whole model as one page.
        return Integer.MAX_VALUE;
    }

    @Override
    public ArrayList<LogListItemVo> doInBackgroundLoadMore() {
        // Load-more hands back the activity model's full item list rather than a further slice.
        return getModel().getItemList();
    }

}
