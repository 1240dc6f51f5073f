/*
 * A product cell that renders as a list row when numColumns is 1 or as a grid cell when it is 2.
 * One inflated layout holds both forms, and each bind hides both before showing the chosen one.
 * The caller sets the public fields beforehand: onShoppingCartClickListener is read only in
 * initViews, and the rest are read in bindViews. Both cart check views are tagged with this
 * object, so one shared click listener can tell which cell was tapped.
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
import android.widget.ViewAnimator;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

public class CommodityFragmentItem4 extends BaseItemLayout2{
    /**
     * A null item makes the cell an invisible placeholder.
     */
    public MergeGoodsItemVo item;
    /**
     * Read only in initViews, so it must be set before that call.
     */
    public View.OnClickListener onShoppingCartClickListener;
    /**
     * 是否显示图片
     */
    public boolean isPhotoMode;
    /**
     * Only 1 and 2 produce content. Any other value leaves both forms hidden.
     */
    public int numColumns;
    /**
     * In grid mode, its parity decides which side gets the padding view.
     */
    public int position;
    /**
     * Null means no product counts as in the cart.
     */
    public ShoppingCartVo shoppingCart; 
    public CommodityFragmentItem4(Context context) {
        super(context);
    }
    @Override
    protected void initViews() {
        super.initViews();
        viewHolder.vList = convertView.findViewById(R.id.vList);
        viewHolder.vGrid  = convertView.findViewById(R.id.vGrid);

        viewHolder.rlImage = convertView.findViewById(R.id.rlImage);
        viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
        viewHolder.price2 = (TextView) convertView.findViewById(R.id.price2);
        
        viewHolder.ctvInShoppingCart2 = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart2);
        // The tag lets the shared listener recover this cell and its item.
        viewHolder.ctvInShoppingCart2.setTag(this);
        viewHolder.ctvInShoppingCart2.setOnClickListener(onShoppingCartClickListener);
        viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
        viewHolder.ivState = (ImageView) convertView.findViewById(R.id.ivState);
        
        viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
        
        viewHolder.vPaddingLeft = convertView.findViewById(R.id.vPaddingLeft);
        viewHolder.vPaddingRight = convertView.findViewById(R.id.vPaddingRight);
        viewHolder.tvNameGrid = (TextView) convertView.findViewById(R.id.tvNameGrid);

        viewHolder.tvPriceGrid = (TextView) convertView.findViewById(R.id.tvPriceGrid);

        viewHolder.ctvInShoppingCartGrid = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCartGrid);
        viewHolder.ctvInShoppingCartGrid.setTag(this);
        viewHolder.ctvInShoppingCartGrid.setOnClickListener(onShoppingCartClickListener);

        viewHolder.ivImageGrid = (ImageView) convertView.findViewById(R.id.ivImageGrid);
        viewHolder.tvDescriptionGrid = (TextView) convertView.findViewById(R.id.tvDescriptionGrid);
        viewHolder.ivState2 = (ImageView) convertView.findViewById(R.id.ivState2);
        viewHolder.vaCheck = (ViewAnimator) convertView.findViewById(R.id.vaCheck);
        viewHolder.ctvSelected = (CheckedTextView) convertView.findViewById(R.id.ctvSelected);
    }
    public boolean choiceMode;
    public boolean isChecked;
    @Override
    public void bindViews() {
        super.bindViews();
        if(item == null){
            // INVISIBLE rather than GONE keeps the cell's space, so an empty slot does not shift
            // the remaining cells.
            convertView.setVisibility(View.INVISIBLE);
        }else{
            convertView.setVisibility(View.VISIBLE);
            viewHolder.item = item;
            // Both forms are hidden first, so a recycled cell never shows the form from its
            // previous bind.
            viewHolder.vList.setVisibility(View.GONE);
            viewHolder.vGrid.setVisibility(View.GONE);
            // In choice mode the animator shows child 1, a check box reflecting isChecked.
            // Otherwise it shows child 0.
            if(choiceMode){
                viewHolder.vaCheck.setDisplayedChild(1);
                viewHolder.ctvSelected.setChecked(isChecked);
            }else{
                viewHolder.vaCheck.setDisplayedChild(0);
            }
            if(numColumns==1){
                //商品名
                CharSequence productName = item.getMgProductName();
                viewHolder.vList.setVisibility(View.VISIBLE);
                // Photo mode shows the image with the plain name. Without photos, promoted
                // products instead get a label before their name.
                if(isPhotoMode){//如果是图片模式
                    viewHolder.rlImage.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage(item.getImgUrl200Whole(context),viewHolder.image);
                }else{
                    viewHolder.rlImage.setVisibility(View.GONE);
                    //如果是特价则在商品名前显示特价标签
                    if(item.isPromoteBoolean()){
                        String promotion = context.getString(R.string.text_promotion);
                        String space = context.getString(R.string.text_space);
                        // The name becomes label + space + name. The span runs from 0 to the
                        // label's length, so only the label is drawn as white text on a red
                        // background.
                        productName = promotion+space+productName;
                        SpannableStringBuilder name2 = AndroidUtils.buildStringSpannable(productName, 0, promotion.length(), Color.WHITE);
                        name2.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.ir_red_2)), 0, promotion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        productName = name2;
                    }
                }
                ViewUtils.setText(viewHolder.tvName2, productName);

                
                //是否已加入购物车
                viewHolder.ctvInShoppingCart2.setChecked(isInShoppingCart(item));
                

                //价格
                ViewUtils.setText(viewHolder.price2, item.getMgMinOrderPriceDesc(context));
                //规格
                CharSequence description = item.getDescription();
                ViewUtils.setText(viewHolder.tvDescription, description);
                //特价标识
                if(item.isPromoteBoolean()){
                    viewHolder.ivState.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.ivState.setVisibility(View.GONE);
                }
            }else if(numColumns==2){
                viewHolder.vGrid.setVisibility(View.VISIBLE);
                
                viewHolder.vPaddingLeft.setVisibility(View.GONE);
                viewHolder.vPaddingRight.setVisibility(View.GONE);
                // Even positions such as 0 and 2 show the left padding view, and odd positions
                // such as 1 and 3 show the right one.
                if(position%2 == 0){
                    viewHolder.vPaddingLeft.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.vPaddingRight.setVisibility(View.VISIBLE);
                }
                
                ImageUtils.displayImage(item.getImgUrl200Whole(context),viewHolder.ivImageGrid);
                ViewUtils.setText(viewHolder.tvNameGrid, item.getMgProductName());
                //是否已加入购物车
                viewHolder.ctvInShoppingCartGrid.setChecked(isInShoppingCart(item));
                
                //价格
                ViewUtils.setText(viewHolder.tvPriceGrid, item.getMgMinOrderPriceDesc(context));
                
                ViewUtils.setText(viewHolder.tvDescriptionGrid, item.getDescription());
                
                //特价标识
                if(item.isPromoteBoolean()){
                    viewHolder.ivState2.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.ivState2.setVisibility(View.GONE);
                }
            }
        }
    }
    public boolean isInShoppingCart(MergeGoodsItemVo item){
        // Returns false when no cart is set, otherwise asks the cart whether it contains this
        // product.
        return shoppingCart==null?false:shoppingCart.containsCommodity(item);
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.commodity_fragment_item_4;
    }
}
