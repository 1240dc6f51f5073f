/*
 * Shows the current shopping cart as a list of ShoppingCartItem2 rows, with a bottom bar for item
 * count and total price and a panel for order-level promotions. afterViews first renders the cart
 * from getShoppingCart and then fetches the promotion order over the network.
 * doInBackgroundRefresh pulls the cart from the network, and onSuccessRefresh writes it back to
 * the cache. Every model update goes through toUpdateModelAndView, which also recomputes the
 * bottom bar. Deleting a row asks for confirmation; UpdateCartTask then sets that goods' quantity
 * to zero and rebuilds cache, model, bar and list from the cart the server returns.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ShoppingCartActivity;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.ShoppingCartFragmentOrderSalesPromotionLayout;
import com.elnora.ydh.agents.layout.ShoppingCartItem2;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.task.CreateOrderTask;
import com.elnora.ydh.agents.task.GetPromotionOrderTask;
import com.elnora.ydh.agents.util.OrderTotalPriceCalculator;
import com.elnora.ydh.agents.widget.AmendCommodityCountDialog;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment2 extends BaseListFragment2{
	
	private TextView tvCount;
	private TextView tvPrice;
	private Button btnCreateOrder;
	private View shoppingCartActionBar;
	private LinearLayout llOrderSalesPromotionContainer;
	private ShoppingCartFragmentOrderSalesPromotionLayout shoppingCartFragmentOrderSalesPromotionLayout;
	
	private AmendCommodityCountDialog amendCommodityCountDialog;
	
	/**
	 * Assigned in initViews; getViewItem dereferences it for every row, so rows must not be built
	 * before initViews has run.
	 */
	private SystemConfigVo systemConfig;

	protected void runOnUiThreadSafetyAndShow(Runnable runnable) {
		AndroidUtils.runOnUiThreadSafetyAndShow(getActivity(), runnable, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.shopping_cart_fragment;
	}
	
	@Override
	public void onDestroy() {
		// Closes the shared quantity dialog before the fragment is torn down, so it is not left
		// showing over a destroyed activity.
		AndroidUtils.clossDialog(amendCommodityCountDialog);
		super.onDestroy();
	}
	
	private OnCountClickListener onCountClickListener = new OnCountClickListener();
	/**
	 * Opens the quantity dialog for the row whose ShoppingCartItem2 is the clicked view's tag. One
	 * dialog is created lazily and reused; only its item is swapped on each click. Any failure,
	 * such as a tag that is not a ShoppingCartItem2, is printed and the click is ignored.
	 */
	private class OnCountClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			try{
				ShoppingCartItem2 item = (ShoppingCartItem2)v.getTag();
				final ShoppingCartItemVo m = item.model;
				if(amendCommodityCountDialog == null){
					amendCommodityCountDialog = new AmendCommodityCountDialog(getBaseActivity());
				}
				amendCommodityCountDialog.setShoppingCartItemVo(m);
				amendCommodityCountDialog.show();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}
	
	private OnDeleteClickListener onDeleteClickListener = new OnDeleteClickListener();
	
	/**
	 * One instance is shared by all rows and forwards to onClickDelete, which is protected and can
	 * be overridden.
	 */
	private class OnDeleteClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			onClickDelete(v);
		}
		
	}
	
	
	@Override
	protected View getViewItem(int index, View view, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		
		// A recycled row view carries its ShoppingCartItem2 as its tag, so that holder is reused
		// and refilled. A new one is created only when the adapter has no view to recycle.
		ShoppingCartItem2 shoppingCartItemLayout;
		if(view == null){
			shoppingCartItemLayout = new ShoppingCartItem2(getActivity());
		}else{
			shoppingCartItemLayout = (ShoppingCartItem2)view.getTag();
		}
		// The listeners, display flags and model are all reassigned on every call, because a
		// recycled holder still carries the previous row's values.
		shoppingCartItemLayout.onDeleteClickListener = onDeleteClickListener;
		shoppingCartItemLayout.onCountClickListener = onCountClickListener;
		shoppingCartItemLayout.isPhotoMode = isPhotoMode();
		shoppingCartItemLayout.useMinQuantity = systemConfig.isUseMinQuantity();
		shoppingCartItemLayout.useMaxQuantity = systemConfig.isUseMaxQuantity();
		shoppingCartItemLayout.model = (ShoppingCartItemVo)internalListAdapter.getItem(index);
		return shoppingCartItemLayout.buildView();
	}
	

	@Override
	public void initViews() {
		super.initViews();
		
		initViewBottomActionBar();
		initViewOrderSalesPromotion();
		systemConfig = getAppManager().getSystemConfig();
	}
	
	private void initViewOrderSalesPromotion() {
		llOrderSalesPromotionContainer = (LinearLayout)findViewById(R.id.llOrderSalesPromotionContainer);
		shoppingCartFragmentOrderSalesPromotionLayout = new ShoppingCartFragmentOrderSalesPromotionLayout(getActivity());
		// The panel starts with the cached promotion order; toRefreshViewOrderSalesPromotion later
		// swaps in the copy fetched from the network.
		shoppingCartFragmentOrderSalesPromotionLayout.promotionOrder = getCommodityManager().getPromotionOrderFromCache();;
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llOrderSalesPromotionContainer.addView(shoppingCartFragmentOrderSalesPromotionLayout.buildView(),layoutParams);
	}

	protected void initViewBottomActionBar() {
		shoppingCartActionBar = findViewByIdExist(R.id.shopping_cart_action_bar);
		tvCount = (TextView)findViewByIdExist(R.id.tvCount);
		tvPrice = (TextView)findViewByIdExist(R.id.tvPrice);
		btnCreateOrder = (Button)findViewByIdExist(R.id.btnCreateOrder);
		btnCreateOrder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickCreateOrder(v);
			}
		});
	}
	
	protected void onClickCreateOrder(View v) {
		// Runs the order creation under onEvent with a label, giving the task the adapter's
		// current list data.
		onEvent(new Runnable() {
			
			@Override
			public void run() {
				CreateOrderTask createOrderTask = new CreateOrderTask(getActivity());
				List<ShoppingCartItemVo> listShoppingCartItem = getInternalListAdapter().getListData();
				createOrderTask.listShoppingCartItem = listShoppingCartItem;
				executeTask(createOrderTask);
			}
		}, "onClickCreateOrder");
	}
	
	public ShoppingCartActivity getShoppingCartActivity(){
		return (ShoppingCartActivity)getActivity();
	}
	
	@Override
	protected void initViewListView(View view) {
		super.initViewListView(view);
	}
	
	@Override
	public void afterViews() {
		super.afterViews();
		// The cart is shown first so the screen fills without waiting for the promotion fetch,
		// which afterwards only rebuilds the promotion panel.
		toUpdateModelAndViewByLocalShoppingCart();
		
		toRefreshViewOrderSalesPromotion();
	}
	
	private void toRefreshViewOrderSalesPromotion() {
		GetPromotionOrderTask getPromotionOrderTask = new GetPromotionOrderTask(getBaseActivity()) {
			
			@Override
			protected void onSuccess() {
				// buildView is called again on the same layout object. This relies on it
				// refreshing the view already added to llOrderSalesPromotionContainer, since
				// nothing is re-added to the container.
				shoppingCartFragmentOrderSalesPromotionLayout.promotionOrder = promotionOrder;
				shoppingCartFragmentOrderSalesPromotionLayout.buildView();
			}
		};
		executeNetTask(getPromotionOrderTask);
	}

	protected void toUpdateModelAndViewByLocalShoppingCart() {
		ShoppingCartVo shoppingCart = getShoppingCart();
		debug("shoppingCart="+shoppingCart);
		toUpdateModelAndView(shoppingCart);
	}
	
	@Override
	protected ShoppingCartVo doInBackgroundRefresh() {
		return getCommodityManager().getShoppingCartVoFromNetwork();
	}
	
	@Override
	protected void onSuccessRefresh(Object newData) {
		super.onSuccessRefresh(newData);
		ShoppingCartVo shoppingCart = (ShoppingCartVo)newData;
		// The fresh cart is written to the cache after the base class has handled it.
		setCacheShoppingCart(shoppingCart);
	}
	
	@Override
	public synchronized void toUpdateModelAndView(Object model) {
		super.toUpdateModelAndView(model);
		ShoppingCartVo shoppingCartVo = (ShoppingCartVo)model;
		toUpdateViewActionBar(shoppingCartVo);
	}
	
	protected void toUpdateViewActionBar(final ShoppingCartVo shoppingCartVo) {
		// Posted to the UI thread so callers on any thread can use it. A count of 0 hides the bar.
		// Otherwise the total is the actual purchase price from OrderTotalPriceCalculator, which
		// combines the cached order promotion with each commodity's price calculator.
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				int count = shoppingCartVo.getCount();
				if(count > 0){
					shoppingCartActionBar.setVisibility(View.VISIBLE);
					ViewUtils.setText(tvCount, shoppingCartVo.getCountDesc(getActivity()));
					OrderTotalPriceCalculator orderTotalPriceCalculator = new OrderTotalPriceCalculator();
					orderTotalPriceCalculator.setOrderPromotion(getCommodityManager().getPromotionOrderFromCache());
					orderTotalPriceCalculator.setCommodityPriceCalculators(shoppingCartVo.getCommodityPriceCalculators());
					CharSequence priceDesc2 = AppHelper.getPriceDesc(ShoppingCartFragment2.this.getActivity(),orderTotalPriceCalculator.getActualPurchasePrice());
					toUpdateViewTotalPrice(priceDesc2);
				}else{
					shoppingCartActionBar.setVisibility(View.GONE);
				}
			}
		});
	}
	
	protected void toUpdateViewTotalPrice(CharSequence priceDesc2) {
		ViewUtils.setText(tvPrice, priceDesc2);
	}
	
	/**
	 * Sends a quantity change for one goods id and, on success, takes the returned cart as the new
	 * state. Its progress and success texts speak of removal because its only creator,
	 * onClickDelete, always sets count to 0.0.
	 */
	private class UpdateCartTask extends BaseAsyncTaskShowException{
		private Long goodsId;
		private Double count;
		private ShoppingCartVo shoppingCartVo;
		public UpdateCartTask() {
			super(ShoppingCartFragment2.this.getActivity());
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress("正在移除商品");
		}
		@Override
		protected boolean doInBackground() throws Exception {
			shoppingCartVo = getCommodityManager().updateCart(goodsId, count);
			return true;
		}
		@Override
		protected void onFinished() {
			toDismissDialogProgress();
			super.onFinished();
		}
		@Override
		protected void onSuccess() {
			toShowToast("已成功删除");
			ShoppingCartFragment2 shoppingCartFragment = ShoppingCartFragment2.this;
			// The cache is written with the no-event variant, and the model, bar and list are then
			// refreshed directly here.
			shoppingCartFragment.getCommodityManager().setShoppingCartToCacheNoEvent(shoppingCartVo);
			toUpdateModel(shoppingCartVo);
			toUpdateViewActionBar(shoppingCartVo);
			// The list is rebuilt from the returned cart, so the deleted row disappears without a
			// new load.
			getInternalListAdapter().setListData(getListDataFromModel(shoppingCartVo));
			notifyDataSetChanged();
		}
		
	}

	protected void onClickDelete(final View view) {
		debug("onClickDelete");
		try{
			ShoppingCartItem2 shoppingCartItem = (ShoppingCartItem2)view.getTag();
			ShoppingCartItemVo m = shoppingCartItem.model;
			
			// The id is captured before the dialog opens, so the confirm handler deletes the row
			// that was tapped even if that row view is recycled for another item in the meantime.
			Long id = m.getId();
			toShowConfirmMsgDialogByAction(R.string.deleteFromShoppingCart, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{
						UpdateCartTask updateCartTask = new UpdateCartTask();
						updateCartTask.count = 0.0;
						updateCartTask.goodsId = id;
						executeTask(updateCartTask);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected int getPageSize() {
		return Integer.MAX_VALUE;
	}
	
	@Override
	public ArrayList<ShoppingCartItemVo> doInBackgroundLoadMore() {
		ShoppingCartVo shoppingCart = getShoppingCart();
		ArrayList<ShoppingCartItemVo> itemList = shoppingCart.getItemList();
		return itemList;
	}

	/**
	 * Full update of model, list and bar from getShoppingCart; ShoppingCartFragment3 overrides
	 * this with an in-place update.
	 */
	public void onReceiveShoppingCartUpdated() {
		ShoppingCartVo shoppingCart = getShoppingCart();
		toUpdateModelAndView(shoppingCart);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, final long id) {
		// The item is found by its adapter id, not by position. The detail screen then opens with
		// the item's id and product summary id.
		runOnUiThreadSafetyAndShow(new Runnable() {
				
				@Override
				public void run() {
					ShoppingCartItemVo shoppingCartItemVo = (ShoppingCartItemVo)getInternalListAdapter().getItemById(id);
					CommodityDetailActivity.toHere(ShoppingCartFragment2.this.getActivity(), shoppingCartItemVo.getId(), shoppingCartItemVo.getProductSummaryId());
				}
			});
	}
	
}
