/*
 * Groups a product's brief and its promotion details in one ViewAnimator panel, with an optional
 * image and close button around them. The owner sets the public configuration fields (paddings,
 * background, maxLines, listeners, image and close flags) and then calls initViews. That call
 * creates a CommodityBrief and a CommodityPromotionBrief over two child views and passes that
 * configuration on to them. Each bindViews gives the same model to both children and rebuilds
 * them. Tapping the promotion brief slides the animator forward to the promotion page, and the
 * promotion page's back action slides it back.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.quavanor.mobile.image.util.ImageUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

public class CommodityBriefPackage extends BaseItemLayout3 {    
    /**
     * Created in initViews and rebuilt with this layout's model on every bindViews.
     */
    private CommodityBrief commodityBrief;
    
    /** 是否显示商品图片*/
    public boolean isWithImage = true;
    
    /** 是否显示关闭按钮*/
    public boolean isWithClose = true;
    
    /** 关闭按钮点击事件监听器; 需在initViews之前指定*/
    public View.OnClickListener onClickCloseListener;
    
	private CommodityPromotionBrief commodityPromotionBrief;
    
    /**
     * Optional resource for the root background; when null, the layout file's own background
     * stays.
     */
    public Integer backgroundResource;
        
    /** 商品简介容器左侧内边距*/
    public Integer commodityBriefContainerPaddingLeft;
    
    /** 商品简介容器顶部内边距*/
    public Integer commodityBriefContainerPaddingTop;
    
    /** 商品简介容器右侧内边距*/
    public Integer commodityBriefContainerPaddingRight;
    
    /** 商品简介容器底部内边距*/
    public Integer commodityBriefContainerPaddingBottom;
    
    /**
     * Passed to the inner CommodityBrief during initViews, so changes after that call are not
     * seen.
     */
    public int maxLines;
    
    /** 促销简介的内边距*/
    public Integer commodityPromotionBriefPaddingLeft;
    /**
     * The four promotion paddings are copied to the promotion child before its initViews runs.
     */
    public Integer commodityPromotionBriefPaddingTop;
    public Integer commodityPromotionBriefPaddingRight;
    public Integer commodityPromotionBriefPaddingBottom;
    	
    /**
     * This constructor sets neither convertView nor viewHolder itself.
     */
    public CommodityBriefPackage(Context context) {
    	super(context);
    }
    
    /**
     * The view is tagged with this object, so the owner can recover the layout from the view.
     */
    public CommodityBriefPackage(Context context, View convertView) {
		super(context);
		
        this.convertView = convertView;
        this.viewHolder = new ViewHolder();
        
        convertView.setTag(this);
	}
	
    /**
     * Padding is overridden only when all four sides are set. Example: left, top and right given
     * but bottom null gives false, and the layout file's padding stays.
     */
    private boolean isResetCommodityBriefContainerPadding() {
    	boolean b1 = this.commodityBriefContainerPaddingTop != null && this.commodityBriefContainerPaddingBottom != null;
    	
    	boolean b2 = this.commodityBriefContainerPaddingLeft != null && this.commodityBriefContainerPaddingRight != null;
    	
    	boolean b = b1 && b2;
    	
    	return b;
    }
    
    @Override
    public void initViews() {    	
        super.initViews();        
                
        /*---------------商品详情框布局容器---------------*/
        this.viewHolder.vaCommodityInfo = (ViewAnimator)convertView.findViewById(R.id.vaCommodityInfo);
        
        this.viewHolder.llCommodityBriefContainer = (LinearLayout)convertView.findViewById(R.id.llCommodityBriefContainer);        
        if(this.isResetCommodityBriefContainerPadding()) {
        	this.viewHolder.llCommodityBriefContainer.setPadding(
    			this.commodityBriefContainerPaddingLeft, this.commodityBriefContainerPaddingTop,           			
    			this.commodityBriefContainerPaddingRight, this.commodityBriefContainerPaddingBottom);
        }
		
        /**
         * 如果输入了背景资源就按照所给的主题资源来进行绘制，否则按布局文件中默认的来绘制;
         * */
        if(this.backgroundResource != null)
        	this.convertView.setBackgroundResource(this.backgroundResource);
                
		/*---------------商品图片---------------*/
		this.viewHolder.ivImage = (ImageView)convertView.findViewById(R.id.ivImage);
		
		this.viewHolder.ibClose = (ImageButton)convertView.findViewById(R.id.ibClose);
		// The close listener is attached here once, so it must be assigned before initViews.
		this.viewHolder.ibClose.setOnClickListener(this.onClickCloseListener);
		
		/*---------------初始化商品简介显示界面---------------*/
		View viewCommodityBriefContainer = convertView.findViewById(R.id.commodityBrief);		
		this.commodityBrief = new CommodityBrief(this.context, viewCommodityBriefContainer);
		
		// The method name is passed as a string, so it must match the public
		// onClickPromotionBrief(View) below.
		this.commodityBrief.onClickPromotionBriefListener = new BaseOnClickListener(this.context, this, "onClickPromotionBrief");
		// Must come before the child's initViews, which is where it reads maxLines.
		this.commodityBrief.setCustomMaxLines(this.maxLines);
		this.commodityBrief.initViews();
		
		View viewCommodityPromotionBriefContainer = convertView.findViewById(R.id.commodityPromotionBrief);
		
		this.commodityPromotionBrief = new CommodityPromotionBrief(this.context, viewCommodityPromotionBriefContainer);
		this.commodityPromotionBrief.commodityPromotionBriefPaddingTop = this.commodityPromotionBriefPaddingTop;
		this.commodityPromotionBrief.commodityPromotionBriefPaddingBottom = this.commodityPromotionBriefPaddingBottom;
		this.commodityPromotionBrief.commodityPromotionBriefPaddingLeft = this.commodityPromotionBriefPaddingLeft;
		this.commodityPromotionBrief.commodityPromotionBriefPaddingRight = this.commodityPromotionBriefPaddingRight;
		
		// Like the brief listener, this string must match the public onClickBack(View) method
		// below.
		this.commodityPromotionBrief.onClickBackListener = new BaseOnClickListener(this.context, this, "onClickBack");		
		this.commodityPromotionBrief.initViews();
	}
    
	public void setCustomMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}
    	    
    private boolean isPhotoMode() {    	
        boolean b = this.getAppManager().isShowPhoto();
        
        return b;
    }
    
    private AppManager getAppManager() {
        AppManager appManager = AppManager.getInstance(this.context);
        
        return appManager;
    }

    /**
     * 绑定方法，尽量小的处理业务逻辑
     * */
    @Override
    public void bindViews() {    	
        super.bindViews();                
        
        // The model must be a GoodsDetailVo; the same object is handed unchanged to both children
        // below.
        GoodsDetailVo currentGoodsDetailVo = (GoodsDetailVo)this.model;
        
        /*---------------根据情况来判断是否显示商品的图片---------------*/
        if(this.isWithImage) {
        	// The image appears only when both this layout allows it and the app-wide photo
        	// setting is on; every other combination hides it.
        	if(this.isPhotoMode()) {
        		this.viewHolder.ivImage.setVisibility(View.VISIBLE);
            		
                String url = currentGoodsDetailVo.getImgUrl200Whole(this.context);
                ImageUtils.displayImage(url, this.viewHolder.ivImage);
            } else {
            	this.viewHolder.ivImage.setVisibility(View.GONE);            	
            }
        } else {
        	this.viewHolder.ivImage.setVisibility(View.GONE);
        }      
        
        /*---------------根据情况来判断是否显示关闭按钮---------------*/
        if(this.isWithClose) {
        	this.viewHolder.ibClose.setVisibility(View.VISIBLE);
        } else {
        	this.viewHolder.ibClose.setVisibility(View.GONE);
        }
		
        // The children are bound after this layout's own views, each through its own buildView.
        this.commodityBrief.model = this.model;
        this.commodityBrief.buildView();
        
        this.commodityPromotionBrief.model = this.model;
        this.commodityPromotionBrief.buildView();
    }
           
    public void onClickPromotionBrief(View v) {
    	// The animations are set before showNext because the animator uses whatever animations are
    	// current at the moment of the switch.
    	Animation inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.from_bottom_to_top);
    	Animation outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.from_bottom_to_top_out);
    
    	this.viewHolder.vaCommodityInfo.setInAnimation(inAnimation);
    	this.viewHolder.vaCommodityInfo.setOutAnimation(outAnimation);    	
    	this.viewHolder.vaCommodityInfo.showNext();
    }
    
    /**
     * Mirrors onClickPromotionBrief with top-to-bottom animations and showPrevious, returning to
     * the previous page.
     */
    public void onClickBack(View v) {
    	Animation inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.from_top_to_bottom);
    	Animation outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.from_top_to_bottom_out);
    	
    	this.viewHolder.vaCommodityInfo.setInAnimation(inAnimation);
    	this.viewHolder.vaCommodityInfo.setOutAnimation(outAnimation);
    	this.viewHolder.vaCommodityInfo.showPrevious();
    }
}
