/*
 * Shows the gift entry on the create-order screen only when the model has gifts; tapping it opens
 * GiftListActivity with the model's gift list. Visibility is set once after the views are built
 * and again on each toUpdateView.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.GiftListActivity;
import com.elnora.ydh.agents.R;

import java.util.ArrayList;

/**
 * 支持赠品
 *
 */
public class CreateOrderFragmentWithGift extends CreateOrderFragmentWithCore {

    protected View gift;

    @Override
    public void initViews() {
        super.initViews();

        gift = findViewByIdExist(R.id.gift);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList listGift = getModel().getListGift();
                        debug("listGift.size()=" + listGift.size());
                        GiftListActivity.toHere(getActivity(), listGift);
                    }
                }, "onClickGift");

            }
        });
    }

    @Override
    public void afterViews() {
        super.afterViews();
        toUpdateViewGift();
    }

    @Override
    protected void toUpdateView() {
        super.toUpdateView();
        toUpdateViewGift();
    }

    protected void toUpdateViewGift() {
        // Posting through runOnUiThreadSafety makes the visibility change run on the UI thread,
        // whichever thread calls toUpdateView.
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                if (getModel().hasGift()) {
                    gift.setVisibility(View.VISIBLE);
                } else {
                    gift.setVisibility(View.GONE);
                }
            }
        });
    }
}
