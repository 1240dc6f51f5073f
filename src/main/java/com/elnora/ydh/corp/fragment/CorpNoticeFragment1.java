package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.notice.NotificationUserSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.NoticeFragmentWithCore;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.NoticeItem;

/**
 * 作用是显示公告信息
 * 
 */
public class CorpNoticeFragment1 extends NoticeFragmentWithCore {

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// A holder is built once per inflated row and reused through the view tag afterwards.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = inflate(R.layout.notice_fragment_item);
			viewHolder.tvTitleTime = (TextView) convertView.findViewById(R.id.tvTitleTime);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			viewHolder.tvDisplayType = (TextView) convertView.findViewById(R.id.tvDisplayType);
			viewHolder.tvCreateTimeDesc = (TextView) convertView.findViewById(R.id.tvCreateTimeDesc);
			viewHolder.llHeader = (LinearLayout) convertView.findViewById(R.id.llHeader);
			viewHolder.ivIsRead = (ImageView) convertView.findViewById(R.id.ivIsRead);
			viewHolder.attachment = (ImageView) convertView.findViewById(R.id.attachment);
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		// 判断设置头是不是要显示，设置内容是不是要显示
		// 要处理title时间
		// 有个坐标，然后有个前一个坐标，然后比较是不是回到同一个月
		NoticeItem item = (NoticeItem) internalListAdapter.getItem(position);
		// The month header always shows on the first row. Later rows show it only when their month
		// differs from the row above. Rows are recycled, so each branch sets the visibility
		// explicitly.
		if (position == 0) {
			viewHolder.llHeader.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvTitleTime, item.getTimeYearMonthDesc());
		} else {
			NoticeItem preItem = (NoticeItem) internalListAdapter.getItem(position - 1);
			if (isInSameMonth(item, preItem)) {
				viewHolder.llHeader.setVisibility(View.GONE);
			} else {
				viewHolder.llHeader.setVisibility(View.VISIBLE);
				ViewUtils.setText(viewHolder.tvTitleTime, item.getTimeYearMonthDesc());
			}
		}
		
		Integer sendType = item.getSendType();
		NotificationUserSo notificationUserSo = item.getNotificationUser();
		// A null sendType, or any value other than 0, 6, 5 or 2, leaves ivIsRead as the recycled
		// row had it.
		if(sendType!=null){
			switch(sendType){
			case 0:
				if (item.isReaded()) {
					viewHolder.ivIsRead.setVisibility(View.GONE);
				} else {
					viewHolder.ivIsRead.setVisibility(View.VISIBLE);
				}
				break;
			case 6:
				if(item.isReaded()){
					viewHolder.ivIsRead.setVisibility(View.GONE);
				}else{
					viewHolder.ivIsRead.setVisibility(View.VISIBLE);
				}
				break;
			// Type 5 never shows the unread marker.
			case 5:
				viewHolder.ivIsRead.setVisibility(View.GONE);
				break;
			case 2:
				// Type 2 shows the marker only when a notification user is present and the item is
				// unread.
				if(notificationUserSo == null){
					debug("notificationUserSo对象为空！");
					viewHolder.ivIsRead.setVisibility(View.GONE);
				}else{
					debug("notificationUserSo对象不为空！");
					if (item.isReaded()) {
						viewHolder.ivIsRead.setVisibility(View.GONE);
					} else {
						viewHolder.ivIsRead.setVisibility(View.VISIBLE);
					}
				}
				break;
			}
		}

		// 其它的正常显示
		ViewUtils.setText(viewHolder.tvTitle, item.getTitle());
		ViewUtils.setText(viewHolder.tvDisplayType, item.getDisplayType());

		ViewUtils.setText(viewHolder.tvCreateTimeDesc, item.getCreateTimeDesc());

		int attachmentVisibility;
		// Visibility is set both ways because a recycled row may still carry the previous item's
		// state.
		if (item.hasAttachment()) {
			attachmentVisibility = View.VISIBLE;
		} else {
			attachmentVisibility = View.GONE;
		}
		viewHolder.attachment.setVisibility(attachmentVisibility);
		return convertView;
	}

}
