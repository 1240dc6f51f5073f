/*
 * Replaces the parent's fixed row layout with a ListView backed by an inner adapter, so every
 * contact can be reached by scrolling. When there are more than six entries it caps the list
 * height to six rows. Rows reuse the parent's item layout and a ViewHolder. Their buttons route to
 * the inherited onClickCall and onClickMessage, which read the number from the button's tag.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.OnlineServiceVo;
import com.elnora.ydh.agents.o.vo.OnlineServiceWrapVo;

import java.util.ArrayList;

public class OnlineServiceDialogFragment2 extends OnlineServiceDialogFragment1 {


    @Override
    protected void initViewItems() {
        try {

            ListView lvContent = (ListView) findViewById(R.id.lvContent);
            //适配器
            OnlineServiceAdapter adapter = new OnlineServiceAdapter();
            //设置数据
            OnlineServiceWrapVo onlineServiceWrapVo = getOnlineServiceWrapVo();
            OnlineServiceVo[] data = onlineServiceWrapVo.getData();
            // Unlike the parent, the whole array goes to the adapter, so the six-item limit
            // applies only to the visible height.
            ArrayList<OnlineServiceVo> listData = CollectionUtils.toArrayList(data);
            adapter.setListData(listData);

            lvContent.setAdapter(adapter);

            //动态计算 listView 高度
            int length = data.length;
            int countLimit = 6;
            // With six or fewer entries the height from the layout is kept. With more, it is six
            // times the 68dp pixel size plus five times the 0.5dp pixel size; if these come to 136
            // and 1 pixels, the height is 816 + 5 = 821.
            if(length > countLimit){
                int lineCount = countLimit;//实际的有多少行
                int i = lineCount * AndroidUtils.getPixelByDp(getActivity().getApplicationContext(), 68);
                int j = (lineCount -1) * AndroidUtils.getPixelByDp(getActivity().getApplicationContext(), 0.5);
                int height = i + j;
                ViewGroup.LayoutParams layoutParams = lvContent.getLayoutParams();
                layoutParams.height = height;
                debug("height=" + height);
                lvContent.setLayoutParams(layoutParams);
            }

        } catch (Exception e) {
            // A failure here is only printed, which may leave the list without an adapter or
            // without the height cap.
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class, so each row can reach the fragment's activity and bind its buttons
     * to the fragment's handlers.
     */
    private class OnlineServiceAdapter extends BaseObjAdapter<OnlineServiceVo> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates and looks up the child views only for a new row; a recycled row reuses the
            // ViewHolder stored in its tag.
            if (null == convertView) {
                ViewHolder viewHolder = new ViewHolder();
                convertView = OnlineServiceDialogFragment2.this.getActivity().getLayoutInflater().inflate(R.layout.online_service_dialog_fragment_item, null);

                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                viewHolder.tvMobile = (TextView) convertView.findViewById(R.id.tvMobile);
                viewHolder.ibCall = (ImageButton) convertView.findViewById(R.id.ibCall);
                viewHolder.ibMessage = (ImageButton) convertView.findViewById(R.id.ibMessage);

                convertView.setTag(viewHolder);
            }

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            OnlineServiceVo onlineServiceVo = (OnlineServiceVo) getItem(position);
            ViewUtils.setText(viewHolder.tvName, onlineServiceVo.getName());
            String mobile = onlineServiceVo.getMobile();
            ViewUtils.setText(viewHolder.tvMobile, mobile);

            // The tag and click binding are set on every bind, because a recycled button would
            // otherwise still carry the previous row's number.
            viewHolder.ibCall.setTag(mobile);
            AppHelper.addClickEventToView(OnlineServiceDialogFragment2.this.getThis(), OnlineServiceDialogFragment2.this.getElnoraAnalytics(), viewHolder.ibCall, "onClickCall");
            viewHolder.ibMessage.setTag(mobile);
            AppHelper.addClickEventToView(OnlineServiceDialogFragment2.this.getThis(), OnlineServiceDialogFragment2.this.getElnoraAnalytics(), viewHolder.ibMessage, "onClickMessage");
            return convertView;
        }

    }

}
