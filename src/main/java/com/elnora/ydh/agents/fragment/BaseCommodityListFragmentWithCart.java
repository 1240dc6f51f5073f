/*
 * Abstract list fragment base that gives every row the same click handler for toggling a product
 * in the shopping cart. The clicked CheckedTextView's checked state tells whether the item is
 * already in the cart. A checked item is removed through a delete task after the user confirms,
 * and an unchecked one is added at once through an add task. Both tasks call updateCart with the
 * product id and a count, store the returned cart in the cache, and refresh the list. Subclasses
 * supply getProductIdFromTag to turn the view's tag into a product id.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

/**
 * 商品列表基础类
 */
public abstract class BaseCommodityListFragmentWithCart extends BaseListFragment2 {

    /**
     * A single instance is created in the constructor and shared by all rows; each row is
     * identified only by its view tag.
     */
    protected OnClickInShoppingCartListener onClickInShoppingCartListener;

    public BaseCommodityListFragmentWithCart() {
        super();
        this.onClickInShoppingCartListener = new OnClickInShoppingCartListener();
    }

    /**
     * The intent is not read; any cart change simply redraws the whole list.
     */
    public void onShoppingCartUpdated(Intent intentReceiver) {
        debug("接受到购物车发生变化，进行更新");
        notifyDataSetChanged();
    }

    protected class OnClickInShoppingCartListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            debug("OnClickInShoppingCartListener");
            runOnUiThreadSafetyAsync(new Runnable() {
                @Override
                public void run() {
                    // The clicked view must be a CheckedTextView, or this cast throws.
                    CheckedTextView ctv = (CheckedTextView) v;
                    Long productId = getProductIdFromTag(v.getTag());

                    // A checked view means the product is already in the cart, so the click
                    // removes it.
                    if (ctv.isChecked()) {
                        debug("从购物车中删除");

                        final DeleteFromShoppingCartTask deleteFromShoppingCartTask = new DeleteFromShoppingCartTask();
                        deleteFromShoppingCartTask.productId = productId;
                        // Removal is sent to updateCart as a count of 0.
                        deleteFromShoppingCartTask.count = 0d;
                        // The task is built now but runs only if the user confirms; cancelling
                        // leaves the cart unchanged.
                        toShowConfirmMsgDialogByAction(R.string.deleteFromShoppingCart, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                executeTask(deleteFromShoppingCartTask);
                            }
                        });
                    } else {
                        debug("加入购物车");
                        final AddToShoppingCartTask addToShoppingCartTask = new AddToShoppingCartTask();
                        addToShoppingCartTask.productId = productId;
                        // Adding sends a count of 1 to updateCart.
                        addToShoppingCartTask.count = 1d;
                        executeTask(addToShoppingCartTask);
                    }

                }
            });
        }
    }

    /**
     * Maps a row's view tag to the product id sent to updateCart.
     */
    protected abstract Long getProductIdFromTag(Object item);

    /**
     * Reuses the add task's doInBackground and onSuccessAction; only the action label and the
     * success message differ.
     */
    protected class DeleteFromShoppingCartTask extends AddToShoppingCartTask {
        @Override
        protected int getActionRes() {
            return R.string.delete_from_shopping_cart;
        }

        @Override
        protected String getSuccessMsg() {
            // The message is built from the delete action's resource instead of the fixed add
            // text.
            return getSuccessMessage(getActionRes());
        }
    }

    protected class AddToShoppingCartTask extends BaseFragmentWithTaskCache.BaseActionTask {
        protected Long productId;

        protected Double count;
        /**
         * Written in doInBackground and read in onSuccessAction to update the cached cart.
         */
        private ShoppingCartVo shoppingCartVo;

        @Override
        protected int getActionRes() {
            return R.string.insert_to_shopping_cart;
        }

        @Override
        protected String getSuccessMsg() {
            return "加入购物车成功，请到购物车进行下单";
        }

        @Override
        protected boolean doInBackground() throws Exception {
            shoppingCartVo = getCommodityManager()
                    .updateCart(productId, count);
            return true;
        }

        @Override
        protected void onSuccessAction() {
            // 更新购物车缓存
            setCacheShoppingCart(shoppingCartVo);
            // Refreshing the list lets the rows redraw their checked state from the updated cart.
            notifyDataSetChanged();
        }
    }
}
