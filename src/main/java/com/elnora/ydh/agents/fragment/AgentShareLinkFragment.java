/*
 * Lets an agent compose a share of one goods item with a description, a share price and an expiry
 * date, and send it to a social platform or the clipboard. initViews injects the views, reads the
 * price type and discount rate from the system config and fills the description, price and date;
 * tapping the price opens an edit dialog, and a ShareSettingUpdateEvent can recompute the price
 * later. Each share button copies the on-screen price, product id and delivery date into a
 * ShareUrlFormVo and runs a task that fetches a share URL and its short form in the background,
 * then posts through the shared UMSocialService. When mode is 2, experience tasks run instead,
 * showing a dialog and posting fixed content. onDestroyView posts the current values in a
 * ShareLinkSettingUPdateEvent.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.sdk.o.so.ShareSettingSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ShareSettingActivity;
import com.elnora.ydh.agents.event.ShareLinkSettingUPdateEvent;
import com.elnora.ydh.agents.event.ShareSettingUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.AgentShareLinkVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.ShareGoodVo;
import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.corp.o.vo.ShortUrlVo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AgentShareLinkFragment extends BaseFragment {
    public AgentShareLinkFragment() {
    }

    /**
     * The goods detail is the source of the id, prices and name; with the no-arg constructor it
     * stays null unless onViewStateRestored finds it in a saved bundle.
     */
    public AgentShareLinkFragment(GoodsDetailVo goodsDetailVo) {
        this.goodsDetailVo = goodsDetailVo;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept for building share images and the experience tasks, so
        // it does not hold on to the activity.
        mContext = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Share handlers are registered each time a view is created, before the base class builds
        // the view, so they are in place before any share button can be pressed.
        configPlatforms();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        debug("保存数据到当前");
        // These keys must match the ones read in onViewStateRestored, or the values come back null
        // after the fragment is recreated.
        outState.putSerializable("goodsDetailVo", goodsDetailVo);
        outState.putSerializable("systemConfig", systemConfig);
        outState.putSerializable("shareUrlFormVo", shareUrlFormVo);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Each value is restored only when its key is present; a missing key leaves the current
        // field untouched.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("goodsDetailVo")) {
                goodsDetailVo = (GoodsDetailVo) savedInstanceState.getSerializable("goodsDetailVo");
            }
            if (savedInstanceState.containsKey("systemConfig")) {
                systemConfig = (SystemConfigVo) savedInstanceState.getSerializable("systemConfig");
            }
            if (savedInstanceState.containsKey("shareUrlFormVo")) {
                shareUrlFormVo = (ShareUrlFormVo) savedInstanceState.getSerializable("shareUrlFormVo");
            }
        }
    }

    /**
     * 产品ID
     */
    public Long getProductId() {
        return goodsDetailVo.getId();//商品id
    }

    /**
     * 商品进货价
     */
    public Double getPrice() {
        return goodsDetailVo.getActualPurchasePrice();
    }

    /**
     * 是否需要事件监听
     *
     */
    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it changes views. Type 0 uses market price times discount
     * and type 1 uses purchase price times discount; for example, a market price of 100.0 with
     * discount 0.9 shows the formatted 90.0. Type 2 hides the price and date rows whatever
     * sharePriceEnable says, and any other value changes nothing.
     */
    public void onEventMainThread(ShareSettingUpdateEvent event) {
        AgentShareLinkVo agentShareLinkVo = event.getData();
        sharePriceEnable = agentShareLinkVo.isSharePriceEnable();
        priceType = agentShareLinkVo.getPriceType();
        discountrate = agentShareLinkVo.getDiscountrate();

        switch (priceType) {
            case 0/* 零售价 */:
                if (sharePriceEnable) {
                    mCommoditySharePriceContainer.setVisibility(View.VISIBLE);
                } else {
                    mCommoditySharePriceContainer.setVisibility(View.GONE);
                }
                double orderPrice = goodsDetailVo.getProduct().getMarketPrice() * discountrate;//价格
                // Only the date text is cleared here; mDeliveryDate keeps its value and is still
                // sent with the next share.
                mShareTvDeliveryDate.setText("");
                mShareDeliveryDate.setVisibility(View.VISIBLE);
                String sharePrice = AppHelper.getPriceString(orderPrice);
                mCommditySharePrice.setText(sharePrice);
                break;
            case 1/* 进货价 */:
                double actualPurchasePrice = goodsDetailVo.getActualPurchasePrice() * discountrate;
                String shareActualPurchasePrice = AppHelper.getPriceString(actualPurchasePrice);
                if (sharePriceEnable) {
                    mCommoditySharePriceContainer.setVisibility(View.VISIBLE);
                } else {
                    mCommoditySharePriceContainer.setVisibility(View.GONE);
                }
                mShareTvDeliveryDate.setText("");
                mShareDeliveryDate.setVisibility(View.VISIBLE);

                mCommditySharePrice.setText(shareActualPurchasePrice);
                break;
            case 2/* 不显示 */:
                mCommoditySharePriceContainer.setVisibility(View.GONE);
                mShareDeliveryDate.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    public Date getDeliveryDate() {
        return this.mDeliveryDate;
    }

    public void setDeliveryDate(Date date) {
        this.mDeliveryDate = date;
    }

    /**
     * 获取商品名字
     */
    public String getProductContent() {
        return (String) goodsDetailVo.getName(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.share_link_item;
    }

    private void initViewDeliveryDate() {
        // Tapping the date row opens the date chooser; onClickShareDeliveryDate does the work.
        mShareDeliveryDate.setOnClickListener(new IrOnClickListener() {
            @Override
            protected void onClickSafe(View v) {
                onClickShareDeliveryDate();
            }

            @Override
            protected String getEventId() {
                return "onClickShareDeliveryDate";
            }
        });
    }

    private void onClickShareDeliveryDate() {
        // The chooser starts at the chosen delivery date, or today when none is set yet.
        getBaseActivity().showChooseDateDialog(getDeliveryDate() == null ? DateUtils.getToday() : getDeliveryDate(), new ChooseDateDialog.OnSelectedDateListener() {

            @Override
            public void onSelected(Date date) {
                Date now = new Date();
                // When DateUtils reports the pick as before today, a toast warns and the current
                // moment replaces the pick. For example, picking yesterday stores now instead.
                if (DateUtils.isBeforeInThisDay(date, now)) {
                    toShowToast("分享日期不能在今天之前");
                    date = now;
                }
                setDeliveryDate(date);
                toUpdateViewDeliveryDate();
            }
        });
    }

    private void toUpdateViewDeliveryDate() {
        ViewUtils.setText(mShareTvDeliveryDate, getDeliveryDateDesc());
    }

    public CharSequence getDeliveryDateDesc() {
        return AppHelper.getDateFormatString(getDeliveryDate());
    }

    /**
     * A blank description shows a toast and then throws, so any share that reads the title stops
     * at this call before posting.
     */
    private String getShareContent() {
        String shareContent = mCommodityShareDesc.getText().toString().trim();
        if (!StringUtils.hasText(shareContent)) {
            toShowToast("分享标题不能为空!");
            throw new RuntimeException("分享标题为空!");
        }
        return shareContent;
    }

    /**
     * 初始化界面数据
     */
    private void initViewDate() {
        // Shows whatever getDeliveryDateDesc formats for the current mDeliveryDate, which may not
        // be set yet.
        mShareTvDeliveryDate.setText(getDeliveryDateDesc());
        // The default description is the product name plus a fixed promotional suffix, with the
        // cursor placed after the last character so typing appends.
        mCommodityShareDesc.setText(getProductContent() + "，新品上架，赶快围观！");
        mCommodityShareDesc.setCursorVisible(true);
        mCommodityShareDesc.setSelection(mCommodityShareDesc.length());
        // Unlike the event handler, types 0 and 1 always show the price row here, because
        // sharePriceEnable is only set once a ShareSettingUpdateEvent arrives. priceType and
        // discountrate must already be read by initShareSetting.
        switch (priceType) {
            case 0/* 零售价 */:
                mCommoditySharePriceContainer.setVisibility(View.VISIBLE);
                double orderPrice = goodsDetailVo.getProduct().getMarketPrice();//价格
                double sharePrice = orderPrice * discountrate;
                String priceText = AppHelper.getPriceString(sharePrice);
                mCommditySharePrice.setText(priceText);
                mShareDeliveryDate.setVisibility(View.VISIBLE);
                break;
            case 1/* 进货价 */:
                double shareActualPrice = goodsDetailVo.getActualPurchasePrice() * discountrate;//价格
                String actualPriceText = AppHelper.getPriceString(shareActualPrice);

                mCommoditySharePriceContainer.setVisibility(View.VISIBLE);
                mCommditySharePrice.setText(actualPriceText);
                mShareDeliveryDate.setVisibility(View.VISIBLE);
                break;
            case 2/* 不显示 */:
                mCommoditySharePriceContainer.setVisibility(View.GONE);
                mShareDeliveryDate.setVisibility(View.GONE);
                break;

            default:
                break;
        }

        /**
         * 点击分享价显示对话框
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(getActivity(), R.style.Dialog);
                dialog.setContentView(R.layout.share_price_dialog);
                Window dialogWindow = dialog.getWindow();
                sharePriceDialogEt = (EditText) dialog.findViewById(R.id.share_price_etCount);
                EditTextUtils.setDouble(sharePriceDialogEt, getSharePrice());
                dialogWindow.getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
                dialog.setCancelable(false);
                dialog.findViewById(R.id.share_btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.share_btnOK).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An empty or unreadable entry leaves the dialog open with a toast; only a
                        // valid number closes it.
                        Double aDouble = EditTextUtils.getDouble(sharePriceDialogEt);
                        if (aDouble == null) {
                            toShowToast("分享价不能为空!");
                        } else {
                            // This writes the String field sharePrice, because the local double of
                            // the same name in the switch is out of scope here.
                            sharePrice = AppHelper.getPriceString(aDouble);
                            mCommditySharePrice.setText(sharePrice);
                            mShareDeliveryDate.setVisibility(View.VISIBLE);
                            // setShareTime on the next line overwrites this date text with the
                            // computed period date and also sets mDeliveryDate.
                            mShareTvDeliveryDate.setText(getDeliveryDateDesc());
                            setShareTime();
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        };
        mCommoditySharePriceContainer.setOnClickListener(listener);
        mCommditySharePrice.setOnClickListener(listener);
    }

    /**
     * One social service, keyed by the package name, is shared by every task. Each task sets its
     * own content, image or media on it before postShare, because those settings stay on the
     * service between shares.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.elnora.ydh.agents");
    private Context mContext;
    @InjectView(R.id.commodity_share_desc)
    public EditText mCommodityShareDesc;
    @InjectView(R.id.commodity_share_price)
    public TextView mCommditySharePrice;
    @InjectView(R.id.commodity_share_price_container)
    public RelativeLayout mCommoditySharePriceContainer;
    @InjectView(R.id.commodity_share_more_setting)
    public RelativeLayout mCommdityShareMoreSetting;
    @InjectView(R.id.share_DeliveryDate)
    public RelativeLayout mShareDeliveryDate;
    @InjectView(R.id.share_TvDeliveryDate)
    public TextView mShareTvDeliveryDate;

    /**
     * Holds the last price confirmed in the dialog. Shares read the price from the view text
     * through getSharePrice, not from this field.
     */
    private String sharePrice;
    //进货价相关
    private boolean sharePriceEnable;// 是否使用分享价设置
    /**
     * 2 hides the price and date rows; any other value leaves the views as they are.
     */
    private Integer priceType;//0 零售价   1进货价
    private Double discountrate;//分享折扣
    private ShareSettingSo shareSetting;
    /**
     * Stays null until a date is picked or setShareTime runs; it is sent as the expiry date of the
     * share link.
     */
    private Date mDeliveryDate;

    /**
     * Filled again by each of the three platform share buttons; the copy button builds its own
     * form instead.
     */
    private ShareUrlFormVo shareUrlFormVo;
    private Dialog dialog;
    private EditText sharePriceDialogEt;
    /**
     * Set again by every task just before it posts, so it only carries the latest share image.
     */
    private UMImage img;
    private String shareUrl;
    /**
     * When false, every share uses the bundled picture instead of the product image.
     */
    private boolean showPhoto;
    @JsonIgnore
    private transient SystemConfigVo systemConfig;// 系统配置
    private GoodsDetailVo goodsDetailVo;//获取商品实体
    private Dialog experienceDialog;
    /**
     * Read once in initViews; the value 2 sends all three platform buttons to the experience
     * tasks.
     */
    private int mode;

    @Override
    public void initViews() {
        super.initViews();
        // Injection must come first, because every step below writes to the injected views.
        ButterKnife.inject(this, getView());
        // Must run before initViewDate, which switches on priceType and multiplies by
        // discountrate.
        initShareSetting();// 设置分享价
        initViewDate();// 初始化界面
        initViewDeliveryDate(); // 初始化交货日期
        // Replaces any form already held, including one restored from a saved bundle.
        initShareUrlFormVo();
        mode = getAppSpManager().getMode();
    }

    private void initShareUrlFormVo() {
        shareUrlFormVo = new ShareUrlFormVo();
    }

    /**
     * 初始化分享设置
     */
    private void initShareSetting() {
        // getAppManager().getSystemConfig() must return a config with a share setting here, or the
        // chained calls fail.
        systemConfig = getAppManager().getSystemConfig();
        showPhoto = getAppManager().isShowPhoto();
        shareSetting = systemConfig.getShareSetting();
        priceType = shareSetting.getPriceType();//0 零售价   1进货价
        discountrate = shareSetting.getDiscountrate();//分享折扣
    }

    /**
     * 平台配置信息 配置分享内容
     */
    private void configPlatforms() {
        // 添加新浪SSO授权
        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        addWXPlatform();
    }

    private void addWXPlatform() {
        String appId = "YOUR_WEIXIN_APP_ID";
        String appSecret = "YOUR_WEIXIN_APP_SECRET";

        UMWXHandler wxHandler = new UMWXHandler(getActivity(), appId, appSecret);
        wxHandler.showCompressToast(false);
        wxHandler.addToSocialSDK();

        // 添加微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(getActivity(), appId, appSecret);
        wxCircleHandler.showCompressToast(false);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }



    /**
     * Sets the delivery date to (days in the current month − 1) days after today. The yyyyMMdd
     * string from getPeriodDate is parsed and reformatted as yyyy-MM-dd, shown, and parsed again,
     * so the stored date falls at midnight of that day.
     */
    private void setShareTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatFormString = new SimpleDateFormat("yyyyMMdd");
        long currentTimeMillis = System.currentTimeMillis();
        Date curDate = new Date(currentTimeMillis);
        int curMonth = DateUtils.getMonth(curDate);
        int curYear = DateUtils.getYear(curDate);
        // This is the day count DateUtils returns for the current year and month, and it is passed
        // on as the period length.
        int curActualMaximumDay = DateUtils.getActualMaximumDay(curYear, curMonth);
        String getPeriodDate = getPeriodDate(curActualMaximumDay);
        try {
            getPeriodDate = formatter.format(formatFormString.parse(getPeriodDate));
            ViewUtils.setText(mShareTvDeliveryDate, getPeriodDate);
            Date parse = formatter.parse(getPeriodDate);
            setDeliveryDate(parse);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds maximumDay − 1 to today's day of month and lets the lenient Calendar roll any overflow
     * into the next month. For example, on the 5th with maximumDay 31, day 35 in a 31-day month
     * becomes the 4th of the next month.
     */
    public static String getPeriodDate(int maximumDay) {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DATE);
        day += maximumDay - 1;
        c.set(Calendar.DATE, day);
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, hence +1. Month and day are padded to two digits, so the
        // result is yyyyMMdd, such as a year followed by 03 and 04.
        StringBuilder strForwardDate = new StringBuilder().append(mYear).append(mMonth + 1 < 10 ? "0" + (mMonth + 1) : (mMonth + 1)).append(mDay < 10 ? "0" + mDay : mDay);
        return strForwardDate.toString();
    }

    // 个性化设置
    @OnClick(R.id.commodity_share_more_setting)
    public void onClickShareMoreSetting(View v) {
        // Opens the settings screen. Changes made there are expected to come back through
        // ShareSettingUpdateEvent, which this fragment subscribes to.
        ShareSettingActivity.toHere(getActivity());
    }

    /**
     * 获取界面上的分享价
     */
    public Double getSharePrice() {
        // Removes grouping commas before parsing, so text such as 1,234.50 becomes 1234.5. Empty
        // or non-numeric text makes Double.valueOf throw NumberFormatException; the share handlers
        // catch it and show its message.
        String orderPriceStr = mCommditySharePrice.getText().toString().trim();
        Double orderPrice = null;
        if (orderPriceStr == null) {
            orderPrice = null;
        } else {
            if (orderPriceStr.contains(",")) {
                orderPriceStr = orderPriceStr.replaceAll(",", "");
            }
            orderPrice = Double.valueOf(orderPriceStr);
        }
        return orderPrice;
    }

    // 微博
    @OnClick(R.id.share_sina)
    public void onClickShareSina(View v) {
        // Any exception from reading the price or product id, or from starting the task, is caught
        // here and its message shown as a toast.
        try {
            shareUrlFormVo.setPrice(getSharePrice());
            shareUrlFormVo.setCommodityId(getProductId());
            shareUrlFormVo.setExpiryDate(getDeliveryDate());
            // Mode 2 runs the experience task, which ignores the form just filled and posts fixed
            // content.
            if (mode == 2) {
                executeTask(new ShareWeiBoForExperienceTask(mContext));
            } else {
                executeTask(new ShareWeiBoTask(shareUrlFormVo));
            }
        } catch (Exception e) {
            e.printStackTrace();
            toShowToast(e.getMessage());
        }

    }


    // 微信朋友圈
    @OnClick(R.id.share_weixin_friend)
    public void onClickShareWeiXinFriend(View v) {
        try {
            shareUrlFormVo.setPrice(getSharePrice());
            shareUrlFormVo.setCommodityId(getProductId());
            shareUrlFormVo.setExpiryDate(getDeliveryDate());
            if (mode == 2) {
                executeTask(new ShareWeiXinFriendForExperienceTask(mContext));
            } else {
                executeTask(new ShareWeiXinFriendTask(shareUrlFormVo));
            }
        } catch (Exception e) {
            e.printStackTrace();
            toShowToast(e.getMessage());
        }
    }


    // 微信
    @OnClick(R.id.share_weixin)
    public void onClickShareWeiXin(View v) {
        try {
            shareUrlFormVo.setPrice(getSharePrice());
            shareUrlFormVo.setCommodityId(getProductId());
            shareUrlFormVo.setExpiryDate(getDeliveryDate());
            if (mode == 2) {
                executeTask(new ShareWeiXinForExperienceTask(mContext));
            } else {
                executeTask(new ShareWeixinTask(shareUrlFormVo));
            }
        } catch (Exception e) {
            e.printStackTrace();
            toShowToast(e.getMessage());
        }
    }

    private String getServerImageUrl() {
        String productUrl = getAppManager().getSystemConfig().getCommonAppProductImgsUrl();
        return productUrl;
    }

    private String getImageUrl() {
        String url = goodsDetailVo.getProduct().getImgUrl();
        return url;
    }

    @OnClick(R.id.share_copy)
    public void onClickSharCopy(View v) {
        try {
            // A new local form is used, so copying never changes the field form that the other
            // share buttons reuse.
            ShareUrlFormVo shareUrlFormVo = new ShareUrlFormVo();
            shareUrlFormVo.setPrice(getSharePrice());
            shareUrlFormVo.setCommodityId(getProductId());
            shareUrlFormVo.setExpiryDate(getDeliveryDate());
            executeTask(new ShareCopyTask(shareUrlFormVo));
        } catch (Exception e) {
            e.printStackTrace();
            toShowToast(e.getMessage());
        }
    }

    /**
     * Writes the trimmed content to the clipboard and reads it back, so the caller can tell
     * whether the write took effect.
     */
    public String copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        //获取剪贴板的内容
        return cmb.getText().toString();
    }

    //粘贴 剪贴板的内容
    public String paste(Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String string = cmb.getText().toString().trim();
        return string;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields through the injector's reset.
        ButterKnife.reset(this);
    }

    /**
     * 更新信息到商品个性化中
     */
    @Override
    public void onDestroyView() {
        ShareLinkSettingUPdateEvent event = new ShareLinkSettingUPdateEvent();
        ShareUrlFormVo data = new ShareUrlFormVo();
        data.setCommodityId(getProductId());
        data.setExpiryDate(getDeliveryDate());
        data.setPrice(getSharePrice());
        String shareDesc = EditTextUtils.getString(mCommodityShareDesc);
        data.setName(shareDesc);
        event.setData(data);
        postEvent(event);
        if (experienceDialog != null && experienceDialog.isShowing()) {
            experienceDialog.dismiss();
        }
        super.onDestroyView();
        unregisterToEventBus();
    }

    /**
     * After the background fetch, copies the short URL and shows a success or failure toast,
     * depending on what the clipboard read returns.
     */
    class ShareCopyTask extends BaseShareTask {

        public ShareCopyTask(ShareUrlFormVo shareUrlFormVo) {
            super(shareUrlFormVo);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String getActionDesc() {
            return null;
        }

        @Override
        protected void onSuccess() {
            onSuccessAction();
        }

        @Override
        protected void onSuccessAction() {

            String copyContent = copy(shortUrlVo.getTinyurl(), getActivity());
            if (copyContent.equals("") || copyContent == null) {
                Toast.makeText(getActivity(), "复制失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "内容已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * doInBackground makes two server calls in order: it gets the agent's share URL for the form,
     * then shortens that URL's show link. The results stay in shareGoodVo and shortUrlVo for
     * onSuccessAction in each subclass. The form is the one passed in, not the outer field.
     */
    abstract class BaseShareTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

        final ShareUrlFormVo shareUrlFormVo;
        ShareGoodVo shareGoodVo;
        ShortUrlVo shortUrlVo;

        public BaseShareTask(ShareUrlFormVo shareUrlFormVo) {
            this.shareUrlFormVo = shareUrlFormVo;
        }

        @Override
        protected void onSuccess() {
            onSuccessAction();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            shareGoodVo = getAppManager().getShareUrlForAgent(shareUrlFormVo);
            String showUrl = shareGoodVo.getShowUrl();
            shortUrlVo = getAppManager().getShareShortUrl(showUrl);
            return true;
        }
    }

    class ShareWeiBoTask extends BaseShareTask {
        public ShareWeiBoTask(ShareUrlFormVo shareUrlFormVo) {
            super(shareUrlFormVo);
        }

        @Override
        protected void onSuccessAction() {
            mController.getConfig().openToast();
            mController.getConfig().setSsoHandler(new SinaSsoHandler());
            mController.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");
            mController.getConfig().setDefaultShareLocation(false);

            // Only JPG, GIF or PNG images are shared here; the part after the last dot is compared
            // ignoring case. For example, a path ending in .jpeg is rejected, and the method
            // returns without posting. The image URL is the server prefix joined to the product
            // path.
            String imageUrls = getImageUrl();
            if (imageUrls != null && imageUrls.length() > 0 && showPhoto) {
                int startIndex = imageUrls.lastIndexOf(".");
                String imageUrl = imageUrls.substring(startIndex + 1);
                if (!(imageUrl.equalsIgnoreCase("JPG") || imageUrl.equalsIgnoreCase("GIF") || imageUrl.equalsIgnoreCase("PNG"))) {
                    toShowToast("分享到新浪微博仅支持JPG,GIF,PNG格式的图片");
                    return;
                }
                img = new UMImage(mContext, getServerImageUrl() + imageUrls);
            } else {
                img = new UMImage(mContext, R.drawable.the_picture);
            }
            mController.setShareImage(img);
            String shortUrl = shortUrlVo.getTinyurl();
            // The short URL is appended directly to the description, with no separator.
            mController.setShareContent(getShareContent() + shortUrl);
            mController.postShare(getActivity(), SHARE_MEDIA.SINA, new SocializeListeners.SnsPostListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                }
            });
        }

        @Override
        protected String getActionDesc() {
            return "分享到微博";
        }
    }

    class ShareWeixinTask extends BaseShareTask {

        public ShareWeixinTask(ShareUrlFormVo shareUrlFormVo) {
            super(shareUrlFormVo);
        }

        @Override
        protected String getActionDesc() {
            return "分享到微信";
        }

        @Override
        protected void onSuccessAction() {

            mController.getConfig().closeToast();
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            String shortUrl = shortUrlVo.getTinyurl();
            weixinContent.setTargetUrl(shortUrl);
            String imageUrls = getImageUrl();
            // Unlike the platform share above, there is no extension check here, and only null is
            // tested before the server prefix is prepended.
            if (imageUrls != null && showPhoto) {
                img = new UMImage(mContext, getServerImageUrl() + imageUrls);
            } else {
                img = new UMImage(mContext, R.drawable.the_picture);
            }
            weixinContent.setShareContent(getShareContent());
            weixinContent.setShareImage(img);
            mController.setShareMedia(weixinContent);

            mController.postShare(mContext, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                }
            });
        }

    }

    class ShareWeiXinFriendTask extends BaseShareTask {

        public ShareWeiXinFriendTask(ShareUrlFormVo shareUrlFormVo) {
            super(shareUrlFormVo);
        }

        @Override
        protected String getActionDesc() {
            return "分享到朋友圈";
        }

        @Override
        protected void onSuccessAction() {
            mController.getConfig().closeToast();
            CircleShareContent circleMedia = new CircleShareContent();
            // The title is read first, so a blank description throws before any media is set. This
            // share links the full show URL, not the short one.
            String shareContent = getShareContent();
            circleMedia.setTitle(shareContent);
            String imageUrls = getImageUrl();
            if (imageUrls != null && showPhoto) {
                img = new UMImage(mContext, getServerImageUrl() + imageUrls);
            } else {
                img = new UMImage(mContext, R.drawable.the_picture);
            }
            circleMedia.setShareContent(getShareContent());
            circleMedia.setShareImage(img);
            circleMedia.setTargetUrl(shareGoodVo.getShowUrl());
            mController.setShareMedia(circleMedia);

            mController.postShare(mContext, SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {

                }
            });
        }

    }

    /**
     *  显示对话框
     */


    private void toShowDialogExperience() {
        // Any dialog still showing is dismissed first, so only one experience dialog is visible at
        // a time.
        if (experienceDialog != null && experienceDialog.isShowing()) {
            experienceDialog.dismiss();
        }
        experienceDialog = new Dialog(getActivity(), R.style.Dialog);
        experienceDialog.setContentView(R.layout.experience_share_dialog);
        Window dialogWindow = experienceDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        experienceDialog.show();
    }
    /**
     * 体验版分享微信朋友圈
     */

     class ShareWeiXinFriendForExperienceTask extends BaseAsyncTaskShowException {

        public ShareWeiXinFriendForExperienceTask(Context context) {
            super(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
             toShowDialogExperience();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The thread sleeps ten seconds on its own; doInBackground returns true without
            // waiting for it, so the sleep does not delay onSuccess.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000 * 10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            t.start();
            return true;
        }

        @Override
        protected void onSuccess() {
            // Posts fixed text with the bundled picture; no product data or server URL goes into
            // this share.
            mController.getConfig().closeToast();
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.setTitle("易订货分享功能正式上线!");
            img = new UMImage(mContext, R.drawable.the_picture);
            circleMedia.setShareContent("易订货分享功能正式上线");
            circleMedia.setShareImage(img);
            circleMedia.setTargetUrl("www.baidu.com");
            mController.setShareMedia(circleMedia);

            mController.postShare(mContext, SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {

                }
            });
        }



    }

    /**
     * 体验版分享微信
     */
     class ShareWeiXinForExperienceTask extends BaseAsyncTaskShowException {

        public ShareWeiXinForExperienceTask(Context context) {
            super(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the same experience dialog as the other experience tasks before the share is
            // posted.
            toShowDialogExperience();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000 * 10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            t.start();
            return true;
        }

        @Override
        protected void onSuccess() {
            // As in the moments variant, fixed text and the bundled picture replace the product
            // content.
            mController.getConfig().closeToast();
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            weixinContent.setTargetUrl("www.baidu.com");
            img = new UMImage(mContext, R.drawable.the_picture);
            weixinContent.setShareContent("易订货分享功能正式上线!!");
            weixinContent.setShareImage(img);
            mController.setShareMedia(weixinContent);
            mController.postShare(mContext, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                }
            });
        }
    }

    /**
     * 体验版 分享到微博
     */
    class ShareWeiBoForExperienceTask extends BaseAsyncTaskShowException {

        public ShareWeiBoForExperienceTask(Context context) {
            super(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogExperience();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000 * 10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            t.start();

            return true;
        }

        @Override
        protected void onSuccess() {
            // Repeats the Weibo configuration of ShareWeiBoTask but shares a fixed message and the
            // bundled picture, with no image format check.
            mController.getConfig().openToast();
            mController.getConfig().setSsoHandler(new SinaSsoHandler());
            mController.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");
            mController.getConfig().setDefaultShareLocation(false);
            img = new UMImage(mContext, R.drawable.the_picture);
            mController.setShareImage(img);
            mController.setShareContent("易订货商品分享功能上线" +
                    "www.baidu.com");
            mController.postShare(getActivity(), SHARE_MEDIA.SINA, new SocializeListeners.SnsPostListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                }
            });
        }
    }
}
