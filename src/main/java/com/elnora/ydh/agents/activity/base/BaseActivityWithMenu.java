/*
 * Builds the action-bar menu shared by all activities and turns item clicks into overridable
 * onSelected* hooks. onMenuInflater inflates one common menu resource and then shows or hides each
 * item using its is*Enable flag. Every flag is false here, so a subclass must return true to show
 * an item. The shopping-cart item uses a custom action view, so it gets its own click listener and
 * a count badge. The badge is filled from the cached shopping cart through the commodity manager.
 */
package com.elnora.ydh.agents.activity.base;

import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SearchActivity;
import com.elnora.ydh.agents.SettingActivity;
import com.elnora.ydh.agents.ShoppingCartActivity;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

public class BaseActivityWithMenu extends BaseActivityWithUmeng {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        onMenuInflater(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Known ids are consumed and return true. Any other id, such as the home button, goes to
        // the superclass, and its result is returned.
        boolean result = true;
        int id = item.getItemId();
        if (id == R.id.action_search) {
            onSelectedSearch();
        } else if (id == R.id.action_shopping_cart) {
            onSelectedShoppingCart();
        } else if (id == R.id.action_more) {
            onSelectedMore();
        } else if (id == R.id.action_save) {
            onSelectedSave();
        } else if (id == R.id.action_add_address) {
            onSelectedAddAddress();
        } else if (id == R.id.action_send) {
            onSelectedSend();
        } else if (id == R.id.action_boardsetting) {
            onSelectedBoardsetting();
        } else if (id == R.id.action_copy_order) {
            onSelectedCopyOrder();
        } else if (id == R.id.action_scan_code) {
            onSelectedScanCode();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * 进入复制订单事件
     */
    protected void onSelectedCopyOrder() {
        // Logs only by default; screens that offer order copying override it.
        debug("onSelectedCopyOrder");
    }

    /**
     * 扫描
     */
    protected void onSelectedScanCode() {
        // 统计点击事件
        getElnoraAnalytics().onEvent("onSelectedScanCode");
        // The analytics event is recorded before the debug line, so even overriding subclasses
        // that call super are counted.
        debug("onSelectedScanCode");
    }

    /**
     * 借板设置
     */
    protected void onSelectedBoardsetting() {
        debug("onSelectedBoardsetting");
    }

    /**
     * 添加地址
     */
    protected void onSelectedAddAddress() {
        debug("onSelectedAddAddress");
    }

    /**
     * 保存
     */
    protected void onSelectedSave() {
        debug("onSelectedSave");
    }

    /**
     * 发送出去
     */
    protected void onSelectedSend() {
        debug("onSelectedSend");
    }

    /**
     * 当选中“更多”选项
     */
    protected void onSelectedMore() {
        // By default "more" opens the settings screen; override to change the target.
        debug("onSelectedMore");
        jumpToSettingActivity();
    }

    /**
     * 进入到设置界面
     */
    protected void jumpToSettingActivity() {
        SettingActivity.start(getActivity());
    }

    /**
     * 当选中“购物车”
     */
    protected void onSelectedShoppingCart() {
        // Reached both from onOptionsItemSelected and from the cart action view's own listener set
        // in onMenuInflater.
        debug("onSelectedShoppingCart");
        // 跳转到购物车界面
        ShoppingCartActivity.toHere(getActivity());
    }

    /**
     * 当选中 “搜索”
     */
    protected void onSelectedSearch() {
        debug("onSelectedSearch");
        jumpToSearchActivity();
    }

    /**
     * 跳转到检索界面
     */
    protected void jumpToSearchActivity() {
        SearchActivity.start(getActivity());
    }

    /**
     * 添加地址是否可用
     *
     * @return
     */
    protected boolean isAddAddressEnable() {
        // All is*Enable defaults are false, so a plain subclass shows an empty action bar.
        return false;
    }

    /**
     * 保存是否可用
     *
     * @return
     */
    protected boolean isSaveEnable() {
        return false;
    }

    /**
     * 发送出去是否可用
     *
     * @return
     */
    protected boolean isSendEnable() {
        return false;
    }

    protected boolean isMoreEnable() {
        return false;
    }

    protected boolean isShoppingCartEnable() {
        return false;
    }

    /**
     * 检索功能是否可用
     *
     * @return
     */
    protected boolean isSearchEnable() {
        return false;
    }

    /**
     * 加载menu
     *
     * @param menu
     */
    protected void onMenuInflater(Menu menu) {
        // Every item is set up before the cart view is used. The cart item must exist in
        // R.menu.menus and must have an action view, because both are dereferenced directly.
        // Disabling the cart only hides it; its listener and badge are still bound.
        getSupportMenuInflater().inflate(R.menu.menus, menu);
        initMenuItem(menu, R.id.action_search, isSearchEnable());
        initMenuItem(menu, R.id.action_shopping_cart, isShoppingCartEnable());
        initMenuItem(menu, R.id.action_more, isMoreEnable());
        initMenuItem(menu, R.id.action_save, isSaveEnable());
        initMenuItem(menu, R.id.action_add_address, isAddAddressEnable());
        initMenuItem(menu, R.id.action_send, isSendEnable());
        initMenuItem(menu, R.id.action_boardsetting, isBoardsettingEnable());
        initMenuItem(menu, R.id.action_copy_order, isCopyOrderEnable());
        initMenuItem(menu, R.id.action_scan_code, isScanCodeEnable());
        MenuItem shoppingCartMenuItem = menu.findItem(R.id.action_shopping_cart);
        View shoppingCartView = shoppingCartMenuItem.getActionView();
        // Items with a custom action view do not route clicks through onOptionsItemSelected, so
        // the click is forwarded by hand.
        shoppingCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectedShoppingCart();
            }
        });
        tvShoppingCartCount = (TextView) shoppingCartView.findViewById(R.id.tvShoppingCartCount);
        // Shows the current count as soon as the menu is built.
        toUpdateViewShoppingCartCount(getShoppingCartCount());
    }

    /**
     * 复制订单功能是否可用
     *
     * @return
     */
    protected boolean isCopyOrderEnable() {
        return false;
    }

    /**
     * 扫描功能是否可用
     *
     * @return
     */
    protected boolean isScanCodeEnable() {
        return false;
    }

    /**
     * 借板设置功能是否可用
     *
     * @return
     */
    protected boolean isBoardsettingEnable() {
        return false;
    }

    /**
     * 初始化MenuItem
     *
     * @param menu
     * @param resId
     * @param enable
     */
    private void initMenuItem(Menu menu, int resId, boolean enable) {
        // Visibility and enabled state are kept equal, so a hidden item cannot be triggered
        // either. The resId must exist in the inflated menu.
        MenuItem action = menu.findItem(resId);
        action.setVisible(enable);
        action.setEnabled(enable);
    }

    /**
     * Set only in onMenuInflater; toUpdateViewShoppingCartCount relies on the menu having been
     * built first.
     */
    private TextView tvShoppingCartCount;

    /**
     * 获取购物车中的商品数量
     *
     * @return
     */
    protected int getShoppingCartCount() {
        // A missing cached cart counts as 0, which hides the badge.
        ShoppingCartVo shoppingCartFromCache = getShoppingCart();
        return shoppingCartFromCache != null ? shoppingCartFromCache.getCount() : 0;
    }

    /**
     * 获取购物车
     *
     * @return
     */
    public ShoppingCartVo getShoppingCart() {
        return getCommodityManager().getShoppingCartFromCache();
    }

    /**
     * 更新购物车中购物车商品数量
     *
     * @param shoppingCartCount
     */
    protected void toUpdateViewShoppingCartCount(int shoppingCartCount) {
        // Zero or negative counts hide the badge. A count of 3 makes it visible and shows "3".
        if (shoppingCartCount <= 0) {
            tvShoppingCartCount.setVisibility(View.GONE);
        } else {
            tvShoppingCartCount.setVisibility(View.VISIBLE);
            tvShoppingCartCount.setText(String.valueOf(shoppingCartCount));
        }
    }
}
