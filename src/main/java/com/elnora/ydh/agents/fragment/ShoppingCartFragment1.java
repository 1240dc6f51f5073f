/*
 * Shows the shopping cart as a list and keeps a bottom bar with item count and total price in step
 * with it. On first display the list is filled from the locally held cart. A refresh loads the
 * cart from the network and stores it with setCacheShoppingCart. Every model update goes through
 * toUpdateModelAndView, which also redraws the bottom bar. Each row holds both a plain and a photo
 * layout, and only one is shown, chosen by isPhotoMode. The count and delete views on a row open a
 * shared amend-count dialog or a confirm-then-remove task, and the order button hands the
 * adapter's current items to CreateOrderTask.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.my.util.TextViewUtils;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ShoppingCartActivity;
import com.elnora.ydh.agents.fragment.base.BaseListFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.task.CreateOrderTask;
import com.elnora.ydh.agents.util.CordUtils;
import com.elnora.ydh.agents.widget.AmendCommodityCountDialog;

import java.util.ArrayList;

public class ShoppingCartFragment1
        extends
        BaseListFragment<ShoppingCartVo, ShoppingCartItemVo> {

    /**
     * The bottom bar's count label, distinct from the per-row ViewHolder.tvCount.
     */
    private TextView tvCount;

    private TextView tvPrice;

    private Button btnCreateOrder;

    @Override
    public int getLayoutId() {
        return R.layout.shopping_cart_fragment;
    }

    /**
     * One instance of each listener serves every row, because each click reads its row's data from
     * the clicked view's tag rather than from the listener.
     */
    private OnCountClickListener onCountClickListener = new OnCountClickListener();
    private OnDeleteClickListener onDeleteClickListener = new OnDeleteClickListener();

    @Override
    public void initViews() {
        super.initViews();
        initViewBottomActionBar();
    }

    /**
     * Container for the count, price and order button; it is hidden whenever the cart count is not
     * positive.
     */
    private View shoppingCartActionBar;

    protected void initViewBottomActionBar() {
        // Runs from initViews after super.initViews(), so these fields are set before
        // toUpdateViewActionBar or a click can use them.
        shoppingCartActionBar = findViewByIdExist(R.id.shopping_cart_action_bar);
        tvCount = (TextView) findViewByIdExist(R.id.tvCount);
        tvPrice = (TextView) findViewByIdExist(R.id.tvPrice);
        btnCreateOrder = (Button) findViewByIdExist(R.id.btnCreateOrder);
        btnCreateOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickCreateOrder(v);
            }
        });
    }

    protected void onClickCreateOrder(View v) {
        // The order is built from the items the adapter holds at the moment of the click, not from
        // a fresh network copy of the cart.
        onEvent(new Runnable() {

            @Override
            public void run() {
                CreateOrderTask createOrderTask = new CreateOrderTask(
                        getActivity());
                createOrderTask.listShoppingCartItem = getInternalListAdapter()
                        .getListData();
                executeTask(createOrderTask);
            }
        }, "onClickCreateOrder");
    }

    private void toCreateOrderActivity(OrderFormVo orderFormVo) {
        getShoppingCartActivity().toCreateOrderActivity(orderFormVo);
    }

    public ShoppingCartActivity getShoppingCartActivity() {
        return (ShoppingCartActivity) getActivity();
    }

    @Override
    protected void initViewListView(View rootView) {
        super.initViewListView(rootView);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // 一开始采用本地引用，之后采用更新消息
        toUpdateModelAndViewByLocalShoppingCart();
    }

    /**
     * Renders the cart held locally, with no network call; used on first display and again after a
     * delete succeeds.
     */
    protected void toUpdateModelAndViewByLocalShoppingCart() {
        ShoppingCartVo shoppingCart = getShoppingCart();
        debug("shoppingCart=" + shoppingCart);
        toUpdateModelAndView(shoppingCart);
    }

    @Override
    protected ShoppingCartVo doInBackgroundRefresh() {
        return getCommodityManager().getShoppingCartVoFromNetwork();
    }

    @Override
    protected void onSuccessRefresh(ShoppingCartVo object) {
        // The base class handles the refreshed cart first, and then the same object is written to
        // the cache so later local reads see the network result.
        super.onSuccessRefresh(object);
        // 更新cache中的购物车数据
        setCacheShoppingCart(object);
    }

    @Override
    public void toUpdateModelAndView(ShoppingCartVo object) {
        // The bottom bar is redrawn from the same cart object as the list, so the two stay
        // consistent on every update path that comes through here.
        super.toUpdateModelAndView(object);
        // 更新底部状态条
        toUpdateViewActionBar(object);
    }

    private void toUpdateViewActionBar(final ShoppingCartVo shoppingCartVo) {
        // The bar is changed inside runOnUiThreadSafety instead of directly, and shoppingCartVo is
        // final so the Runnable can read it when it later runs.
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {
                int count = shoppingCartVo.getCount();
                // A count of 0, for example after the last item is removed, takes the else branch
                // and hides the whole bar, so the count and price labels are left untouched.
                if (count > 0) {
                    shoppingCartActionBar.setVisibility(View.VISIBLE);
                    ViewUtils.setText(tvCount,
                            shoppingCartVo.getCountDesc(getActivity()));
                    toUpdateViewTotalPrice(shoppingCartVo
                            .getTotalPriceDesc(getActivity()));
                } else {
                    shoppingCartActionBar.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * Kept as its own protected method so the price display can be overridden; here it only sets
     * tvPrice.
     */
    protected void toUpdateViewTotalPrice(CharSequence totalPriceDesc) {
        ViewUtils.setText(tvPrice, totalPriceDesc);
    }

    /**
     * Created lazily on the first count click and reused for every row afterwards; it is closed in
     * onDestroy.
     */
    private AmendCommodityCountDialog amendCommodityCountDialog;

    @Override
    public void onDestroy() {
        // Closed before the fragment finishes destroying, so the dialog does not stay attached to
        // a departing activity.
        AndroidUtils.clossDialog(amendCommodityCountDialog);
        super.onDestroy();
    }

    private class OnCountClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                // The count views get their tag set to the current item on every bind, so a
                // recycled row opens the dialog for the item it now shows.
                ShoppingCartItemVo shoppingCartItemVo = (ShoppingCartItemVo) v
                        .getTag();

                // The dialog is built on the first click only; later clicks just swap the item it
                // edits.
                if (null == amendCommodityCountDialog) {
                    amendCommodityCountDialog = new AmendCommodityCountDialog(
                            getBaseActivity());
                }
                amendCommodityCountDialog
                        .setShoppingCartItemVo(shoppingCartItemVo);
                amendCommodityCountDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private class OnDeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onClickDelete(v);
        }
    }

    protected void onClickDelete(View v) {
        debug("onClickDelete");
        try {
            // The delete view's tag is the ViewHolder, set once when the row is created, while
            // holder.item is replaced on every bind, so this reads the row's current item.
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            ShoppingCartItemVo item = viewHolder.item;
            // Captured as final so the confirm listener below can use it when the user accepts.
            final Long id = item.getId();
            toShowConfirmMsgDialogByAction(R.string.deleteFromShoppingCart,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                UpdateCartTask updateCartTask = new UpdateCartTask();
                                // A count of zero is sent to updateCart for this goods id, which
                                // is the removal that the task's success message reports.
                                updateCartTask.count = (double) 0;
                                updateCartTask.goodsId = id;
                                executeTask(updateCartTask);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the views of both layouts in a single inflated row, together with the item most
     * recently bound to it.
     */
    class ViewHolder {
        // 原始模式
        public View itemContainer;
        public TextView tvOrderPrice;
        public TextView tvPriceDesc;
        public TextView tvName;

        public TextView tvCount;
        public ImageView ivState;
        public TextView tvCode;
        public TextView tvProductUnitName;
        public View delete;

        // 照片模式
        public View itemContainerInPhotoMode;
        public TextView tvOrderPriceInPhotoMode;
        public TextView tvPriceDescInPhotoMode;
        public TextView tvNameInPhotoMode;
        public TextView tvCountInPhotoMode;
        public ImageView ivStateInPhotoMode;
        public ImageView image;
        public TextView tvCodeInPhotoMode;
        public TextView tvProductUnitNameInPhotoMode;
        public View deleteInPhotoMode;

        public ShoppingCartItemVo item;
    }

    @Override
    protected View getViewItem(int position, View convertView,
                               ViewGroup parent,
                               BaseListFragmentWithCore<ShoppingCartVo, ShoppingCartItemVo>.InternalListAdapter internalListAdapter) {
        // Only a new row is inflated and wired with listeners and tags; a recycled convertView
        // reuses the holder stored in its tag.
        if (null == convertView) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = inflate(R.layout.shopping_cart_item);

            // normal mode
            viewHolder.itemContainer = convertView.findViewById(R.id.itemContainer);
            viewHolder.tvOrderPrice = (TextView) convertView
                    .findViewById(R.id.tvOrderPrice);
            // The original order price is drawn with strike-through, in both layouts.
            TextViewUtils
                    .setFlagStrikeThruTextFlag(viewHolder.tvOrderPrice);
            viewHolder.tvPriceDesc = (TextView) convertView
                    .findViewById(R.id.tvPriceDesc);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvCount = (TextView) convertView
                    .findViewById(R.id.tvCount);
            viewHolder.tvCount.setOnClickListener(onCountClickListener);
            viewHolder.ivState = (ImageView) convertView
                    .findViewById(R.id.ivState);
            viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            viewHolder.tvProductUnitName = (TextView) convertView
                    .findViewById(R.id.tvProductUnitName);
            viewHolder.delete = convertView.findViewById(R.id.delete);
            viewHolder.delete.setOnClickListener(onDeleteClickListener);
            // The holder rather than the item is used as the tag, because the tag is set only once
            // here while the item changes with every bind.
            viewHolder.delete.setTag(viewHolder);

            // photo mode
            viewHolder.itemContainerInPhotoMode = convertView.findViewById(R.id.itemContainerInPhotoMode);
            viewHolder.tvOrderPriceInPhotoMode = (TextView) convertView
                    .findViewById(R.id.tvOrderPriceInPhotoMode);
            TextViewUtils.setFlagStrikeThruTextFlag(viewHolder.tvOrderPriceInPhotoMode);
            viewHolder.tvPriceDescInPhotoMode = (TextView) convertView
                    .findViewById(R.id.tvPriceDescInPhotoMode);
            viewHolder.tvNameInPhotoMode = (TextView) convertView.findViewById(R.id.tvNameInPhotoMode);
            viewHolder.tvCountInPhotoMode = (TextView) convertView
                    .findViewById(R.id.tvCountInPhotoMode);
            viewHolder.tvCountInPhotoMode.setOnClickListener(onCountClickListener);
            viewHolder.ivStateInPhotoMode = (ImageView) convertView
                    .findViewById(R.id.ivStateInPhotoMode);
            viewHolder.tvCodeInPhotoMode = (TextView) convertView.findViewById(R.id.tvCodeInPhotoMode);
            viewHolder.tvProductUnitNameInPhotoMode = (TextView) convertView
                    .findViewById(R.id.tvProductUnitNameInPhotoMode);
            viewHolder.deleteInPhotoMode = convertView.findViewById(R.id.deleteInPhotoMode);
            viewHolder.deleteInPhotoMode.setOnClickListener(onDeleteClickListener);
            viewHolder.deleteInPhotoMode.setTag(viewHolder);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);

            convertView.setTag(viewHolder);
        }
        // Reached for both new and recycled rows, so everything below is redone on every bind.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ShoppingCartItemVo item = internalListAdapter.getItem(position);
        viewHolder.item = item;

        Product product = item.getProduct();

        // Both containers are hidden before one is shown, so a recycled row last bound in the
        // other mode never displays both.
        viewHolder.itemContainer.setVisibility(View.GONE);
        viewHolder.itemContainerInPhotoMode.setVisibility(View.GONE);
        // In plain mode the name and promotion icon come from the item; in photo mode they come
        // from the product, through getNameSpec and getPromotionStrategyResIdWithPhoto.
        if (!isPhotoMode()) {
            viewHolder.itemContainer.setVisibility(View.VISIBLE);
            ViewUtils.setText(viewHolder.tvName, item.getName(getActivity()));

            CordUtils.bindPromotionStrategyByResId(viewHolder.ivState,
                    item.getPromotionStrategyResId());
            ViewUtils.setText(viewHolder.tvCode, item.getCode());
            ViewUtils.setText(viewHolder.tvPriceDesc,
                    item.getPriceDesc(getActivity()));
            ViewUtils.setText(viewHolder.tvCount, toIntString(item.getCount()));
            // Updated on every bind so that OnCountClickListener edits this row's current item.
            viewHolder.tvCount.setTag(item);
            ViewUtils.setText(viewHolder.tvProductUnitName,
                    item.getProductUnitName());
            CordUtils.bindOrderPrice(viewHolder.tvOrderPrice, product);
        } else {
            viewHolder.itemContainerInPhotoMode.setVisibility(View.VISIBLE);
            ViewUtils.setText(viewHolder.tvNameInPhotoMode, product.getNameSpec(getActivity()));

            CordUtils.bindPromotionStrategyByResId(viewHolder.ivStateInPhotoMode,
                    product.getPromotionStrategyResIdWithPhoto());
            ViewUtils.setText(viewHolder.tvCodeInPhotoMode, item.getCode());
            ViewUtils.setText(viewHolder.tvPriceDescInPhotoMode,
                    item.getPriceDesc(getActivity()));
            ViewUtils.setText(viewHolder.tvCountInPhotoMode, toIntString(item.getCount()));
            viewHolder.tvCountInPhotoMode.setTag(item);
            ViewUtils.setText(viewHolder.tvProductUnitNameInPhotoMode,
                    item.getProductUnitName());
            CordUtils.bindOrderPrice(viewHolder.tvOrderPriceInPhotoMode, product);

            // Only photo mode loads an image, so plain mode does no image work.
            String imgUrl_200Whole = product.getImgUrl200Whole(getActivity());
            ImageUtils.displayImage(imgUrl_200Whole, viewHolder.image);
        }


        return convertView;
    }

    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    public ArrayList<ShoppingCartItemVo> doInBackgroundLoadMore() {
        return getShoppingCart().getItemList();
    }

    /**
     * Re-renders the list and bottom bar from the locally held cart when a cart update arrives.
     */
    public void onReceiveShoppingCartUpdated() {
        toUpdateModelAndView(getShoppingCart());
    }

    protected void runOnUiThreadSafetyAndShow(Runnable runnable) {
        AndroidUtils.runOnUiThreadSafetyAndShow(getActivity(), runnable,
                true);
    }

    @Override
    public void onListItemClick(ListView l, View v, final int position, final long id) {
        runOnUiThreadSafetyAndShow(new Runnable() {

            @Override
            public void run() {
                // The item is looked up by the row id rather than by position, and its id and
                // product summary id open the commodity detail screen.
                ShoppingCartItemVo shoppingCartItemVo = (ShoppingCartItemVo) getInternalListAdapter().getItemById(id);
                CommodityDetailActivity.toHere(getActivity(), shoppingCartItemVo.getId(), shoppingCartItemVo.getProductSummaryId());
            }

        });
    }

    /**
     * Sends a new count for one goods id in the background, shows a progress dialog while it runs,
     * and on success stores the returned cart and redraws from the local cart.
     */
    private class UpdateCartTask extends BaseAsyncTaskShowException {

        private ShoppingCartVo shoppingCartVo;
        private Double count;
        private Long goodsId;

        public UpdateCartTask() {
            // Bound to the fragment's activity as it is when the task is constructed.
            super(getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress("正在移除商品");
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The cart returned by the server is kept so that onSuccess can cache it.
            shoppingCartVo = getCommodityManager().updateCart(goodsId, count);
            return true;
        }

        protected void onFinished() {
            // Dismisses the progress dialog opened in onPreExecute.
            toDismissDialogProgress();
            super.onFinished();
        }

        @Override
        protected void onSuccess() {
            toShowToast("已成功删除");
            // The returned cart is stored before the redraw, which reads the local cart through
            // getShoppingCart.
            setCacheShoppingCart(shoppingCartVo);
            toUpdateModelAndViewByLocalShoppingCart();
        }
    }
}
