/*
 * Adds a promotion-discount row to the order detail price area. After the parent sets up the price
 * views, a SalesPromotionFavorableLayout is built. It inflates the row into a container and keeps
 * references to the row root and the amount text. On each price update, the fragment's order
 * detail is passed to that layout. The nested class needs only a BaseFragment, and it has a second
 * update path for an order form. Both updates post a check that either shows the row with the
 * amount text or hides it.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;

public class OrderDetailFragmentWithSalesPromotionFavorable extends OrderDetailFragmentWithFreight {
    private SalesPromotionFavorableLayout salesPromotionFavorableLayout ;

    @Override
    protected void initViewPrice() {
        super.initViewPrice();
        // The layout stays null until this runs, so toUpdateViewPrice depends on initViewPrice
        // having run first.
        salesPromotionFavorableLayout = new SalesPromotionFavorableLayout(this) ;
    }

    @Override
    protected void toUpdateViewPrice(OrderDetailVo orderDetailVo) {
        super.toUpdateViewPrice(orderDetailVo);
        // This passes the fragment's own getOrderDetailVo(), not the orderDetailVo parameter.
        salesPromotionFavorableLayout.toUpdateViewSalesPromotionFavorable(getOrderDetailVo());
    }
    /**
     * 促销活动的视图更新
     * */
    public static class SalesPromotionFavorableLayout {
        public View rlOrderDetailFragmentSalesPromotionFavorableLayout ;
        public TextView tvSalesPromotionFavorableMoney ;
        private BaseFragment fragment ;

        public SalesPromotionFavorableLayout(BaseFragment fragment) {
            this.fragment = fragment ;
            // The row is inflated inside the constructor, so the fragment's view must already
            // contain llSalesPromotionFavorableContainer.
            intiViewSalesPromotionFavorable() ;
        }

        public void intiViewSalesPromotionFavorable() {
            LinearLayout llSalesPromotionFavorableContainer = (LinearLayout)fragment.findViewById(R.id.llSalesPromotionFavorableContainer) ;
            /**设置View */
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int orderDetailLabelMargin = fragment.getResources().getDimensionPixelSize(R.dimen.ir_gap_small);
            // Both values read ir_gap_small, so the left, top and right margins are equal and the
            // bottom margin is 0.
            int gap = fragment.getResources().getDimensionPixelSize(R.dimen.ir_gap_small);
            layoutParams.setMargins(orderDetailLabelMargin,gap,orderDetailLabelMargin,0);
            // Because the row is inflated with no parent, the layoutParams given here are the ones
            // the row gets: full width, wrapped height.
            llSalesPromotionFavorableContainer.addView(fragment.getActivity().getLayoutInflater().inflate(R.layout.order_detail_fragment_sales_promotion_favorable_layout, null),layoutParams);


            // The row's views are looked up through the fragment only after the row has been
            // added, so their ids can be found.
            rlOrderDetailFragmentSalesPromotionFavorableLayout = fragment.findViewById(R.id.rlOrderDetailFragmentSalesPromotionFavorableLayout) ;
            tvSalesPromotionFavorableMoney = (TextView) fragment.findViewById(R.id.tvSalesPromotionFavorableMoney) ;
        }

        //MARK:@更新视图,用于订单详情页面
        public void toUpdateViewSalesPromotionFavorable(final OrderDetailVo orderDetailVo) {
            AndroidUtils.postRunnableSafety(rlOrderDetailFragmentSalesPromotionFavorableLayout, new Runnable() {
                @Override
                public void run() {
                    // Any nonzero amount, including a negative one, shows the row with the
                    // description text.
                    if(orderDetailVo.getSubtractMoney() != 0) {
                        rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.VISIBLE);
                        ViewUtils.setText(tvSalesPromotionFavorableMoney, orderDetailVo.getSubtractMoneyDesc(fragment.getActivity()));
                    } else {
                        rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
        /**MARK:@更新视图，在打开订单页面*/
        public void toUpdateViewSalesPromotionFavorable(final OrderFormVo orderFormVo) {
            AndroidUtils.postRunnableSafety(rlOrderDetailFragmentSalesPromotionFavorableLayout, new Runnable() {
                @Override
                public void run() {
                    // A discount order always hides the row, whatever its amount. Other orders
                    // follow the same nonzero rule, using getSubtractMoneyCharSequence for the
                    // text.
                    if(orderFormVo.isDiscountOrder()) {
                        rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.GONE);
                    } else if(orderFormVo.getSubtractMoney() != 0) {
                        rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.VISIBLE);
                        ViewUtils.setText(tvSalesPromotionFavorableMoney, orderFormVo.getSubtractMoneyCharSequence(fragment.getActivity()));
                    } else {
                        rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
