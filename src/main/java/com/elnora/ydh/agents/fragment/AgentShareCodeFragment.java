/*
 * Shows a QR code for sharing either one product or the whole store, and saves the displayed code
 * as a JPEG in the camera folder. An EventBus ShareLinkSettingUPdateEvent supplies the share form,
 * and a background task then fetches the share URLs, shortens and URL-encodes both, and builds two
 * QR image URLs. On success the task shows the product code, and the radio group then switches
 * between the two stored image URLs. The radio group also sets flag (false for product, true for
 * store), which onClickSaveCode reads to choose the file name. A shared image-loading listener
 * swaps the spinner and the image while each code loads.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.ShareLinkSettingUPdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.ShareGoodVo;
import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;
import com.elnora.ydh.corp.o.vo.ShortUrlVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.image.util.ImageUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * 代理商端二维码
 *
 */
public class AgentShareCodeFragment extends BaseFragment {
    @InjectView(R.id.button_save_code)
    Button btnSave;
    @InjectView(R.id.imageview_code)
    ImageView ivCode;
    @InjectView(R.id.share_commodity_or_store_title)
    TextView tvTitle;
    @InjectView(R.id.share_commodity_or_store_code)
    TextView tvCode;
    @InjectView(R.id.loading)
    ProgressBar spinner;

    /**
     * This path is resolved once, when the class loads, and falls back to a fixed path if external
     * storage is not mounted at that moment.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(
            Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath()
            : "/mnt/sdcard"; // 保存到SD卡
    /**
     * Base folder for saved codes; saveImageCodeFile appends its pathOrder argument to this path
     * as it stands.
     */
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/DCIM/Camera";
    private GoodsDetailVo goodsDetailVo = null;
    private ShareUrlFormVo shareUrlFormVo = null;
    /**
     * urlgood and urlStore hold the QR image URLs written by the background task, and the radio
     * listener reads them to switch the displayed code.
     */
    private String urlgood;
    private String urlStore;
    /**
     * False while the product code is chosen and true for the store code; onClickSaveCode uses it
     * to pick the branch and the file name prefix.
     */
    private Boolean flag = false;
    private RadioGroup radioGroup;
    /**
     * Screen width in pixels; half of it is the QR size, so a 1080-pixel screen requests and
     * displays a 540×540 code.
     */
    private int width;
    private ImageLoader imageLoader;
    /**
     * The shortened URLs after UTF-8 URL encoding, used to build the QR image URLs.
     */
    private String goodPath = null;
    private String storePath = null;
    /**
     * These stay null until the background task has shortened both URLs, and onClickSaveCode
     * treats a non-null value as proof that the matching code was produced.
     */
    private ShortUrlVo shortUrlGoodVo = null;
    private ShortUrlVo shortUrlStoreVo = null;
    private ShareUrlFormVo saveShareUrlFormVo;

    public AgentShareCodeFragment() {
        super();
    }

    /**
     * This constructor sets goodsDetailVo, which getProductId and getProductTitle dereference. A
     * fragment re-created through the no-arg constructor gets it back in onCreate.
     */
    public AgentShareCodeFragment(GoodsDetailVo vo) {
        super();
        this.goodsDetailVo = vo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is restored only when a value was saved; otherwise the value from the
        // constructor is kept.
        if (savedInstanceState != null && savedInstanceState.containsKey("goodsDetailVo")) {
            goodsDetailVo = (GoodsDetailVo) savedInstanceState.getSerializable("goodsDetailVo");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The value is written even when it is null; the cast in onCreate requires GoodsDetailVo
        // to be Serializable.
        outState.putSerializable("goodsDetailVo", goodsDetailVo);
    }

    public Long getProductId() {
        return goodsDetailVo.getId();
    }

    public String getProductTitle() {
        // This needs an attached activity, because getActivity() is passed to getName.
        return goodsDetailVo.getName(getActivity()).toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.agent_share_code_model, null);
        // Injection must come before initview, which already uses spinner.
        ButterKnife.inject(this, view);
        initview(view);
        return view;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    public void initview(View view) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        radioGroup = (RadioGroup) view.findViewById(R.id.agent_share_store_commodity_code);
        // The spinner stays visible until the first image finishes loading or the background task
        // fails.
        spinner.setVisibility(View.VISIBLE);
        initShareCode();
        // The loader instance is kept only so that onDestroy can stop it.
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * 商品二维码 和 店铺二维码 切换监听事件
     */
    private void initShareCode() {
        // onSuccess calls this method again, which installs an equivalent listener in place of
        // this one.
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.button_commodity_code:
                                tvCode.setText("扫一扫，浏览商品详情");
                                // The title comes from the form delivered by the last event; the
                                // store branch below clears the title instead.
                                tvTitle.setText(shareUrlFormVo.getName());
                                // The code is loaded and shown at half the screen width in both
                                // dimensions, matching the size requested from
                                // getCommodityStoreQRCodeUrl.
                                ImageUtils.displayImage(urlgood, ivCode, getOptions(),
                                        getListener(), width / 2, width / 2);
                                flag = false;
                                break;
                            case R.id.button_store_code:
                                tvCode.setText("扫一扫，进入店铺，浏览所有上架商品信息");
                                tvTitle.setText("");
                                ImageUtils.displayImage(urlStore, ivCode, getOptions(),
                                        getListener(), width / 2, width / 2);
                                flag = true;
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });

    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops onEventMainThread from starting tasks
        // whose results would touch views that are gone.
        unregisterToEventBus();
        super.onDestroyView();
    }

    /**
     * 设置监听事件类实现 分享对象和跳转链接
     *
     */
    public void onEventMainThread(ShareLinkSettingUPdateEvent event) {
        // Each event replaces the current form and starts a new task, so the most recent settings
        // decide the title and the codes.
        shareUrlFormVo = event.getData();
        executeTask(new GetShareGoodUrlFormEvent(shareUrlFormVo));
    }

    /**
     * 获取图片加载监听实例
     *
     * @return
     */
    private SimpleImageLoadingListener getListener() {
        return new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The image is hidden while loading, so only the spinner shows.
                spinner.setVisibility(View.VISIBLE);
                ivCode.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;

                // The message is only logged; a failure type outside these cases leaves it null
                // and logs "errorMessage=null".
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "Input/Output error";
                        break;
                    case DECODING_ERROR:
                        message = "Image can't be decoded";
                        break;
                    case NETWORK_DENIED:
                        message = "Downloads are denied";
                        break;
                    case OUT_OF_MEMORY:
                        message = "Out Of Memory error";
                        break;
                    case UNKNOWN:
                        message = "Unknown error";
                        break;
                    default:
                        break;
                }
                debug("errorMessage=" + message);
                // The image is made visible again so the user sees the failure placeholder set in
                // getOptions.
                spinner.setVisibility(View.GONE);
                ivCode.setVisibility(View.VISIBLE);
            }


            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ivCode.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
            }
        };
    }

    /**
     * 配置DisplayImageOptions
     *
     * @return DisplayImageOptions.Builder()
     */
    private DisplayImageOptions getOptions() {
        // Options: the_picture is shown for both an empty URI and a failed load, results are
        // cached on disc, and RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
        return new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.the_picture)
                .showImageOnFail(R.drawable.the_picture).resetViewBeforeLoading(false)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(
                        Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
    }

    /**
     * 保存二维码按钮的监听事件
     *
     * @param view
     */
    @OnClick(R.id.button_save_code)
    public void onClickSaveCode(View view) {
        // The save works by capturing what the ImageView currently draws, not by downloading the
        // image again; the cache is null when the view has no size, for example while it is GONE.
        ivCode.setDrawingCacheEnabled(true);
        Bitmap cache = ivCode.getDrawingCache();
        if (cache == null) {
            ivCode.setDrawingCacheEnabled(false);
            toShowToast("二维码加载失败，请稍后重试!");
            return;
        }
        // The bitmap is copied before the cache is switched off, so the saved image does not
        // depend on the cache bitmap.
        Bitmap bitma = Bitmap.createBitmap(cache);
        ivCode.setDrawingCacheEnabled(false);
        try {
            // The file name joins a prefix, the product id and the form's expiry date, so an id of
            // 42 gives "ydh_good_42" followed by the expiry date.
            if (!flag && shortUrlGoodVo != null) {// 保存商品二维码
                saveImageCodeFile(bitma, "ydh_good_" + getProductId() + shareUrlFormVo.getExpiryDate(), "");
            } else if (flag && shortUrlStoreVo != null) {// 保存店铺二维码
                saveImageCodeFile(bitma, "ydh_store_" + getProductId() + shareUrlFormVo.getExpiryDate(), "");
            } else {
                // This branch is reached when the task has not finished or has failed, because the
                // short URL for the selected mode is still null.
                toShowToast("二维码加载失败，请稍后重试!");
            }
        } catch (IOException e) {
            e.printStackTrace();
            toShowToast("二维码保存失败");
        }
    }

    /**
     * 保存二维码图片
     *
     * @param bm        保存图片的内容
     * @param fileName  保存图片的名字
     * @param pathOrder 路径
     * @throws IOException
     */
    public void saveImageCodeFile(Bitmap bm, String fileName, String pathOrder)
            throws IOException {
        // Callers pass "", so files go directly into SAVE_REAL_PATH.
        String subForder = SAVE_REAL_PATH + pathOrder;
        File foder = new File(subForder);
        if (!foder.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be made, createNewFile
            // throws an IOException, which onClickSaveCode turns into a toast.
            foder.mkdirs();
        }
        File myCaptureFile = new File(subForder, fileName + ".jpg");
        // An existing file is never overwritten, so saving the same product and expiry twice shows
        // the already-saved toast.
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(myCaptureFile));
            try {
                // The bitmap is compressed to JPEG at quality 90.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                // The stream is closed even if compressing or flushing throws; the exception still
                // reaches the caller.
                bos.close();
            }
            // The scan runs only after the stream is closed, so the media scanner indexes the
            // complete file.
            scanPhotos(myCaptureFile.getPath(), getActivity().getApplicationContext());
            Toast.makeText(getActivity(), "二维码保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "该二维码已经保存", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 显示到相册
     *
     * @param filePath
     * @param context
     */
    public void scanPhotos(String filePath, Context context) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index this one file so that it
        // appears in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This reset clears the injected view fields through the injector's reset method.
        ButterKnife.reset(this);
        imageLoader.stop();
    }

    /**
     * 获取分享商品或店铺的Form对象
     */
    class GetShareGoodUrlFormEvent extends BaseAsyncTaskShowException {
        /**
         * This is the task's own copy of the form, passed in at creation; it hides the fragment's
         * field of the same name.
         */
        ShareUrlFormVo shareUrlFormVo;

        public GetShareGoodUrlFormEvent(ShareUrlFormVo vo) {
            super(AgentShareCodeFragment.this.getActivity());
            this.shareUrlFormVo = vo;
        }

        @Override
        protected boolean doInBackground() {
            // This local flag hides the fragment's flag, which is why onSuccess writes
            // AgentShareCodeFragment.this.flag.
            boolean flag = true;
            try {
                // 1.获取商品或店铺的url
                ShareGoodVo showUrl = getAppManager().getShareUrlForAgent(shareUrlFormVo);
                shortUrlGoodVo = getAppManager().getShareShortUrl(showUrl.getShowUrl());
                shortUrlStoreVo = getAppManager().getShareShortUrl(showUrl.getShopUrl());
                goodPath = URLEncoder.encode(shortUrlGoodVo.getTinyurl(), "utf-8");
                storePath = URLEncoder.encode(shortUrlStoreVo.getTinyurl(), "utf-8");
                // 2.根据url获取商品或者店铺的二维码
                urlgood = getAppManager().getCommodityStoreQRCodeUrl(goodPath, true, width / 2);
                urlStore = getAppManager().getCommodityStoreQRCodeUrl(storePath, true, width / 2);
            } catch (Exception e) {
                // The view changes are posted through postSafety rather than made directly from
                // this method.
                postSafety(new Runnable() {
                    @Override
                    public void run() {
                        spinner.setVisibility(View.GONE);
                        ivCode.setVisibility(View.VISIBLE);
                    }
                });
                flag = false;
            }
            return flag;
        }

        @Override
        protected void onSuccess() {
            // The product QR URL is built again from goodPath rather than read from urlgood.
            String url = getAppManager().getCommodityStoreQRCodeUrl(goodPath, true, width / 2);
            // Checking the product button keeps the radio group in line with the product code
            // shown below.
            radioGroup.check(R.id.button_commodity_code);
            // The outer flag is reset so that a save in this state picks the product branch.
            AgentShareCodeFragment.this.flag = false;
            ImageUtils.displayImage(url, ivCode, getOptions(), getListener(), width / 2, width / 2);
            tvTitle.setText(shareUrlFormVo.getName());
            tvTitle.postInvalidate();
            // The switch listener is installed again so later radio changes use the new urlgood
            // and urlStore.
            initShareCode();
        }
    }
}
