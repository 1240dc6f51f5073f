/*
 * Lists an order's accessories and lets the user add one from an image picker, the camera or a
 * file picker, open one, or delete one after a confirmation dialog. The host activity must
 * implement both IDataSource and IAction, because onAttach casts it to each. A refresh takes the
 * accessory model from IDataSource. Picker results come back through onActivityResult under
 * request codes 100 to 102. Each result is wrapped in an OrderAccessoryItemVo, validated, checked
 * against the model for duplicates, added, and then the list is redrawn. The camera path depends
 * on photographFile being set before the capture intent starts.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.OrderAccessoryFragmentItem;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 1.目前支持3种附件的添加：照片，拍照，文件。下面是功能点:<br>
 * 1.1.防重复，重复的附件不会被添加<br>
 * 1.2.添加每一项都要可以删除，点击删除按钮的时候弹框确认<br>
 * 1.3.点击某一附件可以打开<br>
 */

public class OrderAccessoryFragment extends BaseListFragment4 {

	/**
	 * Deletion happens only inside the dialog's OK callback, so cancelling the dialog leaves the
	 * model untouched; notifyDataSetChanged then redraws the list without the row.
	 */
	private View.OnClickListener onDeleteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			toShowConfirmMsgDialog("确定删除？", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					debug("删除附件");
					// The clicked view's tag must be the row's OrderAccessoryFragmentItem, or this
					// cast fails.
					OrderAccessoryFragmentItem accessoryFragmentItem = (OrderAccessoryFragmentItem) v.getTag();
					deleteItem(accessoryFragmentItem.orderAccessoryItem);
					notifyDataSetChanged();
				}
			});
		}
	};

	/**
	 * Opens the local file behind the tapped row through AppHelper.openFile.
	 */
	private View.OnClickListener onClickOpenListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			OrderAccessoryFragmentItem accessoryFragmentItem = (OrderAccessoryFragmentItem) v.getTag();
			File file = accessoryFragmentItem.orderAccessoryItem.getFile();
			AppHelper.openFile(getActivity(), file);
		}
	};

	/**
	 * Both fields are assigned in onAttach from the host activity and are null before that.
	 */
	IAction action;
	IDataSource dataSource;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		dataSource = (IDataSource) activity;
		action = (IAction) activity;
	}

	public interface IDataSource {
		OrderAccessoryVo getOrderAccessoryVo();
	}

	public interface IAction {
		void onClickSave(OrderAccessoryFragment fragment);
	}

	@Override
	public Object getModel() {
		return super.getModel();
	}

	/**
	 * Assigned by ButterKnife.inject in onCreateView and set back to null in onDestroyView.
	 */
	@InjectView(R.id.btnSave)
	Button btnSave;

	@OnClick(R.id.btnSave)
	void onClickSave(View view) {
		// The save itself belongs to the host activity, which receives this fragment so it can
		// read its data.
		action.onClickSave(this);
	}

	@Override
	protected Object doInBackgroundRefresh() {
		// The casts of getModel() to OrderAccessoryVo further down expect the refresh to produce
		// this object.
		return dataSource.getOrderAccessoryVo();
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// The row object is filled again on every call, so a recycled convertView shows the
		// current item and gets the shared delete and open listeners.
		OrderAccessoryFragmentItem accessoryFragmentItem = OrderAccessoryFragmentItem.getViewItem(getActivity(), convertView);
		accessoryFragmentItem.convertView = convertView;
		accessoryFragmentItem.orderAccessoryItem = (OrderAccessoryItemVo) internalListAdapter.getItem(position);
		accessoryFragmentItem.onDeleteClickListener = onDeleteClickListener;
		accessoryFragmentItem.onClickOpenListener = onClickOpenListener;
		return accessoryFragmentItem.buildView();
	}

	@Override
	public void initViews() {
		super.initViews();
		// The handler methods are passed by name as strings, so renaming onClickPhoto,
		// onClickPhotograph or onClickFile breaks these clicks.
		View flPhoto = findViewByIdExist(R.id.flPhoto);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), flPhoto, "onClickPhoto");

		View flPhotograph = findViewByIdExist(R.id.flPhotograph);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), flPhotograph, "onClickPhotograph");

		View flFile = findViewByIdExist(R.id.flFile);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), flFile, "onClickFile");
	}

	public void onClickPhoto(View view) {
		try {
			Intent intent = IntentUtils.getSelectImageFileIntent("选择一个图片上传");
			// Request code 101 has to match the image branch in onActivityResult. If no app can
			// handle the picker intent, ActivityNotFoundException is caught and a toast is shown.
			startActivityForResult(intent, 101);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			toShowToast("手机尚未安装图片浏览器");
		}

	}

	/**
	 * Target file of the most recent camera launch, which onActivityResultTakeAPictureOK reads
	 * when request 102 comes back.
	 */
	private File photographFile;

	public void onClickPhotograph(View view) {
		try {
			// This catches Exception, not only ActivityNotFoundException, because
			// getPhotographFile can also throw FileNotFoundException.
			Intent intent = IntentUtils.getTakePickIntent(getPhotographFile());
			startActivityForResult(intent, 102);
		} catch (Exception e) {
			e.printStackTrace();
			toShowToast("拍照程序发生异常");
		}
	}

	/**
	 * The new file is stored in photographFile before it is returned, so the result handler reads
	 * the same path the camera was given.
	 */
	private File getPhotographFile() throws FileNotFoundException {
		//每一次都创建
		this.photographFile = AppHelper.getPhotographFile(getActivity());
		return photographFile;
	}

	public void onClickFile(View view) {
		try {
			Intent intent = IntentUtils.getSelectFileIntent("选择一个文件上传");
			startActivityForResult(intent, 100);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			toShowToast("手机尚未安装文件管理器");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes map as follows: 100 is the file picker, 101 the image picker, 102 the camera. A
		// non-OK result such as a cancel is ignored, and any other code goes to the superclass.
		switch (requestCode) {
			case 100:
				if (resultCode == Activity.RESULT_OK) {
					onActivityResultSelectFileOK(data);
				}
				break;
			case 101:
				if (resultCode == Activity.RESULT_OK) {
					onActivityResultSelectImageFileOK(data);
				}
				break;
			case 102:
				if (resultCode == Activity.RESULT_OK) {
					onActivityResultTakeAPictureOK(data);
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	private void onActivityResultTakeAPictureOK(Intent data) {
		// The returned Intent is not used here; the photo is taken from photographFile.
		OrderAccessoryItemVo accessoryTmp = new OrderAccessoryItemVo(photographFile);
		onActivityResultOK(accessoryTmp);
	}

	/**
	 * The order is validity check, then duplicate check, then add. Any exception, including the
	 * duplicate error, is shown by showErrMsg and nothing is added. For example, picking the same
	 * file twice makes existItem return true on the second pick, so the error is shown and the
	 * list is unchanged.
	 */
	private void onActivityResultOK(OrderAccessoryItemVo accessoryTmp) {
		try {
			accessoryTmp.checkValid();
			checkRepetition(accessoryTmp);
			addItem(accessoryTmp);
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			AndroidUtils.showErrMsg(getActivity(), e);
		}
	}

	private void checkRepetition(OrderAccessoryItemVo item) {
		boolean existItem = ((OrderAccessoryVo) getModel()).existItem(item);
		if (existItem) {
			throw new RuntimeException("附件重复");
		}
	}

	/**
	 * The file picker and the image picker share one path, which builds the item from the returned
	 * Intent.
	 */
	protected void onActivityResultSelectFileOK(Intent data) {
		onActivityResultOK(data);
	}

	protected void onActivityResultOK(Intent data) {
		OrderAccessoryItemVo accessoryTmp = new OrderAccessoryItemVo(getActivity(), data);
		onActivityResultOK(accessoryTmp);
	}

	protected void onActivityResultSelectImageFileOK(Intent data) {
		onActivityResultOK(data);
	}

	/**
	 * Any model failure is turned into a generic RuntimeException, which onActivityResultOK
	 * catches and shows.
	 */
	private void addItem(OrderAccessoryItemVo accessoryItem) {
		try {
			((OrderAccessoryVo) getModel()).addItem(accessoryItem);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("发生异常");
		}
	}

	/**
	 * This is called from the delete dialog's OK callback, which does not catch the
	 * RuntimeException.
	 */
	private void deleteItem(OrderAccessoryItemVo accessoryItem) {
		try {
			((OrderAccessoryVo) getModel()).deleteItem(accessoryItem);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("发生异常");
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binding runs after the base class has built the view, so btnSave and its click handler
		// exist only from here until onDestroyView.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

}
