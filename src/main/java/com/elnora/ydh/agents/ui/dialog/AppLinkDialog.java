/*
 * Shows a bottom-anchored sheet that lists map apps for navigating to one destination. A Builder
 * collects the destination name, two coordinate pairs and a list of AppInfo entries, and the
 * constructor copies them in. initView then matches that list against three fixed package names,
 * labelling the matching rows and hiding the rest. A tap on an app row packs latitude, longitude
 * and destination into a map and hands it to the per-app method, which formats that app's URI and
 * starts an activity for it; the dialog then dismisses, and Cancel only dismisses.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.data.bean.AppInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLinkDialog extends BaseDialog implements View.OnClickListener {

    /**
     * These keys are shared by onClick and the invoke methods; the Baidu branch stores its own
     * coordinates under these same keys.
     */
    private static final String GCJO2_LNG = "gd_lng";//高德lng
    private static final String GCJO2_LAT = "gd_lat";//高德lat


    /**
     * These are assigned in initLayout, and initView reads them, so they must be set before
     * initView runs.
     */
    private TextView tvTencentMap, tvAutoMap, tvBaiduMap;
    private TextView tvCancel;

    private static final String DESTINATION = "destination";
    String title;
    String longitude;
    String latitude;
    String baiduLongitude;
    String baiduLatitude;
    String dest;

    List<AppInfo> data;

    /**
     * Copies the builder's values and then calls initView, which uses the row views, so it depends
     * on initLayout having already assigned them during the super constructor call.
     */
    public AppLinkDialog(Builder builder) {
        super(builder.context);
        this.title = builder.title;
        this.longitude = builder.longitude;
        this.latitude = builder.latitude;
        this.baiduLongitude = builder.baiduLongitude;
        this.baiduLatitude = builder.baiduLatitude;
        this.dest = builder.dest;
        this.data = builder.data;
        initView();
    }

    public AppLinkDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.title = builder.title;
        this.longitude = builder.longitude;
        this.latitude = builder.latitude;
        this.baiduLongitude = builder.baiduLongitude;
        this.baiduLatitude = builder.baiduLatitude;
        this.dest = builder.dest;
        this.data = builder.data;
        initView();
    }

    /**
     * A flag becomes true only when a list entry carries that exact package name, and that row
     * then shows the entry's appName. For example, a list holding only com.baidu.BaiduMap leaves
     * the Baidu row visible and hides the other two. An empty list hides all three rows, a null
     * list throws in the for loop, and duplicate entries just overwrite the label.
     */
    private void initView() {
        boolean tencentInstalled = false;
        boolean autoInstalled = false;
        boolean baiduInstalled = false;
        for (AppInfo appInfo : data) {
            String packageName = appInfo.packageName;
            String appName = appInfo.appName;
            if ("com.tencent.map".equals(packageName)) {
                tencentInstalled = true;
                tvTencentMap.setText(appName);
            } else if ("com.autonavi.minimap".equals(packageName)) {
                autoInstalled = true;
                tvAutoMap.setText(appName);
            } else if ("com.baidu.BaiduMap".equals(packageName)) {
                baiduInstalled = true;
                tvBaiduMap.setText(appName);
            }
        }
        if (!tencentInstalled) {
            goneView(tvTencentMap, View.GONE);
        }
        if (!autoInstalled) {
            goneView(tvAutoMap, View.GONE);
        }
        if (!baiduInstalled) {
            goneView(tvBaiduMap, View.GONE);
        }
    }

    /**
     * Changes visibility only when it differs from the requested value, so calling it on a view
     * that is already hidden does nothing.
     */
    private void goneView(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }


    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_app_link;
    }

    /**
     * Binds the three app rows and Cancel to this dialog's single onClick handler.
     */
    @Override
    protected void initLayout(View sender) {
        tvTencentMap = sender.findViewById(R.id.tv_tencent_map);
        tvAutoMap = sender.findViewById(R.id.tv_auto_map);
        tvBaiduMap = sender.findViewById(R.id.tv_baidu_map);
        tvTencentMap.setOnClickListener(this);
        tvAutoMap.setOnClickListener(this);
        tvBaiduMap.setOnClickListener(this);
        sender.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    OnCenterClickListner mlistner;

    /**
     * Each app branch builds a fresh map. The com.tencent.map and com.autonavi.minimap rows get
     * longitude and latitude, while the Baidu row gets baiduLongitude and baiduLatitude. Every
     * tap, Cancel included, is reported to the tracking helper after its branch runs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_tencent_map) {//腾讯地图
            Map<String, String> params = new HashMap<>();
            params.put(GCJO2_LAT, latitude);
            params.put(GCJO2_LNG, longitude);
            params.put(DESTINATION, dest);
            invokeQQMap(mContext, params);
            dismiss();
        } else if (id == R.id.tv_auto_map) {//高德地图
            Map<String, String> params = new HashMap<>();
            params.put(GCJO2_LAT, latitude);
            params.put(GCJO2_LNG, longitude);
            params.put(DESTINATION, dest);
            invokeAuToNaveMap(mContext, params);
            dismiss();
        } else if (id == R.id.tv_baidu_map) {//百度地图
            Map<String, String> params = new HashMap<>();
            params.put(GCJO2_LAT, baiduLatitude);
            params.put(GCJO2_LNG, baiduLongitude);
            params.put(DESTINATION, dest);
            invokeBaiDuMap(mContext, params);
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a baidumap geocoder URI with location given as latitude,longitude, for example
     * location=39.9,116.4&name=Office&coord_type=gcj02, and targets the intent at the
     * com.baidu.BaiduMap package. Any exception, such as no activity handling the intent, is
     * caught and only printed, so onClick still dismisses the dialog.
     */
    private void invokeBaiDuMap(Context context, Map data) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("baidumap://map/geocoder?location=").append(data.get(GCJO2_LAT)).append(",");
            builder.append(data.get(GCJO2_LNG)).append("&name=").append(data.get(DESTINATION)).append("&coord_type=gcj02");
            String uri = builder.toString();
            Intent intent = new Intent();
            intent.setPackage("com.baidu.BaiduMap");
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an androidamap route URI with dlat, dlon and dname taken from the map plus fixed dev,
     * m and t values. It launches this as an ACTION_VIEW intent in the default category without
     * naming a package, and exceptions are printed and swallowed.
     */
    private void invokeAuToNaveMap(Context context, Map data) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("androidamap://route?sourceApplication={你的应用名称}&dlat=").append(data.get(GCJO2_LAT));
            stringBuilder.append("&dlon=").append(data.get(GCJO2_LNG)).append("&dname=").append(data.get(DESTINATION));
            stringBuilder.append("&dev=0&m=0&t=0");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a qqmap driving route URI with to set to the destination name and tocoord set to
     * latitude,longitude. The intent carries only this data URI, and exceptions are printed and
     * swallowed as in the other launchers.
     */
    private void invokeQQMap(Context context, Map data) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("qqmap://map/routeplan?type=drive&to=").append(data.get(DESTINATION)).append("&tocoord=");
            builder.append(data.get(GCJO2_LAT)).append(",").append(data.get(GCJO2_LNG)).append("&referer={易订货}");
            String uri = builder.toString();
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri));//调用客户端
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnCenterClickListner {
        void onConfirm();


    }

    public void setOnCenterClickListner(OnCenterClickListner listner) {
        this.mlistner = listner;

    }

    /**
     * Collects every constructor input; setData must be called before build, since initView
     * iterates the list.
     */
    public static class Builder {
        Context context;
        String title;
        String longitude;
        String latitude;
        String baiduLongitude;
        String baiduLatitude;
        String dest;
        List<AppInfo> data;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLongitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setLatitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setBaiduLongitude(String baiduLongitude) {
            this.baiduLongitude = baiduLongitude;
            return this;
        }

        public Builder setBaiduLatitude(String baiduLatitude) {
            this.baiduLatitude = baiduLatitude;
            return this;
        }

        public Builder setDest(String dest) {
            this.dest = dest;
            return this;
        }

        public Builder setData(List<AppInfo> data) {
            this.data = data;
            return this;
        }

        /**
         * Uses the one-argument constructor, so the themed constructor is reached only by calling
         * it directly.
         */
        public AppLinkDialog build() {
            return new AppLinkDialog(this);
        }

    }


}
