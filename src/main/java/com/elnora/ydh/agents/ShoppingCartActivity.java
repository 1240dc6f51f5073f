/*
 * Hosts the shopping cart screen. It sets up a titled action bar with an up arrow and looks up the
 * cart fragment declared in its layout. It forwards cart-update broadcasts to that fragment and
 * launches order creation with request code 1001, whose result it consumes itself.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.fragment.ShoppingCartFragment;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.widget.AmendCommodityCountDialog;

public class ShoppingCartActivity extends IrBaseActivity {


    public static void toHere(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ShoppingCartActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Found by id in the inflated layout during initViews. It is null if the layout lacks
     * R.id.shoppingCartFragment, and onReceiveShoppingCartUpdated would then fail on it.
     */
    private ShoppingCartFragment shoppingCartFragment;

    @Override
    public int getLayoutId() {
        return R.layout.shopping_cart_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewTitleBar();
        initViewFragments();
    }


    private void initViewFragments() {
        shoppingCartFragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(R.id.shoppingCartFragment);
    }

    private void initViewTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("购物车");
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1001 is the one passed by toCreateOrderActivity, and its result stops here without
        // reaching the base class. Any other code falls through to super.
        switch (requestCode) {
            case 1001:
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void toCreateOrderActivity(OrderFormVo orderFormVo) {
        debug("toCreateOrderActivity");
        CreateOrderActivity.toHere(getActivity(), 1001, orderFormVo);
    }

    @Override
    public void onReceiveShoppingCartUpdated(Intent intent) {
        super.onReceiveShoppingCartUpdated(intent);
        shoppingCartFragment.onReceiveShoppingCartUpdated();
    }

    public void onClickOK(AmendCommodityCountDialog amendCommodityCountDialog) {

    }

}
