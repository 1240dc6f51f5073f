/*
 * Builds one product row for a list, inflating its layout once and caching it in convertView, then
 * rebinding the current item into the same views on every buildView call. All child views are
 * looked up into a ViewHolder that is stored as the root view's tag, so later calls only fetch the
 * holder and refill it. The caller sets item, shoppingCart, fragment, elnoraAnalytics and
 * isPhotoMode as fields before calling buildView. Photo mode decides whether the image is shown or
 * the name gets a coloured promotion tag.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.IAnalytics;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

/**
 * 商品布局类型2;
 * 
 */
public class CollectionCommodityFragmentItem2 extends BaseLayout {
    /**
     * Product bound by the next buildView; it is read without a null check, so it must be set
     * first.
     */
    public MergeGoodsItemVo item;
    /**
     * Cached root view; while it is non-null buildView skips inflation and reuses the ViewHolder
     * in its tag.
     */
    public View convertView;
    /**
     * Used only to decide the checked state of the cart button; it must be non-null when buildView
     * runs.
     */
    public ShoppingCartVo shoppingCart;
    public Fragment fragment;
    public IAnalytics elnoraAnalytics;

    /**
     * When true, the row shows the product image and a plain name; when false, it hides the image
     * and prefixes the name with a highlighted promotion tag.
     */
    public boolean isPhotoMode;
    
    public CollectionCommodityFragmentItem2(Context context) {
        super(context);
    }

    public View buildView() {
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();

            // Inflating with a null parent means the layout's root params are not applied until a
            // parent attaches the view.
            convertView = LayoutInflater.from(context).inflate(R.layout.collection_commodity_fragment_item_2, null);

            viewHolder.vList = convertView.findViewById(R.id.vList);
            viewHolder.vGrid = convertView.findViewById(R.id.vGrid);

            viewHolder.rlImage = convertView.findViewById(R.id.rlImage);
            viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
            viewHolder.price2 = (TextView) convertView.findViewById(R.id.price2);
            viewHolder.ctvInShoppingCart2 = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart2);
            // Tagging the button with its holder makes the holder, and the item refreshed into it
            // on each bind, reachable from the clicked view.
            viewHolder.ctvInShoppingCart2.setTag(viewHolder);
            // Click handlers are attached only on the first inflate. fragment and elnoraAnalytics
            // must therefore be set before the first buildView, and changing them later does not
            // rewire the buttons.
            AppHelper.addClickEventToView(fragment, elnoraAnalytics, viewHolder.ctvInShoppingCart2, "onClickShoppingCart");

            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);

            viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);

            viewHolder.vPaddingLeft = convertView.findViewById(R.id.vPaddingLeft);
            viewHolder.vPaddingRight = convertView.findViewById(R.id.vPaddingRight);

            viewHolder.tvNameGrid = (TextView) convertView.findViewById(R.id.tvNameGrid);
            viewHolder.tvPriceGrid = (TextView) convertView.findViewById(R.id.tvPriceGrid);

            viewHolder.ctvInShoppingCartGrid = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCartGrid);
            viewHolder.ctvInShoppingCartGrid.setTag(viewHolder);
            AppHelper.addClickEventToView(fragment, elnoraAnalytics, viewHolder.ctvInShoppingCartGrid, "onClickShoppingCart");

            viewHolder.ivImageGrid = (ImageView) convertView.findViewById(R.id.ivImageGrid);

            viewHolder.tvDescriptionGrid = (TextView) convertView.findViewById(R.id.tvDescriptionGrid);

            convertView.setTag(viewHolder);
        }

        // On reuse this is the holder stored at first inflate, so its item field is overwritten
        // here before anything is displayed.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.item = item;

        // The net effect of these three calls is that the list section is visible and the grid
        // section is hidden on every bind.
        viewHolder.vList.setVisibility(View.GONE);
        viewHolder.vGrid.setVisibility(View.GONE);

        viewHolder.vList.setVisibility(View.VISIBLE);

        CharSequence name = item.getMgProductName();
        if (isPhotoMode) {
            viewHolder.rlImage.setVisibility(View.VISIBLE);

            String url = item.getImgUrl200Whole(context);
            ImageUtils.displayImage(url, viewHolder.image);
        } else {
            viewHolder.rlImage.setVisibility(View.GONE);

            // Example: with a tag of length 2, the string becomes tag + space + name, and both
            // spans cover only indices 0 to 2, leaving the space and the name unstyled.
            String tag = context.getResources().getString(R.string.text_promotion);
            String space = context.getResources().getString(R.string.text_space);
            name = tag + space + name;
            SpannableStringBuilder spannable = AndroidUtils.buildStringSpannable(name, 0, tag.length(), 0xffffffff);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the background from spreading to text inserted at the
            // tag's edges.
            spannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.ir_red_2)), 0, tag.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            name = spannable;
        }

        ViewUtils.setText(viewHolder.tvName2, name);
        // The checkbox reflects cart membership at bind time only, so a rebind is needed after the
        // cart changes.
        viewHolder.ctvInShoppingCart2.setChecked(shoppingCart.containsCommodity(item));
        ViewUtils.setText(viewHolder.price2, item.getMgMinOrderPriceDesc(context));
        ViewUtils.setText(viewHolder.tvDescription, item.getDescription());
        return convertView;
    }  
}
