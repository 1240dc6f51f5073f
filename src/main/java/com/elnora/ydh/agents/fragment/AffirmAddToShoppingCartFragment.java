/*
 * Shows a list of items about to be added to the shopping cart for confirmation, then submits them
 * in one call. The host activity supplies the cart value object through IDataSource, which the
 * list refresh returns. getViewItem renders each item, and each row's ViewHolder edits or removes
 * its item in place. Pressing confirm validates the model, then AffirmTask sends it in the
 * background and, on success, finishes with RESULT_OK. The item-count text is redrawn after a full
 * update and after each delete.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.android.os.BaseAsyncTask;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.AmendCountDialogFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartVo;

import java.util.ArrayList;

public class AffirmAddToShoppingCartFragment extends BaseListFragment4 {

    /**
     * Set from the attaching activity in onAttach and read by doInBackgroundRefresh, so a refresh
     * must not run before attach.
     */
    IDataSource dataSource;
    @InjectView(R.id.tvAttributeSpecificationKeys)
    TextView tvAttributeSpecificationKeys;
    @InjectView(R.id.tvNumberOfItems)
    TextView tvNumberOfItems;
    private boolean useMinQuantity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @OnClick(R.id.btnAffirm)
    void onClickAffirm(View view) {
        try {
            // Any exception from the cast, validate() or starting the task lands in the catch
            // below and is shown as a toast, so a failed validation never submits the cart.
            final AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = (AffirmAddToShoppingCartVo) getModel();
            affirmAddToShoppingCartVo.validate();

            AffirmTask task = new AffirmTask(affirmAddToShoppingCartVo);
            executeTask(task);
        } catch (Exception e) {
            e.printStackTrace();
            toShowToast(e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields once the view is gone, so tvAttributeSpecificationKeys
        // and tvNumberOfItems must not be touched until onCreateView injects them again.
        ButterKnife.reset(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement IDataSource.
        this.dataSource = (AffirmAddToShoppingCartFragment.IDataSource) activity;
    }

    public void toUpdateView(Object data) {
        super.toUpdateView(data);

        Context context = getActivity().getApplicationContext();

        final AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = (AffirmAddToShoppingCartVo) getModel();
        ViewUtils.setText(tvAttributeSpecificationKeys, affirmAddToShoppingCartVo.getAttributeSpecificationKeysDesc());

        toUpdateViewNumberOfItems();
    }

    /**
     * Also called after a row is deleted, so the count text follows the model without a full
     * refresh.
     */
    void toUpdateViewNumberOfItems() {
        Context context = getActivity().getApplicationContext();
        final AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = (AffirmAddToShoppingCartVo) getModel();
        ViewUtils.setText(tvNumberOfItems, affirmAddToShoppingCartVo.getNumberOfItemsDesc(context));

    }

    @Override
    protected void initViewListView(View view) {
        super.initViewListView(view);

        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);

    }

    /**
     * A non-static inner class, so its click handlers can reach the fragment's adapter, child
     * fragment manager and toUpdateViewNumberOfItems.
     */
    class ViewHolder {
        @InjectView(R.id.ibDelete)
        ImageButton ibDelete;
        @InjectView(R.id.tvMinimumOrderQuantity)
        TextView tvMinimumOrderQuantity;
        @InjectView(R.id.tvLimitOrderQuantity)
        TextView tvLimitOrderQuantity;
        @InjectView(R.id.etCount)
        EditText etCount;
        @InjectView(R.id.tvUnit)
        TextView tvUnit;
        @InjectView(R.id.tvCommodityCode)
        TextView tvCommodityCode;
        @InjectView(R.id.tvAttributeSpecificationValues)
        TextView tvAttributeSpecificationValues;
        @InjectView(R.id.tvPrice)
        TextView tvPrice;


        /**
         * Reassigned on every bind in getViewItem, so after a row is recycled the handlers act on
         * the item that row currently shows.
         */
        public AffirmAddToShoppingCartItemVo item;

        ViewHolder(View view) {

            ButterKnife.inject(this, view);
        }


        @OnClick(R.id.ibDelete)
        void onClickDelete(View view) {
            //移出adapter
            getInternalListAdapter().deleteItem(item);
            notifyDataSetChanged();

            toUpdateViewNumberOfItems();
        }

        @OnClick(R.id.etCount)
        void onClickCount(View view) {
            AmendCountDialogFragment.show(getChildFragmentManager(), item.getCount(), new AmendCountDialogFragment.OnAmendCountListener() {
                @Override
                public void onCountUpdated(AmendCountDialogFragment f, double count) {
                    // A count of zero or less is refused and the dialog stays open, since dismiss
                    // is reached only on the accepted path.
                    if (count <= 0) {
                        toShowToast("数量必须大于0");
                    } else {
                        double min = item.getMinimumOrderQuantity();
                        // Read again from the system config on each edit, so a config change takes
                        // effect on the next one. Example: with the flag on and a minimum of 5, a
                        // count of 3 is refused; with the flag off, 3 is stored.
                        useMinQuantity = getAppManager().getSystemConfig().isUseMinQuantity();

                        if (useMinQuantity == true) {//true则是 选择勾选最小起订量 false表示不被主动选择
                            if (count < min) {
                                toShowToast("数量不能小于起订量");
                                return;
                            } else {
                                item.setCount(count);
                            }
                        } else if (useMinQuantity == false)
                            item.setCount(count);
                        // Redraws the rows so the stored count appears before the dialog closes.
                        notifyDataSetChanged();
                        f.dismiss();
                    }

                }
            });
        }

    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        ViewHolder vh;
        // A fresh row inflates the item layout and keeps its holder in the view tag; a recycled
        // row takes the holder back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getAppContext());
            convertView = inflater.inflate(R.layout.affirm_add_to_shopping_cart_fragment_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        //事实上，updateViewItem
        final AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = (AffirmAddToShoppingCartVo) getModel();

        final AffirmAddToShoppingCartItemVo item = (AffirmAddToShoppingCartItemVo) internalListAdapter.getItem(position);
        vh.item = item;

        ViewUtils.setText(vh.tvCommodityCode, item.getCommodityCode());
        Context context = getActivity().getApplicationContext();
        ViewUtils.setText(vh.tvAttributeSpecificationValues, item.getAttributeSpecificationValuesDesc(context));

        ViewUtils.setText(vh.tvPrice, item.getPriceDesc(context));

        // Both quantity labels are hidden first because a recycled row may still show them from
        // its previous item. Each is shown only when the model enables it and the item's value is
        // above zero, so a limit of 0 stays hidden even when it is enabled.
        vh.tvMinimumOrderQuantity.setVisibility(View.GONE);
        boolean knownEnable = affirmAddToShoppingCartVo.isMinimumOrderQuantityEnable();
        if (knownEnable && item.getMinimumOrderQuantity() > 0) {
            vh.tvMinimumOrderQuantity.setVisibility(View.VISIBLE);
            ViewUtils.setText(vh.tvMinimumOrderQuantity, item.getMinimumOrderQuantityDesc());

        }

        vh.tvLimitOrderQuantity.setVisibility(View.GONE);
        knownEnable = affirmAddToShoppingCartVo.isLimitOrderQuantityEnable();
        if (knownEnable && item.getLimitOrderQuantity() > 0) {
            vh.tvLimitOrderQuantity.setVisibility(View.VISIBLE);
            ViewUtils.setText(vh.tvLimitOrderQuantity, item.getLimitOrderQuantityDesc());
        }
        ViewUtils.setText(vh.etCount, item.getCountString());
        ViewUtils.setText(vh.tvUnit, item.getUnitDesc());
        return convertView;
    }

    @Override
    protected Object doInBackgroundRefresh() {
        // Returns the host's object as it is; the rest of the fragment casts getModel() to this
        // same type.
        return dataSource.getAffirmAddToShoppingCartVo();
    }

    @Override
    public ArrayList doInBackgroundLoadMore() {
        return null;
    }

    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

    public interface IDataSource {
        AffirmAddToShoppingCartVo getAffirmAddToShoppingCartVo();
    }

    /**
     * Holds the value object captured when confirm was pressed and sends the whole selection in
     * one updateCartMultipleAffirm call.
     */
    class AffirmTask extends BaseAsyncTask {

        final AffirmAddToShoppingCartVo affirmAddToShoppingCartVo;

        public AffirmTask(final AffirmAddToShoppingCartVo affirmAddToShoppingCartVo) {
            super(AffirmAddToShoppingCartFragment.this, AffirmAddToShoppingCartFragment.this, "正在加入购物车", "加入购物车成功");
            this.affirmAddToShoppingCartVo = affirmAddToShoppingCartVo;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            getCommodityManager().updateCartMultipleAffirm(affirmAddToShoppingCartVo);
            return true;
        }

        protected void onSuccess() {
            super.onSuccess();
            // Reports RESULT_OK before finishing, so the caller can tell the cart was updated.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
