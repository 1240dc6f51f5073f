/*
 * Shows a QR code for sharing either one product or the whole store, and can save the displayed
 * code as a gallery image. When the view is created, it reads the screen width and starts
 * GetShareGoodUrlTask. That task builds a share form from the product id and the company contact,
 * fetches the product and shop URLs, shortens both, and then loads the product code. A radio group
 * switches between product and store codes and records the choice in flag, which decides the saved
 * file's name. The product and fetched URLs are kept in saved instance state across recreation.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.ShareGoodVo;
import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;
import com.elnora.ydh.corp.o.vo.ShortUrlVo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.image.util.ImageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 分享扫码
 */
public class ShareCodeFragment extends BaseFragment {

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
     * Screen width in pixels, set in getShareGoodUrl before the task starts. Codes are requested
     * and drawn at width / 2, so a 1080-pixel screen gives a 540 × 540 code.
     */
    private int width;
    private GoodsDetailVo goodsDetailVo = null;
    /**
     * The mode chosen on the radio group: false for the product code, true for the store code.
     * onClickSaveCode reads it to pick the file prefix and the short URL it requires.
     */
    private Boolean flag = false;
    private ShareGoodVo shareGoodVo = null;
    private ShortUrlVo shortUrlGoodVo = null;
    private ShortUrlVo shortUrlStoreVo = null;
    private String goodPath = null;
    private String storePath = null;


    /**
     * Evaluated once, when the class loads. If external storage is not mounted at that moment, a
     * fixed path is used instead.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)  //判断是否有SD卡
            ? Environment.getExternalStorageDirectory().getAbsolutePath()       // 获取SD卡的根目录
            : "/mnt/sdcard";
    /**
     * Codes are saved under DCIM/Camera at that root, where the system gallery looks for photos.
     */
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/DCIM/Camera";

    public ShareCodeFragment() {
    }


    /**
     * Android recreates fragments through the empty constructor, so a product passed here survives
     * recreation only through the saved-state bundle.
     */
    public ShareCodeFragment(GoodsDetailVo goodsDetailVo) {
        this.goodsDetailVo = goodsDetailVo;
    }

    public Long getProductId() {
        // Returns null when no product was given. The share task then sends a null id, and file
        // names get the text "null".
        return goodsDetailVo != null ? goodsDetailVo.getId() : null;
    }

    public String getProductTitle() {
        String s = null;
        if (goodsDetailVo != null) {
            String title = goodsDetailVo.getName(this.getActivity()).toString();
            s = title + "，新品上架，赶快围观！";
        }
        return s;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated through the empty constructor gets its product back from the bundle
        // written in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey("goodsDetailVo")) {
            goodsDetailVo = (GoodsDetailVo) savedInstanceState.getSerializable("goodsDetailVo");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied.
        View view = inflater.inflate(R.layout.share_code_model, null);
        ButterKnife.inject(this, view);
        initview(view);
        ivCode.setVisibility(View.VISIBLE);
        return view;
    }


    public void initview(View view) {
        // The network request starts on every view creation, so a recreated view fetches the URLs
        // again.
        getShareGoodUrl(getProductId());
        tvTitle.setText(getProductTitle());

        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup_share_store_commodity_code);
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.button_commodity_code:
                                tvCode.setText("扫一扫,浏览商品详情");
                                tvTitle.setText(getProductTitle());
                                // If the short URL has not arrived yet, only the texts change and
                                // the previous image stays. flag is still updated.
                                if (shortUrlGoodVo != null) {
                                    try {
                                        // Percent-encodes the short URL before building the QR
                                        // image URL. Java always supports UTF-8, so the catch does
                                        // not fire in practice.
                                        goodPath = URLEncoder.encode(shortUrlGoodVo.getTinyurl(), "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    String urlgood = getAppManager().getCommodityStoreQRCodeUrl(goodPath, true, (width / 2));
                                    ImageUtils.displayImage(urlgood, ivCode,
                                        null, null, width / 2, width / 2);
                                }
                                flag = false;
                                break;
                            case R.id.button_store_code:
                                tvCode.setText("扫一扫，进入店铺，浏览所有上架商品信息");
                                // The store code has no product title.
                                tvTitle.setText("");
                                if (shortUrlStoreVo != null) {
                                    try {
                                        storePath = URLEncoder.encode(shortUrlStoreVo.getTinyurl(), "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    String urlStore = getAppManager().getCommodityStoreQRCodeUrl(storePath, true, (width / 2));
                                    ImageUtils.displayImage(urlStore, ivCode,
                                        null, null, width / 2, width / 2);
                                }
                                flag = true;
                                break;

                        }
                    }
                });
            }
        });
    }

    public void getShareGoodUrl(Long productId) {
        // width is read before the task runs, so the task's onSuccess and later radio switches
        // size the image from it.
        width = getActivity().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        executeNetTask(new GetShareGoodUrlTask(getActivity(), productId));
    }

    @OnClick(R.id.button_save_code)
    public void onClickSaveCode(View v) {
        // The bitmap is copied with createBitmap before the cache is disabled, because disabling
        // it destroys the cached bitmap. A null cache, for example a view with no size, is
        // reported as a load failure.
        ivCode.setDrawingCacheEnabled(true);
        Bitmap cache = ivCode.getDrawingCache();
        if (cache == null) {
            ivCode.setDrawingCacheEnabled(false);
            toShowToast("二维码加载失败");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(cache);
        ivCode.setDrawingCacheEnabled(false);
        try {
            // Saving requires the short URL for the current mode; otherwise it reports a load
            // failure even if an image is shown. Both names use the product id, so product 42
            // gives ydh_good_42.jpg or ydh_store_42.jpg.
            if (!flag && shortUrlGoodVo != null) {
                saveImageCodeFile(bitmap, "ydh_good_" + getProductId(), "");
            } else if (flag && shortUrlStoreVo != null) {
                saveImageCodeFile(bitmap, "ydh_store_" + getProductId(), "");
            } else {
                toShowToast("二维码加载失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
            toShowToast("二维码保存失败");
        }
    }

    public void saveImageCodeFile(Bitmap bm, String fileName, String path) throws IOException {
        // path is appended to the base folder as given; the only caller passes "", which keeps
        // files directly in DCIM/Camera.
        String subForder = SAVE_REAL_PATH + path;
        File foder = new File(subForder);
        if (!foder.exists()) {
            foder.mkdirs();
        }
        File myCaptureFile = new File(subForder, fileName + ".jpg");

        // An existing file is never overwritten, so saving the same code twice only reports that
        // it is already saved.
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            try {
                // JPEG at quality 90. The finally block closes the stream even if compression
                // throws, and the IOException reaches onClickSaveCode.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            // Without the scan broadcast, the new file would not show in the gallery until the
            // media store rescans on its own.
            scanPhotos(myCaptureFile.getPath(), getActivity().getApplicationContext());
            toShowToast("二维码保存成功");
        } else {
            toShowToast("该二维码已经保存");
        }

    }

    //更新系统图库
    public void scanPhotos(String filePath, Context context) {
        // Asks the media scanner to index the single file at the given file Uri.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate and onViewStateRestored. All four values
        // must be Serializable.
        outState.putSerializable("goodsDetailVo", goodsDetailVo);
        outState.putSerializable("shortUrlGoodVo", shortUrlGoodVo);
        outState.putSerializable("shortUrlStoreVo", shortUrlStoreVo);
        outState.putSerializable("shareGoodVo", shareGoodVo);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onCreateView has already started a new fetch, so these restored values can
        // later be replaced when that task's background step reassigns the same fields.
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("goodsDetailVo")) {
                goodsDetailVo = (GoodsDetailVo) savedInstanceState
                    .getSerializable("goodsDetailVo");
            }
            if (savedInstanceState.containsKey("shortUrlGoodVo")) {
                shortUrlGoodVo = (ShortUrlVo) savedInstanceState
                    .getSerializable("shortUrlGoodVo");
            }
            if (savedInstanceState.containsKey("shortUrlStoreVo")) {
                shortUrlStoreVo = (ShortUrlVo) savedInstanceState
                    .getSerializable("shortUrlStoreVo");
            }
            if (savedInstanceState.containsKey("shareGoodVo")) {
                shareGoodVo = (ShareGoodVo) savedInstanceState
                    .getSerializable("shareGoodVo");
            }
        }
    }

    class GetShareGoodUrlTask extends BaseAsyncTaskShowException {

        /**
         * A fresh form for each task, filled in doInBackground.
         */
        private ShareUrlFormVo shareUrlFormVo = new ShareUrlFormVo();
        private Long productId;

        public GetShareGoodUrlTask(Context context, Long productId) {
            super(context);
            this.productId = productId;
        }

        @Override
        protected boolean doInBackground() throws IOException {
            shareUrlFormVo.setCommodityId(productId);
            // The share form carries the logged-in company's contact name and phone.
            shareUrlFormVo.setName(getUserVo().getCompany().getLinkman());
            shareUrlFormVo.setPhone(getUserVo().getCompany().getLinkmanPhone());
            shareGoodVo = getAppManager().getShareUrlFormCrop(shareUrlFormVo);
            // Both short URLs come from the one share response, and they are assigned on the
            // background thread for onSuccess to read. A failure in any of the three calls ends
            // the task before onSuccess.
            shortUrlGoodVo = getAppManager().getShareShortUrl(shareGoodVo.getShowUrl());
            shortUrlStoreVo = getAppManager().getShareShortUrl(shareGoodVo.getShopUrl());
            return true;
        }

        @Override
        protected void onSuccess() {

            try {
                // Both paths are encoded, but only the product code is displayed here. The store
                // code is drawn when its radio button is checked.
                if (shortUrlGoodVo != null) {
                    goodPath = URLEncoder.encode(shortUrlGoodVo.getTinyurl(), "utf-8");
                }
                if (shortUrlStoreVo != null) {
                    storePath = URLEncoder.encode(shortUrlStoreVo.getTinyurl(), "utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (shortUrlGoodVo != null) {
                String url = getAppManager().getCommodityStoreQRCodeUrl(goodPath, true, (width / 2));
                ImageUtils.displayImage(url, ivCode,
                    null, null, width / 2, width / 2);
            }
        }
    }

}
