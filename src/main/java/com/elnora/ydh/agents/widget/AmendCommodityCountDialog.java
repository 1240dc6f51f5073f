/*
 * Edits the quantity of one shopping-cart item and saves it through the commodity manager's
 * updateCart. The item comes in through setShoppingCartItemVo, and its current count is written
 * into the input field either right away or later in afterViews, once the layout is built. On OK
 * the typed text is parsed and checked. A valid count starts UpdateCartTask and the dialog closes
 * at once. The task then shows a progress dialog, updates the cart, caches the returned cart on
 * the activity and calls the activity's onClickOK(Dialog) if it has one.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

/**
 * 修改购物车商品数量的对话框
 */
public class AmendCommodityCountDialog extends BaseConfirmDialog {
    private EditText etCount;

    public AmendCommodityCountDialog(IrBaseActivity activity) {
        super(activity);
    }

    @Override protected int getLayoutId() {
        return R.layout.amend_commodity_count_dialog;
    }

    @Override protected void initViews() {
        super.initViews();
        etCount = (EditText) findViewById(R.id.etCount);
        // Keeps the soft keyboard open so the count can be typed at once.
        getWindow().getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
    }

    @Override protected void onClickOK(View v) {
        Double count = getCount();
        if (count == null) {
            toShowToast("请输入正确的数字");
        } else if (count > 100000000) {
            toShowToast("数量不能超过1亿");
        } else {
            UpdateCartTask updateCartTask = new UpdateCartTask();
            updateCartTask.count = count;
            updateCartTask.goodsId = shoppingCartItemVo.getId();
            executeTask(updateCartTask);
            // Dismissing does not wait for the task; success is reported later by the task's
            // onSuccess.
            dismiss();
        }
    }

    @Override protected void afterViews() {
        super.afterViews();
        toUpdateViewCount(shoppingCartItemVo);
    }

    /**
     * Any exception while formatting or writing the count is caught and printed rather than thrown
     * to the caller.
     */
    private void toUpdateViewCount(ShoppingCartItemVo shoppingCartItemVo) {
        if (shoppingCartItemVo != null) {
            try {
                setEditTextContent(etCount, toIntString(shoppingCartItemVo.getCount()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the trimmed text is empty or not a number, such as "abc"; "12.50" gives
     * 12.5.
     */
    public Double getCount() {
        Double d = null;
        try {
            d = Double.valueOf(etCount.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    private ShoppingCartItemVo shoppingCartItemVo;

    public void setShoppingCartItemVo(ShoppingCartItemVo shoppingCartItemVo) {
        this.shoppingCartItemVo = shoppingCartItemVo;
        toUpdateViewCount(shoppingCartItemVo);
    }

    private class UpdateCartTask extends BaseAsyncTaskShowException {
        private Double count;
        private Long goodsId;
        private ShoppingCartVo shoppingCartVo;

        public UpdateCartTask() {
            super(AmendCommodityCountDialog.this.getActivity());
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();
            AmendCommodityCountDialog.this.toShowDialogProgress("正在修改购物车");
        }

        @Override protected boolean doInBackground() throws Exception {
            shoppingCartVo = AmendCommodityCountDialog.this.getCommodityManager().updateCart(goodsId, count);
            return true;
        }

        @Override protected void onFinished() {
            AmendCommodityCountDialog.this.toDismissDialogProgress();
            super.onFinished();
        }

        @Override protected void onSuccess() {
            toShowToast("修改成功");
            // Caches the returned cart before the activity callback runs, so a callback that reads
            // the cache finds the updated cart.
            AmendCommodityCountDialog.this.setShoppingCart(shoppingCartVo);
            BeanUtils.invokeMethod(AmendCommodityCountDialog.this.getActivity(), "onClickOK", AmendCommodityCountDialog.this);//如果Activity内有onClickOK(Dialog)方法，则回调
        }

    }

}
