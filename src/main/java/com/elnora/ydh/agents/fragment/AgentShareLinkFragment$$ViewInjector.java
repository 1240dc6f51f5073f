/*
 * Binds the share-link fragment's layout views to its fields and wires its click handlers. inject
 * looks up each view by id in the source, casts it into the matching target field, and for the
 * more-setting, three share and copy views attaches a listener that forwards the click to the
 * fragment's handler method. reset clears the six view fields again. inject needs the layout
 * already inflated, because findRequiredView throws when an id is missing.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class AgentShareLinkFragment$$ViewInjector<T extends AgentShareLinkFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description only feeds the error message thrown when the view is missing, so
        // it must name the field it stands for.
        view = finder.findRequiredView(source, R.id.commodity_share_desc, "field 'mCommodityShareDesc'");
        target.mCommodityShareDesc = finder.castView(view, R.id.commodity_share_desc, "field 'mCommodityShareDesc'");
        view = finder.findRequiredView(source, R.id.commodity_share_price, "field 'mCommditySharePrice'");
        target.mCommditySharePrice = finder.castView(view, R.id.commodity_share_price, "field 'mCommditySharePrice'");
        view = finder.findRequiredView(source, R.id.commodity_share_price_container, "field 'mCommoditySharePriceContainer'");
        target.mCommoditySharePriceContainer = finder.castView(view, R.id.commodity_share_price_container, "field 'mCommoditySharePriceContainer'");
        // This one view is both a field and a click target, so its lookup description names both;
        // the cast below names only the field.
        view = finder.findRequiredView(source, R.id.commodity_share_more_setting, "field 'mCommdityShareMoreSetting' and method 'onClickShareMoreSetting'");
        target.mCommdityShareMoreSetting = finder.castView(view, R.id.commodity_share_more_setting, "field 'mCommdityShareMoreSetting'");
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
        // one has been handled, so a double tap starts one action, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClickShareMoreSetting(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_DeliveryDate, "field 'mShareDeliveryDate'");
        target.mShareDeliveryDate = finder.castView(view, R.id.share_DeliveryDate, "field 'mShareDeliveryDate'");
        view = finder.findRequiredView(source, R.id.share_TvDeliveryDate, "field 'mShareTvDeliveryDate'");
        target.mShareTvDeliveryDate = finder.castView(view, R.id.share_TvDeliveryDate, "field 'mShareTvDeliveryDate'");
        // The share and copy views get no field, only a listener, which is why reset has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.share_sina, "method 'onClickShareSina'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClickShareSina(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_weixin_friend, "method 'onClickShareWeiXinFriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClickShareWeiXinFriend(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_weixin, "method 'onClickShareWeiXin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClickShareWeiXin(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_copy, "method 'onClickSharCopy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClickSharCopy(p0);
            }
        });
    }

    /**
     * Only the fields set in inject are nulled; the listeners stay on the views and still reach
     * the target if those views are clicked.
     */
    @Override
    public void reset(T target) {
        target.mCommodityShareDesc = null;
        target.mCommditySharePrice = null;
        target.mCommoditySharePriceContainer = null;
        target.mCommdityShareMoreSetting = null;
        target.mShareDeliveryDate = null;
        target.mShareTvDeliveryDate = null;
    }
}
