/*
 * Shows one product row in a list. initViews looks up the row's child views into the shared view
 * holder and attaches the cart toggle listener. bindViews fills those views from the public item
 * and shoppingCart fields, so the caller sets both before binding. isPhotoMode chooses between two
 * looks. One shows the product image with a promotion badge. The other hides the image and puts a
 * coloured promotion label in front of the name.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.SalesPromotionCommodityFragmentWithCore;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

public class LastOrderFragmentItem extends BaseItemLayout {

    public boolean isPhotoMode;

    public Product item;
    public View.OnClickListener onShoppingCartClickListener;
    public ShoppingCartVo shoppingCart;

    public LastOrderFragmentItem(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewHolder viewHolder = getViewHolder();
        viewHolder.rlImage = convertView.findViewById(R.id.rlImage);
        viewHolder.tvDescription = (TextView) convertView
                .findViewById(R.id.tvDescription);
        viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
        viewHolder.price2 = (TextView) convertView.findViewById(R.id.price2);
        viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
        // The code view is made visible once at setup, and bindViews never hides it, so it shows
        // in both display modes.
        viewHolder.tvCode.setVisibility(View.VISIBLE);
        viewHolder.ivState = (ImageView) convertView.findViewById(R.id.ivState);
        viewHolder.image = (ImageView) convertView.findViewById(R.id.image);

        viewHolder.ctvInShoppingCart2 = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart2);
        // Tagging the toggle with the holder lets the shared click listener get from the clicked
        // view back to this row's holder and its current item.
        viewHolder.ctvInShoppingCart2.setTag(viewHolder);
        // The listener is read at this moment, so assigning onShoppingCartClickListener after
        // initViews has run does not reach the toggle.
        viewHolder.ctvInShoppingCart2.setOnClickListener(onShoppingCartClickListener);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ViewHolder viewHolder = getViewHolder();

        // The holder's item is replaced on every bind, so a recycled row's tag never points at the
        // product it showed before.
        viewHolder.item = item;

        // set item code
        ViewUtils.setText(viewHolder.tvCode, item.getCode());

        CharSequence name = item.getName();

        // In photo mode the promotion appears only as an image badge and the name stays plain. In
        // list mode the promotion becomes a text prefix on the name instead.
        if (isPhotoMode) {
            viewHolder.rlImage.setVisibility(View.VISIBLE);

            if (item.hasPromotion()) {
                viewHolder.ivState.setVisibility(View.VISIBLE);
                viewHolder.ivState.setImageResource(item.getPromotionStrategyResId2());
            } else {
                viewHolder.ivState.setVisibility(View.GONE);
            }

            ImageUtils.displayImage(item.getImgUrl200Whole(context),
                    viewHolder.image);
        } else {
            viewHolder.rlImage.setVisibility(View.GONE);

            // set promotion tag to item name if exist
            if (item.hasPromotion()) {
                // Builds the name as prefix, then space, then the product name. Both spans cover
                // only 0 to prefix.length(). With a 2-character prefix, indices 0 and 1 get white
                // text on the promotion colour, and the space and name keep the default style.
                String prefix = context.getString(item.getPromotionTextRes());
                String space = context.getString(R.string.text_space);
                name = prefix + space + name;

                // set span for prefix of promotion name
                SpannableStringBuilder style = AndroidUtils.buildStringSpannable(name, 0, prefix.length(),
                        Color.WHITE);

                BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(context.getResources()
                        .getColor(item.getPromotionBackgroundColorRes()));
                style.setSpan(backgroundColorSpan, 0, prefix.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                name = style;
            }
        }

        // The specification line is hidden when it has no text, so rows without a specification do
        // not leave an empty gap.
        CharSequence specificationDescription = item
                .getSpecificationDescription();

        // Set description(specification)
        if (StringUtils.hasText(specificationDescription)) {
            viewHolder.tvDescription.setVisibility(View.VISIBLE);
            ViewUtils.setText(viewHolder.tvDescription, specificationDescription);
        } else {
            viewHolder.tvDescription.setVisibility(View.GONE);
        }

        ViewUtils.setText(viewHolder.tvName2, name);

        // The shared static helper sets the toggle's checked state from the cart contents for this
        // product id.
        SalesPromotionCommodityFragmentWithCore.bindViewItemShoppingCart(shoppingCart, item.getId(), viewHolder.ctvInShoppingCart2);

        ViewUtils.setText(viewHolder.price2, item.getActualPurchasePriceDesc(context));
    }
}
