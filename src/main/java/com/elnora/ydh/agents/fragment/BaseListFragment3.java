/*
 * Base for list fragments whose rows a subclass fills in bindViewItem. The screen layout and the
 * row layout are both found from the class name, one via AppHelper and the other via
 * convertPascalToLayoutName plus an "_item" suffix. getViewItem inflates or reuses a row, refills
 * the ViewHolder with the current item, view and position, then hands it to bindViewItem. Row
 * clicks are resolved to their item by id and passed to the five-argument onListItemClick hook,
 * and load-more returns null here.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.agents.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项带有按钮点击事件
 * 
 */
abstract public class BaseListFragment3 extends BaseListFragment2 {

	@Override
	public int getLayoutId() {
		int layoutId = getLayoutIdByClass();
		return layoutId;
	}

	/**
	 * Resolves the class through ObjectUtils.getClass(this), while the row layout uses
	 * ObjectUtils.getClassSimpleName(this).
	 */
	protected int getLayoutIdByClass() {
		int layout = AppHelper.getLayoutIdByClass(getAppContext(), ObjectUtils.getClass(this));
		return layout;
	}

	/**
	 * Replaces the rows from any thread: the ListView reads the adapter's list while it lays out,
	 * so the list changes on the main thread only.
	 */
	protected void setListDataOnUiThread(final List listData) {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// The adapter's current list is cleared before listData is installed, and the
				// notify comes last so the ListView redraws from the new rows.
				getInternalListAdapter().getListData().clear();
				getInternalListAdapter().setListData(listData);
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public ArrayList<NoticeItem> doInBackgroundLoadMore() {
		// Returns null by default; subclasses that need more pages override it.
		return null;
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, InternalListAdapter internalListAdapter) {
		// The holder is refilled on every bind, so bindViewItem sees this position's item even for
		// a recycled row.
		ViewHolder viewHolder = getViewHolder(position, convertView, internalListAdapter);
		bindViewItem(position, viewHolder.convertView, parent, internalListAdapter, viewHolder);
		return viewHolder.convertView;
	}

	/**
	 * One ViewHolder serves many kinds of row; findViewById yields null for ids the row layout
	 * lacks, so bindViewItem should touch only the views its layout has.
	 */
	private View getConvertView(View convertView) {
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = getActivity().getLayoutInflater().inflate(getResViewItem(), null);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);

			viewHolder.rlSend = convertView.findViewById(R.id.rlSend);
			viewHolder.ibResend = (ImageButton) convertView.findViewById(R.id.ibResend);
			// The resend button is wired through AppHelper with the method name "onClickResend"
			// given as a string, matching the empty hook below that subclasses override.
			AppHelper.addClickEventToView(this, getElnoraAnalytics(), viewHolder.ibResend, "onClickResend");
			viewHolder.pbSending = (ProgressBar) convertView.findViewById(R.id.pbSending);
			viewHolder.tvNewReply = (TextView) convertView.findViewById(R.id.tvNewReply);
			viewHolder.tvHaveReply = (TextView) convertView.findViewById(R.id.tvHaveReply);
			viewHolder.tvRepling = (TextView) convertView.findViewById(R.id.tvRepling);
			viewHolder.tvFixed = (TextView) convertView.findViewById(R.id.tvFixed);
			viewHolder.ivPerson = (ImageView) convertView.findViewById(R.id.ivPerson);
			viewHolder.ivNewReply = (ImageView) convertView.findViewById(R.id.ivNewReply);
			viewHolder.tvCreaterName = (TextView) convertView.findViewById(R.id.tvCreaterName);

			viewHolder.llHeader = (LinearLayout) convertView.findViewById(R.id.llHeader);
			viewHolder.tvTitleTime = (TextView) convertView.findViewById(R.id.tvTitleTime);

			viewHolder.tvagentFixed = (TextView) convertView.findViewById(R.id.tvagentFixed);
			viewHolder.tvagentHaveReply = (TextView) convertView.findViewById(R.id.tvagentHaveReply);
			viewHolder.tvagentNewReply = (TextView) convertView.findViewById(R.id.tvagentNewReply);
			viewHolder.tvagentTime = (TextView) convertView.findViewById(R.id.tvagentTime);
			viewHolder.tvagentTitle = (TextView) convertView.findViewById(R.id.tvagentTitle);
			viewHolder.tvagentRepling = (TextView) convertView.findViewById(R.id.tvagentRepling);
			viewHolder.ivagentNewReply = (ImageView) convertView.findViewById(R.id.ivagentNewReply);
			viewHolder.ivagentPerson = (ImageView) convertView.findViewById(R.id.ivagentPerson);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvProductCode = (TextView) convertView.findViewById(R.id.tvProductCode);
			viewHolder.tvProductUnitName = (TextView) convertView.findViewById(R.id.tvProductUnitName);
			viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);

			viewHolder.tvCountOutStorage = (TextView) convertView.findViewById(R.id.tvCountOutStorage);

			// The out-of-storage count is wired the same way, by the name
			// "onClickCountOutStorage".
			AppHelper.addClickEventToView(this, getElnoraAnalytics(), viewHolder.tvCountOutStorage, "onClickCountOutStorage");

			viewHolder.tvContentReceive = (TextView) convertView.findViewById(R.id.tvContentReceive);
			viewHolder.tvContentSend = (TextView) convertView.findViewById(R.id.tvContentSend);
			viewHolder.llReceive = convertView.findViewById(R.id.llReceive);

			convertView.setTag(viewHolder);
		}
		return convertView;
	}

	/**
	 * Empty hook for the resend button; subclasses override it.
	 */
	public void onClickResend(View view) {
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		debug("onListItemClick");
		InternalListAdapter internalListAdapter2 = getInternalListAdapter();
		// Looks the item up by the adapter row id rather than by position, then forwards it.
		Object itemById = internalListAdapter2.getItemById(id);
		onListItemClick(l, v, position, id, itemById);
	}

	/**
	 * Empty hook; itemById is whatever the adapter returned for the clicked id.
	 */
	public void onListItemClick(ListView l, View v, int position, long id, Object itemById) {
	}

	private ViewHolder getViewHolder(int position, View convertView, InternalListAdapter internalListAdapter) {
		View view = getConvertView(convertView);
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		viewHolder.item = internalListAdapter.getItem(position);
		viewHolder.convertView = view;
		viewHolder.position = position;
		return viewHolder;
	}

	/**
	 * Row layout inflated in getConvertView; override it to use a layout not named after the
	 * class.
	 */
	protected int getResViewItem() {

		return getItemLayoutIdByClass();
	}

	protected int getItemLayoutIdByClass() {
		String classSimpleName = ObjectUtils.getClassSimpleName(this);
		String convertPascalToLayoutName = StringUtils.convertPascalToLayoutName(classSimpleName);
		int layout = getResources().getIdentifier(convertPascalToLayoutName + "_item", "layout", getActivity().getPackageName());
		return layout;
	}

	abstract protected void bindViewItem(int position, View convertView, ViewGroup parent, InternalListAdapter internalListAdapter, ViewHolder viewHolder);
}
