/*
 * Background tasks that fetch data and then open a dialog or activity with it: online-service
 * contacts, goods detail for the cart dialog, system notice detail and corp order details. Each
 * task stores its result in a field in doInBackground, and its success callback uses that field.
 * The contacts and cart entry points check a cache first and start a network task only on a miss.
 */
package com.elnora.ydh.agents.fragment.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;

import com.common.image.core.ImageLoader1;
import com.elnora.ydh.agents.SystemNoticeDetailActivity;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.OnlineServiceWrapVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.elnora.ydh.agents.widget.AddToShoppingCartDialogDialogFragment;
import com.elnora.ydh.agents.widget.OnlineServiceDialogFragment;
import com.elnora.ydh.corp.CorpOrderDetailActivity;
import com.elnora.ydh.corp.CorpSalesReturnOrderDetailActivity;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class BaseFragmentWithTask extends BaseFragmentWithManager {

	protected Fragment getFragment() {
		// Lets inner tasks hand the fragment itself to code that needs a Fragment, as
		// GetSystemNoticeTask does.
		return this;
	}
	
	/** 催命人*/
	public void onClickReminderOrder(View v){
		// On a cache hit the dialog opens at once and a quiet sync refreshes the cache; on a miss
		// ReminderOrderTask fetches, caches and then shows the contacts.
		OnlineServiceWrapVo onlineServiceFromCache = getAppManager().getOnlineServiceFromCache();
		if(onlineServiceFromCache == null){
			executeNetTask(new ReminderOrderTask(), new Void[0]);
		} else {
			toShowOnlineServiceDialog(onlineServiceFromCache);
			toExecuteReminderOrderSyncTask();
		}
	}
	
	public class ReminderOrderTask extends BaseActionTask2{

		private OnlineServiceWrapVo onlineService;
		@Override
		protected String getActionDesc() {
			return "获取联系人";
		}

		@Override
		protected void onSuccessAction() {
			toShowOnlineServiceDialog(onlineService);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			onlineService = getAppManager().getOnlineServiceFromServer();
			getAppManager().setOnlineServiceToCache(onlineService);
			return true;
		}
	}
	
	public class ReminderOrderSyncTask extends BaseQuietTask{
		@Override
		protected boolean doInBackground() throws Exception {
			// Only refreshes the cache; a dialog already open keeps the data it was given.
			getAppManager().syncOnlineService();
			return true;
		}
		
		@Override
		protected void onSuccess() {
			debug("同步在线服务详情成功");
		}
	}
	
	/** 同步催命人*/
	protected void toExecuteReminderOrderSyncTask(){
		executeNetTask(new ReminderOrderSyncTask(), new Void[0]);
	}
	
	/** 打开展示窗口*/
	protected void toShowOnlineServiceDialog(OnlineServiceWrapVo onlineService){
		// A null result and one without contacts lead to the same toast and no dialog.
		if(onlineService == null){
			toShowToast("暂无厂商联系人");
			return;
		}
		if(!onlineService.hasContacts()){
			toShowToast("暂无厂商联系人");
			return;
		}
		// The child fragment manager ties this dialog to the fragment, whereas the cart dialog
		// uses getFragmentManager, the manager that holds this fragment.
		OnlineServiceDialogFragment.show(getChildFragmentManager(), onlineService);
	}

	/**
	 * 点击购物车按钮
	 */
	public void onClickShoppingCart(View view, Long id) {
		GoodsDetailWrapVo goodsDetailWrapVo = getCommodityManager().findGoodsDetailWrapVoFromCache(id);
		if(goodsDetailWrapVo != null){
			// The cart dialog is shown with no argument, so the goods detail is placed on
			// AppContext before show.
			getAppContext().setCurrentGoodsDetailWrapVo(goodsDetailWrapVo);
			AddToShoppingCartDialogDialogFragment.show(getFragmentManager());
		} else {
			// On a cache miss the id is set on the task before it runs; onSuccessAction then
			// repeats the same two steps as the cache-hit branch.
			LoadDataMuchSpecificationTask loadDataMuchSpecificationTask = new LoadDataMuchSpecificationTask();
			loadDataMuchSpecificationTask.commodityId = id;
			executeNetTask(loadDataMuchSpecificationTask, new Void[0]);
		}
	}
	
	/**
	 * Runs the same lookup but keeps no result, and overrides onPreExecute and onPostExecute with
	 * empty bodies, dropping the base handling before and after the run.
	 */
	protected class LoadDataMuchSpecificationQuietTask extends LoadDataMuchSpecificationTask {
		
		@Override
		protected void onPreExecute() {
			// 不显示菊花
		}

		@Override
		protected boolean doInBackground() throws Exception {
			getCommodityManager().findGoodsDetailWrapVoByProductSummaryId(commodityId);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// 完成后不做任何处理
		}
		
	}

	protected class LoadDataMuchSpecificationTask extends BaseActionTask2 {

		public Long commodityId;
		private GoodsDetailWrapVo goodsDetailWrapVo;

		@Override
		protected boolean doInBackground() throws Exception {
			goodsDetailWrapVo = getCommodityManager().findGoodsDetailWrapVoByProductSummaryId(commodityId);
			return true;
		}

		@Override
		protected String getActionDesc() {
			return "加载商品信息";
		}

		@Override
		protected void onSuccess() {
			onSuccessAction();
		}

		@Override
		protected void onSuccessAction() {
			getAppContext().setCurrentGoodsDetailWrapVo(goodsDetailWrapVo);
			AddToShoppingCartDialogDialogFragment.show(getFragmentManager());
		}
		
		
	}

	/** 显示图片的监听器 */
	private class MyImageLoadingListener implements ImageLoadingListener {
		/**
		 * Only onLoadingComplete assigns this, so it stays null when loading fails or is
		 * cancelled.
		 */
		private BitmapDrawable bitmapDrawable;
	
		public BitmapDrawable getBitmapDrawable() {
			return bitmapDrawable;
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			bitmapDrawable = new BitmapDrawable(getResources(), loadedImage);
			// Html.ImageGetter drawables need bounds set; here they match the bitmap's intrinsic
			// size.
			bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}
	}

	@SuppressWarnings("deprecation")
	private class MyImageGetter3 implements Html.ImageGetter {
	
		@Override
		public Drawable getDrawable(String source) {
			debug("source="+source);
			MyImageLoadingListener myImageLoadingListener = new MyImageLoadingListener();
			// A synchronous load; it runs on the background thread because Html.fromHtml calls the
			// getter from doInBackground.
			ImageLoader1.getInstance().loadImageSync(source, myImageLoadingListener);
			return myImageLoadingListener.getBitmapDrawable();
		}
	}

	public class GetSystemNoticeTask extends BaseActionTask2 {
	
		public Long systemNoticeId;
		private SystemNoticeItemVo systemNotice;
		@Override
		protected String getActionDesc() {
			return "获取系统通知详情";
		}
	
		@Override
		protected void onSuccessAction() {
			SystemNoticeDetailActivity.toHereFromFragment(getFragment(), systemNotice);
		}
	
		@SuppressWarnings("deprecation")
		@Override
		protected boolean doInBackground() throws Exception {
			systemNotice = getAppManager().getSystemNotice(systemNoticeId);
			// The HTML is parsed in the background because every img tag in the content triggers a
			// blocking image load through MyImageGetter3.
			systemNotice.setContentHtml(Html.fromHtml(systemNotice.getContent(), new MyImageGetter3(), null));
			return true;
		}
	
	}

	/**
	 * 获取退货单详情VO
	 */
	public class GetCorpSalesReturnOrderDetialVoTask extends BaseActionTask2 {
	
		private CorpOrderDetailVo corpOrderDetialVo;
		public String orderNum;

		@Override
		protected boolean doInBackground() throws Exception {
			// Both order tasks call the same manager method and differ only in the activity they
			// open.
			corpOrderDetialVo = getOrderManager().getCorpOrderDetialVo(orderNum);
			return true;
		}
	
		@Override
		protected String getActionDesc() {
			return "获取退货单详情";
		}
	
		@Override
		protected void onSuccess() {
			this.onSuccessAction();
		}
	
		@Override
		protected void onSuccessAction() {
			CorpSalesReturnOrderDetailActivity.toHere(getActivity(), orderNum, corpOrderDetialVo);
		}
	
	}

	/**
	 * 获取采购单详情VO
	 */
	public class GetCorpOrderDetialVoTask extends BaseActionTask2 {
	
		public String orderNum;
		private CorpOrderDetailVo corpOrderDetialVo;
	
		@Override
		protected boolean doInBackground() throws Exception {
			corpOrderDetialVo = getOrderManager().getCorpOrderDetialVo(orderNum);
			return true;
		}
		
		@Override
		protected String getActionDesc() {
			return "获取订单详情";
		}
	
		@Override
		protected void onSuccess() {
			onSuccessAction();
		}
	
		@Override
		protected void onSuccessAction() {
			CorpOrderDetailActivity.toHere(getActivity(), orderNum, corpOrderDetialVo);
		}
		
	}

}
