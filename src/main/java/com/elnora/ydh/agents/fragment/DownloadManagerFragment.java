/*
 * Shows download tasks in a slide-expandable list that is loaded once in initViews. The load takes
 * the app manager's tasks for arguments 0 and 100, sorted by "startTime" with the flag false. Each
 * row is rebuilt by a fresh DownloadManagerFragmentItem. The row's expanded state is read from the
 * wrapping adapter's private lastOpenPosition by reflection, and the expand and collapse callbacks
 * update that flag on already built rows. Deleting a row removes its task from the shared list,
 * refreshes the adapter, collapses the list and deletes the task permanently through
 * MyDownloadManager.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.github.syvilia.android.app.DownloadTask;
import com.github.syvilia.android.app.mydownloader.MyDownloadManager;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.layout.DownloadManagerFragmentItem;
import com.tjerkw.slideexpandable.library.AbstractSlideExpandableListAdapter;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;
import com.tjerkw.slideexpandable.library.SlideExpandableListAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DownloadManagerFragment extends BaseFragment {
	/**
	 * Created in initInject and handed to every row the adapter builds.
	 */
	private DownloadManagerFragmentItem.OnDeleteListener onDeleteListener;
	private ActionSlideExpandableListView aseListView;
	private DownloadTaskAdapter downloadTaskAdapter;
	/**
	 * The adapter is given this same list instance, so onDelete removes from it directly and then
	 * notifies the adapter.
	 */
	private ArrayList<DownloadTask> downloadTasks;
	private LinkedHashMap<String, Boolean> orders;

	@Override
	public int getLayoutId() {
		return R.layout.download_manager_fragment;
	}

	/**
	 * Lazily built sort spec with the single key "startTime" set to false.
	 */
	private LinkedHashMap<String, Boolean> getOrders() {
		if (orders == null) {
			orders = new LinkedHashMap<String, Boolean>();
			orders.put("startTime", false);
		}
		return orders;
	}

	@Override
	public void initViews() {
		super.initViews();

		aseListView = (ActionSlideExpandableListView) findViewById(R.id.aseListView);
		downloadTaskAdapter = new DownloadTaskAdapter();
		// Loaded once, using arguments 0 and 100; this screen has no load-more path.
		downloadTasks = getAppManager().getDownloadTasks(0, 100, getOrders());
		downloadTaskAdapter.setListData(downloadTasks);
		aseListView.setAdapter(downloadTaskAdapter);

		// Shown by the list whenever the adapter is empty.
		View empty = findViewById(android.R.id.empty);
		aseListView.setEmptyView(empty);

		// The list's adapter is cast to SlideExpandableListAdapter, not to DownloadTaskAdapter, to
		// reach its expand and collapse listener.
		SlideExpandableListAdapter slideExpandableListAdapter = (SlideExpandableListAdapter) aseListView
				.getAdapter();

		slideExpandableListAdapter
				.setItemExpandCollapseListener(new AbstractSlideExpandableListAdapter.OnItemExpandCollapseListener() {
					@Override
					public void onExpand(View itemView, int position) {
						// The row view's tag holds its DownloadManagerFragmentItem; the flag is
						// set before toUpdateViewIvExpandable redraws the row.
						DownloadManagerFragmentItem downloadManagerFragmentItem = (DownloadManagerFragmentItem) itemView
								.getTag();
						downloadManagerFragmentItem.setExpended(true);
						downloadManagerFragmentItem
								.toUpdateViewIvExpandable();

					}

					@Override
					public void onCollapse(View itemView, int position) {
						DownloadManagerFragmentItem downloadManagerFragmentItem = (DownloadManagerFragmentItem) itemView
								.getTag();
						downloadManagerFragmentItem.setExpended(false);
						downloadManagerFragmentItem
								.toUpdateViewIvExpandable();

					}
				});
	}

	// 通过反射读取适配器中当前展开项的位置
	private int getLastOpenPosition() {

		// -1 matches no position, so if the reflection fails no row is built as expanded. Only the
		// three listed exception types are caught.
		int lastOpenPosition = -1;
		try {
			SlideExpandableListAdapter slideExpandableListAdapter = (SlideExpandableListAdapter) aseListView
					.getAdapter();
			// Reads the private field declared on AbstractSlideExpandableListAdapter, the
			// superclass of the adapter instance.
			Field field = AbstractSlideExpandableListAdapter.class
					.getDeclaredField("lastOpenPosition");
			field.setAccessible(true);
			lastOpenPosition = (Integer) field.get(slideExpandableListAdapter);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return lastOpenPosition;

	}

	@Override
	public void initInject() {
		super.initInject();
		onDeleteListener = new DownloadManagerFragmentItem.OnDeleteListener() {
			@Override
			public void onDelete(DownloadManagerFragmentItem item) {
				// The row's model is the DownloadTask it was built for; remove uses equals to find
				// it in the list.
				DownloadTask downloadTask = (DownloadTask) item.model;
				downloadTasks.remove(downloadTask);
				downloadTaskAdapter.notifyDataSetChanged();
				// Collapses any open row after the list shrinks.
				aseListView.collapse();

				// 删除文件
				new MyDownloadManager(getActivity()).deleteforever(downloadTask,
						null);
			}
		};
	}

	private class DownloadTaskAdapter extends BaseObjAdapter<DownloadTask> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item is made on every call, and convertView is passed in so buildView can work
			// with it. A row is expanded only when its position equals the adapter's last open
			// position.
			DownloadManagerFragmentItem item = new DownloadManagerFragmentItem(
					getActivity());
			item.convertView = convertView;
			if (position == getLastOpenPosition())
				item.setExpended(true);
			else
				item.setExpended(false);
			item.model = getItem(position);
			item.setOnDeleteListener(onDeleteListener);
			item.setFragmentManager(getChildFragmentManager());
			return item.buildView();
		}

		@Override
		public long getItemId(int position) {
			// The list item id is the download task's own id.
			DownloadTask item = (DownloadTask) getItem(position);
			return item.getId();
		}

	}

}
