/*
 * Bottom dialog that shows the product held in AppContext and lets the user pick a specification
 * and quantity, add to the cart, place an order or toggle the favorite. afterViews reads the
 * product wrapper and starts with its first detail; toUpdateView rebuilds the brief, specification
 * and purchase layouts from either that first detail (multiple mode) or the detail last picked in
 * the specification layout. Each user action runs an AsyncTask subclass through the host
 * activity's executeTask, keyed by fragment class plus task class. The tasks show and dismiss the
 * activity's progress dialog and, on success, update the favorite state, broadcast it or close the
 * dialog. cbMultipleEnable is bound in onCreateView and read by toUpdateView.
 */
package com.elnora.ydh.agents.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.o.CheckResult;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.CreateOrderFromCommodityDetailActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.fragment.CommodityDetailFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.MessageHelper;
import com.elnora.ydh.agents.layout.CommodityBriefPackage;
import com.elnora.ydh.agents.layout.CommodityMuchSpecificationLayout;
import com.elnora.ydh.agents.layout.CommodityPurchaseLayout;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.AddToShoppingCartFormVo;
import com.elnora.ydh.agents.o.vo.CommodityListItemVoWrapCommodityDetailVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.util.ObjectUtils;

import java.util.ArrayList;

/**
 * 加入购物车对话框
 */
public class AddToShoppingCartDialogDialogFragment extends BaseDialogFragmentBottom {
	/**
	 * Template for actions whose progress and success texts both derive from one string resource:
	 * a subclass returns that resource from getActionRes and reacts in onSuccessAction, while
	 * MessageHelper turns the resource into the "doing" and "success" messages.
	 */
	public abstract class BaseActionTask extends
			BaseAsyncTaskShowException {
		public BaseActionTask() {
			super(getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress(getProgressMsg());
		}

		protected String getProgressMsg() {
			return getDoingMessage(getActionRes());
		}

		@Override
		protected void onFinished() {
			// The progress dialog is dismissed before the base class finishes its own handling.
			toDismissDialogProgress();
			super.onFinished();
		}

		@Override
		protected void onSuccess() {
			toShowToast(getSuccessMsg());
			onSuccessAction();
		}

		protected String getSuccessMsg() {
			return getSuccessMessage(getActionRes());
		}

		protected abstract int getActionRes();

		protected abstract void onSuccessAction();
	}

	/**
	 * 取消收藏
	 */
	private class CancelCollectTask extends BaseActionTask {
		@Override
		protected int getActionRes() {
			return R.string.cancel_collect;
		}

		@Override
		protected void onSuccessAction() {
			// Clears the favorite flag in the wrapper and in the manager cache, redraws the
			// collect and cancel buttons, then broadcasts the product so other screens can drop
			// it.
			setIsProductCollection(false);
			toUpdateViewProductCollection();
			GoodsDetailVo model = getModel();
			sendLocalBroadcastCommodityCollectionDelete(model.getProduct());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The id is read from currentGoodsDetailVo when the task runs, so it targets whichever
			// specification is selected at that moment.
			getCommodityManager().deleteCollectByProductSummaryId(
					getProductSummaryIdFromModel());
			return true;
		}
	}

	/**
	 * 收藏商品
	 */
	private class CollectTask extends BaseAsyncTaskShowException {
		public CollectTask() {
			super(getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress("正在收藏商品");
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Sends both the commodity id and the product summary id of the currently selected
			// detail.
			getCommodityManager().createCollect(getCommodityIdFromModel(),
					getProductSummaryIdFromModel());

			return true;
		}

		@Override
		protected void onFinished() {
			super.onFinished();
			toDismissDialogProgress();
		}

		@Override
		protected void onSuccess() {
			toShowToast("收藏商品成功");

			// The flag is set before the buttons are redrawn, because
			// toUpdateViewProductCollection reads it from the wrapper.
			setIsProductCollection(true);
			toUpdateViewProductCollection();
			sendLocalBroadcastCommodityCollectionAdd(getModel().getProduct());
		}
	}

	/**
	 * 处理加入购物车
	 */
	abstract class BaseAddToShoppingCartTask extends
			BaseAsyncTaskShowException {
		protected ShoppingCartVo shoppingCartVo;

		BaseAddToShoppingCartTask() {
			super(getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress("正在加入购物车");
		}

		@Override
		protected void onFinished() {
			super.onFinished();
			toDismissDialogProgress();
		}

		@Override
		protected void onSuccess() {
			toShowToast("加入购物车成功");

			// Stores shoppingCartVo in the host activity's cache, then closes the dialog.
			setCacheShoppingCart(shoppingCartVo);
			dismiss();
		}
	}

	/**
	 * 添加到购物车（一次性多商品）
	 */
	class AddToShoppingCartMultipleTask extends BaseAddToShoppingCartTask {
		final AddToShoppingCartFormVo addToShoppingCartFormVo;

		public AddToShoppingCartMultipleTask(
				AddToShoppingCartFormVo addToShoppingCartFormVo) {
			super();
			this.addToShoppingCartFormVo = addToShoppingCartFormVo;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Sends the whole form, including count, wrapper and the selected specification map,
			// to the manager in one call.
			getCommodityManager().updateCartMultiple(addToShoppingCartFormVo);
			return true;
		}

		/**
		 * Replaces the parent's success step: it only toasts and dismisses, leaving the activity's
		 * cached cart untouched.
		 */
		@Override
		protected void onSuccess() {
			toShowToast("加入购物车成功");
			dismiss();
		}
	}

	/**
	 * 处理订单任务
	 */
	private class PlaceOrderTask extends BasePlaceOrderTask {

		@Override
		protected void onSuccess() {
			// Builds a one-item commodity list from the selected detail and the quantity read from
			// the view at this moment. It pairs that list with the user, the default receipt info
			// and the promotion loaded in doInBackground, and opens the order screen with request
			// code 1001 before closing the dialog.
			runOnUiThreadSafety(new Runnable() {
				@Override
				public void run() {
					CommodityListVo commodityListVo = new CommodityListVo();
					ArrayList<ICommodityListItemEditable> listCommodityListItemVo = new ArrayList<>();
					CommodityListItemVoWrapCommodityDetailVo commodityListItemVoWrapCommodityDetailVo = new CommodityListItemVoWrapCommodityDetailVo();
					commodityListItemVoWrapCommodityDetailVo
							.setCommodityDetailVo(getModel());
					commodityListItemVoWrapCommodityDetailVo
							.setCount(getCountFromView());
					listCommodityListItemVo
							.add(commodityListItemVoWrapCommodityDetailVo);
					commodityListVo
							.setListCommodityListItemVo(listCommodityListItemVo);

					UserVo userVo = getUserManager().findUser();
					// receiptInfoItemVo and promotionOrder are fields filled by the two
					// superclasses' doInBackground steps.
					OrderFormVo instance = OrderFormVo.getInstance(userVo,
							commodityListVo, receiptInfoItemVo, promotionOrder);
					// 跳转到下单页面
					CreateOrderFromCommodityDetailActivity.toHere(
							getActivity(), 1001,
							instance);
					dismiss();
				}
			});
		}
	}

	/**
	 * 处理订单任务基本
	 */
	protected class BasePlaceOrderTask extends LoadDefaultReceiptInfoTask {
		protected PromotionSo promotionOrder;

		protected BasePlaceOrderTask() {
			super();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Loads the order promotion first, then lets the parent load the default receipt info;
			// the parent's true becomes this task's result.
			promotionOrder = getCommodityManager()
					.getPromotionOrderFromServerAndCache();
			return super.doInBackground();
		}

	}

	/**
	 * 加载默认收货人信息
	 */
	protected class LoadDefaultReceiptInfoTask extends
			BaseAsyncTaskShowException {
		protected ReceiptInfoItemVo receiptInfoItemVo;

		public LoadDefaultReceiptInfoTask() {
			super(getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress("正在初始化订单信息");
		}

		@Override
		protected void onFinished() {
			toDismissDialogProgress();
			super.onFinished();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			receiptInfoItemVo = getUserManager().getDefaultReceiptInfo();
			return true;
		}

		/**
		 * Left empty so subclasses decide what to do with the loaded receipt info.
		 */
		@Override
		protected void onSuccess() {

		}
	}

	// 多规格同时加入购物车的开关
	@InjectView(R.id.cbMultipleEnable)
	CheckBox cbMultipleEnable;

	private CommodityBriefPackage commodityBriefPackage;
	private CommodityPurchaseLayout commodityPurchaseLayout;

	private CommodityMuchSpecificationLayout commodityMuchSpecificationLayout;

	private GoodsDetailWrapVo currentGoodsDetailWrapVo;

	private GoodsDetailVo currentGoodsDetailVo; // 当前商品明细

	private Button cancelCollect, btnCollect, btnShare;

	/* 请求代码,对应onActivityResult()处理 */
	static final int RESULT_CODE_AFFIRM_ADD_TO_SHOPPING_CART = 1;

	/**
	 * Creates and shows a fresh instance tagged with the class name; the product is not passed in
	 * but read from AppContext in afterViews.
	 */
	public static AddToShoppingCartDialogDialogFragment show(
			FragmentManager fragmentManager) {
		AddToShoppingCartDialogDialogFragment dialogFragment = new AddToShoppingCartDialogDialogFragment();
		dialogFragment.show(fragmentManager,
				AddToShoppingCartDialogDialogFragment.class.getName());
		return dialogFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.add_to_shopping_cart_dialog_dialog_fragment;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The height is applied in onResume, once the dialog and its window exist.
		setDialogHeight();
	}

	private void initViewMuchSpecification() {
		commodityMuchSpecificationLayout = new CommodityMuchSpecificationLayout(
				getActivity(),
				(LinearLayout) findViewById(R.id.commodityMuchSpecificationLayout));
		// A new specification pick replaces currentGoodsDetailVo and rebuilds every layout, so
		// later ids, favorite toggles and order items follow that pick.
		commodityMuchSpecificationLayout.onChangeGoodsDetailVoListener = new CommodityMuchSpecificationLayout.OnChangeGoodsDetailVoListener() {
			@Override
			public void onChange(GoodsDetailVo goodsDetailVo) {
				setModel(goodsDetailVo);

				toUpdateView();
			}
		};
		commodityMuchSpecificationLayout.initViews();
	}

	protected void setDialogHeight() {
		try {
			Window window = getDialog().getWindow();

			// Keeps the current width and sets the height to 70% of the display; for example, a
			// 1920 px display gives (int)(1920 * 0.7) = 1344 px.
			window.setLayout(window.getAttributes().width,
					(int) (AndroidUtils.getDisplayHeight(getActivity()) * 0.7));
		} catch (Exception e) {
			e.printStackTrace();
			debug("设置对话框高度失败");
		}
	}

	@Override
	protected void initViews() {
		super.initViews();

		commodityBriefPackage = new CommodityBriefPackage(getActivity(),
				findViewById(R.id.commodityBriefPackage));
		// The close handler is given as the string "onClickClose", so that method name must stay
		// in step with this string.
		commodityBriefPackage.onClickCloseListener = new BaseOnClickListener(
				getActivity(), this, "onClickClose");
		commodityBriefPackage.setCustomMaxLines(2);
		commodityBriefPackage.initViews();

		commodityPurchaseLayout = new CommodityPurchaseLayout(getActivity(),
				findViewById(R.id.commodityPurchaseLayout));
		commodityPurchaseLayout.initViews();

		initViewMuchSpecification();

		// The shared CommodityDetailFragment helpers set up the cancel-favorite, favorite, share
		// and place-order buttons, each receiving this fragment as the owner.
		cancelCollect = (Button) CommodityDetailFragment.initViewCancelCollect(getActivity(),
				getElnoraAnalytics(), getView(), this);

		btnCollect = (Button) CommodityDetailFragment.initViewCollect(getActivity(),
				getElnoraAnalytics(), getView(), this);

		btnShare = (Button) CommodityDetailFragment.initViewShareBtn(getActivity(),
				getElnoraAnalytics(), getView(), this);

		CommodityDetailFragment.initViewPlaceOrder(getView(), getActivity(), getElnoraAnalytics(),
				this);
	}

	public void onClickPlaceOrder(View v) {
		// The quantity is checked by AppHelper first; on failure its error text is toasted and no
		// order task starts.
		CheckResult checkResult = checkCount();

		if (!checkResult.isSuccess()) {
			toShowToast(checkResult.getErrorMessage());
		} else {
			executeTask(new PlaceOrderTask());
		}
	}

	public UserManager getUserManager() {
		return getAppContext().getUserManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);

		// Binds cbMultipleEnable and the add-to-cart and share click listeners onto the root view
		// built by the superclass.
		ButterKnife.inject(this, rootView);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// For Fragments, call ButterKnife.reset(this) when the Fragment's view
		// is destroyed.
		ButterKnife.reset(this);
	}

	private CheckResult checkCount() {
		Double purchaseNumber = getCountFromView();

		return AppHelper.checkPurchaseNumber(getActivity(), purchaseNumber);
	}

	public void toShowToast(final String msg) {
		// Posts to the UI thread, so tasks can call this from any thread.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				AndroidUtils.showMsg(getActivity(), msg);
			}
		});
	}

	public void runOnUiThreadSafety(Runnable runnable) {
		AndroidUtils.runOnUiThreadSafety(getActivity(), runnable);
	}

	@OnClick(R.id.btnAddToShoppingCart)
	public void onClickAddToShoppingCart(View v) {
		try {
			debug("onClickAddToShoppingCart");

			// Builds the form from the quantity, the product wrapper and the specification map
			// selected in the layout. Any exception while building or validating it is caught
			// below and its message is toasted.
			AddToShoppingCartFormVo addToShoppingCartFormVo = new AddToShoppingCartFormVo();
			addToShoppingCartFormVo.context = getAppContext();
			addToShoppingCartFormVo.count = getCount();
			addToShoppingCartFormVo.goodsDetailWrapVo = currentGoodsDetailWrapVo;
			addToShoppingCartFormVo.mapSpecificationsSelected = commodityMuchSpecificationLayout
					.getMultipleSelected();
			addToShoppingCartFormVo.validate();

			addToShoppingCartFormVo.isMultipleEnable = cbMultipleEnable
					.isChecked();
			// With the switch checked, the user confirms in a separate activity started for result
			// with request code 1; otherwise the form is sent straight away.
			if (addToShoppingCartFormVo.isMultipleEnable) {
				SystemConfigVo systemConfig = getAppManager()
						.getSystemConfig();
				Jumper.startAffirmAddToShoppingCartActivityForResult(this,
						addToShoppingCartFormVo, systemConfig,
						RESULT_CODE_AFFIRM_ADD_TO_SHOPPING_CART);
			} else {
				AddToShoppingCartMultipleTask task = new AddToShoppingCartMultipleTask(
						addToShoppingCartFormVo);
				executeTask(task);
			}
		} catch (Exception e) {
			e.printStackTrace();

			toShowToast(e.getMessage());
		}
	}

	/**
	 * 分享按钮事件
	 * 
	 * @param v
	 */
	@OnClick(R.id.btnShare)
	public void onClickShare(View v) {
		debug("onClickShare");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.debug("结果返回 - onActivityResult({},{},{})", requestCode,
				resultCode, data);

		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request code 1 closes the dialog; cancellations and other codes leave
		// it open.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case RESULT_CODE_AFFIRM_ADD_TO_SHOPPING_CART:
				dismiss();
				break;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// 当前商品数据包装
		outState.putSerializable("currentGoodsDetailWrapVo",
				currentGoodsDetailWrapVo);
		// 当前商品数据基本
		outState.putSerializable("currentGoodsDetailVo", currentGoodsDetailVo);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		// Each model is restored only when its key is present; a missing key leaves the field as
		// it is.
		if (savedInstanceState != null) {
			// 当前商品数据包装
			if (savedInstanceState.containsKey("currentGoodsDetailWrapVo")) {
				currentGoodsDetailWrapVo = (GoodsDetailWrapVo) savedInstanceState
						.getSerializable("currentGoodsDetailWrapVo");
			}
			// 当前商品数据基本
			if (savedInstanceState.containsKey("currentGoodsDetailVo")) {
				currentGoodsDetailVo = (GoodsDetailVo) savedInstanceState
						.getSerializable("currentGoodsDetailVo");
			}
		}
	}

	@Override
	protected void afterViews() {
		super.afterViews();

		AppContext appContext = getAppContext();
		// AppContext must hold a current wrapper here; the first detail in it becomes the initial
		// selection.
		currentGoodsDetailWrapVo = appContext.getCurrentGoodsDetailWrapVo();
		currentGoodsDetailVo = currentGoodsDetailWrapVo
				.getGoodsDetailVoFirst();

		// Toggling the switch rebuilds every layout so they change between single and multiple
		// mode.
		cbMultipleEnable
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						logger.debug("onCheckedChanged:{}", isChecked);
						toUpdateView();
					}
				});

		toUpdateView();
	}

	protected AppContext getAppContext() {
		return (AppContext) getActivity().getApplicationContext();
	}

	public AppManager getAppManager() {
		return getAppContext().getAppManager();
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();

		ArrayList<GoodsDetailVo> listGoodsDetailVo = currentGoodsDetailWrapVo
				.getListGoodsDetailVo();
		// The switch shows only when the wrapper has two or more details: a null or empty list
		// hides it, as does a single detail, while three details make it visible.
		if (CollectionUtils.isEmpty(listGoodsDetailVo)
				|| listGoodsDetailVo.size() <= 1) {
			cbMultipleEnable.setVisibility(View.GONE);
		} else {
			cbMultipleEnable.setVisibility(View.VISIBLE);
		}

		boolean multipleEnable = cbMultipleEnable.isChecked();
		commodityMuchSpecificationLayout.isMultipleEnable = multipleEnable;
		// In multiple mode every layout shows the wrapper's first detail; otherwise they show
		// currentGoodsDetailVo, the specification last picked.
		if (multipleEnable) {
			GoodsDetailVo goodsDetailVo = currentGoodsDetailWrapVo
					.getGoodsDetailVoFirst();

			commodityBriefPackage.model = goodsDetailVo;
			commodityBriefPackage.buildView();

			commodityMuchSpecificationLayout.goodsDetailVo = goodsDetailVo;
			commodityMuchSpecificationLayout.model = currentGoodsDetailWrapVo;
			commodityMuchSpecificationLayout.buildView();

			commodityPurchaseLayout.model = goodsDetailVo;
			commodityPurchaseLayout.buildView();

			toUpdateViewProductCollection();
		} else {
			commodityBriefPackage.model = currentGoodsDetailVo;
			commodityBriefPackage.buildView();

			commodityMuchSpecificationLayout.goodsDetailVo = currentGoodsDetailVo;
			commodityMuchSpecificationLayout.model = currentGoodsDetailWrapVo;
			commodityMuchSpecificationLayout.buildView();

			commodityPurchaseLayout.model = currentGoodsDetailVo;
			commodityPurchaseLayout.buildView();

			toUpdateViewProductCollection();
		}
	}

	protected UserVo getUserVoFromCache() {
		return getAppContext().getUserVoFromCache();
	}

	public void onClickClose(View view) {
		dismiss();
	}

	protected View getHorizontalDriver() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View inflate = inflater.inflate(R.layout.app_horizontal_driver_layout,
				null);
		inflate.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return inflate;
	}

	private void setModel(GoodsDetailVo model) {
		this.currentGoodsDetailVo = model;
	}

	private GoodsDetailVo getModel() {
		return currentGoodsDetailVo;
	}

	public void toShowDialogProgress(String message) {
		debug("toShowDialogProgress");
		// The progress dialog belongs to the host activity; when the fragment is detached and
		// getActivity() is null, nothing is shown.
		IrBaseActivity showDialogProgressActivity = (IrBaseActivity) getActivity();
		if (showDialogProgressActivity != null) {
			showDialogProgressActivity.toShowDialogProgress(message);
		}
		{
			getActivity();
		}
	}

	public void toDismissDialogProgress() {
		debug("toDismissDialogProgress");
		IrBaseActivity showDialogProgressActivity = (IrBaseActivity) getActivity();
		if (showDialogProgressActivity != null) {
			showDialogProgressActivity.toDismissDialogProgress();
		}
	}

	public CommodityManager getCommodityManager() {
		return getAppContext().getCommodityManager();
	}

	protected Long getCommodityIdFromModel() {
		return getModel().getId();
	}

	protected Long getProductSummaryIdFromModel() {
		return getModel().getMgProductSummaryId();
	}

	public Double getCountFromView() {
		return commodityPurchaseLayout.getCountFromView();
	}

	protected ShoppingCartVo getShoppingCart() {
		return getBaseActivity().getShoppingCart();
	}

	/**
	 * Unboxes the Double from the purchase layout, so a null count throws NullPointerException; in
	 * onClickAddToShoppingCart that exception is caught and toasted.
	 */
	public double getCount() {
		double result = getCountFromView();
		return result;
	}

	protected void setCacheShoppingCart(ShoppingCartVo shoppingCartVo) {
		getBaseActivity().setShoppingCartToCache(shoppingCartVo);
	}

	public IrBaseActivity getBaseActivity() {
		return (IrBaseActivity) getActivity();
	}

	// 更新商品收藏状态
	protected void toUpdateViewProductCollection() {
		// Redraws the favorite and cancel-favorite buttons from the flag stored in the wrapper.
		AppHelper.toUpdateViewProductCollection(currentGoodsDetailWrapVo, cancelCollect,
				btnCollect);
	}

	protected <Params, Progress, Result> void executeTask(
			AsyncTask<Params, Progress, Result> newTask, Params... params) {
		getBaseActivity().executeTask(getTaskKey(newTask), newTask, params);
	}

	// 同一界面同一类任务共用一个键
	public <Params, Progress, Result> String getTaskKey(
			AsyncTask<Params, Progress, Result> newTask) {
		// Concatenates the fragment class name and the task class name; for example, every
		// CollectTask started from this fragment gets the same key, while a CancelCollectTask gets
		// a different one.
		return (ObjectUtils.getClass(this).getName()) + newTask.getClass().getName();
	}

	public void onClickCancelCollect(View view) {

		// Its progress and success texts come from R.string.cancel_collect via BaseActionTask.
		executeTask(new CancelCollectTask());

	}

	protected void sendLocalBroadcastCommodityCollectionDelete(
			Product product) {
		getBaseActivity()
				.sendLocalBroadcastCommodityCollectionDelete(product);
	}

	public void onClickCollect(View v) {
		debug("onClickCollect");

		CollectTask collectTask = new CollectTask();
		executeTask(collectTask);
	}

	private void setIsProductCollection(boolean isProductCollection) {
		// Updates the wrapper's flag, which the button redraw reads, and the manager's cache keyed
		// by product summary id; the manager step is skipped when no detail is selected.
		setIsProductCollection(currentGoodsDetailWrapVo, isProductCollection);

		GoodsDetailVo model = getModel();
		if (model != null) {
			getCommodityManager().setIsProductCollection(
					model.getMgProductSummaryId(), isProductCollection);
		}
	}

	public static void setIsProductCollection(GoodsDetailWrapVo model,
			boolean isProductCollection) {
		AppHelper.setIsProductCollection(model, isProductCollection);
	}

	protected void sendLocalBroadcastCommodityCollectionAdd(
			Product product) {
		getBaseActivity().sendLocalBroadcastCommodityCollectionAdd(
				product);
	}

	public String getDoingMessage(int actionRes) {
		return getMessageHelper().getDoingMessage(actionRes);
	}

	public MessageHelper getMessageHelper() {
		// A MessageHelper is fetched for the current activity on each call, and the doing and
		// success messages both go through it.
		return MessageHelper.getInstance(getActivity());
	}

	public String getSuccessMessage(int actionRes) {
		return getMessageHelper().getSuccessMessage(actionRes);
	}
}
