/*
 * Holds the string action names that the web layer of the hybrid app sends to request native
 * features, plus two storage paths. Each action value must match the string the web side sends
 * exactly, and several values differ from their constant names. The paths are computed once, when
 * the class is first loaded.
 */
package com.elnora.ydh.hybrid.utils;

import android.os.Environment;

public class PluginActionType {
    /**
     * 打开指定的地图应用
     */
    public static final String OPEN_MAP = "openMap";

    /**
     * 设置账户data
     */
    public static final String SET_ACCOUNT_DATA = "setAccountData";

    /**
     * 获得本地存储的账户data
     */
    public static final String GET_ACCOUNT_DATA = "getAccountData";


    /**
     * Each value is the exact action string, and matching is by this value, not by the constant's
     * name.
     */
    public static final String OPEN_PAGE = "openPage";
    /**
     * 微信支付
     */
    public static final String WEIXIN_MSE_PAY = "weixinMsepay";
    /**
     * 支付宝支付
     */
    public static final String ALIPAY_PAY = "pay";

    public static final String HIDE_MASK = "hideMask";

    public static final String OPEN_LOGINACTIVITY = "openLoginActivity";
    public static final String OPEN_MAINACTIVITY = "openMainActivity";

    /**
     * The value is "openService", which does not follow the constant's name.
     */
    public static final String OPEM_JIAXIN_SERVICES = "openService";
    public static final String OPEN_BROWSER = "openBrowser";
    public static final String GET_NETWORK_TYPE = "getNetworkType";
    public static final String GET_UUID = "getUuid";
    public static final String GET_APP_VERSION = "getAppVersion";
    public static final String GET_CHANNEL_VALUE = "getChannelValue";
    public static final String CALL = "call";
    public static final String SEND_MESSAGE = "sendMessage";
    public static final String UPDATE_TOKEN = "updateToken";
    public static final String OPEN_SET_GESTURES_PASSWORD = "openSetGesturesPassword";
    public static final String GET_GESTURE_PASSWORD_STATUS = "getGesturePasswordStatus";
    /**
     * 扫码
     */
    public static final String SCAN_CODE = "scanCode";
    /**
     * 主动关闭页面
     */
    public static final String FINISH_PAGE = "finishPage";

    public static final String UPLOAD_TAKE_PICTURE = "uploadTakePicture";
    /**
     * "uploadImages" and "uploadFile" are distinct actions from "uploadTakePicture".
     */
    public static final String UP_LOAD_IMAGES = "uploadImages";
    public static final String UP_LOAD_FILE = "uploadFile";
    /**
     * 浏览器加载错误后点击刷新
     */
    public static final String RELOAD = "onErrorReload";
    /**
     * 原生下载
     */
    public static final String NATIVE_DOWNLOAD_ATTACHMENT = "toDownloadAttachment";
    /**
     * 原生分享
     */
    public static final String SHARE_CONTENT = "shareContent";
    /**
     * 原生分享图片
     */
    public static final String SHARE_IMAGE = "shareImage";
    public static final String ON_COPY_TEXT = "copyText";
    /**
     * 图片，图片链接保存到相册
     */
    public static final String SAVE_IMAGE = "saveImage";
    public static final String ABCPAY = "ABCPay";
    public static final String CMBC_PAY = "CMBPay";

    public static final String ORDER_BLUETOOTH_PRINT = "orderBluetoothPrint";

    public static final String OPEN_BLUETOOTH_SETTING = "openBluetoothSetting";

    /**
     * The value is plural ("jumpAppPermissions") while the constant name is singular.
     */
    public static final String JUMP_APP_PERMISSION = "jumpAppPermissions";

    /**
     * This value shares the "on" prefix used by `RELOAD`.
     */
    public static final String DOWNLOAD_ATTACHMENT_STATUS = "onAttachmentListStatus";
    //设置growingio
    public static final String SET_GROWINGIO = "setGrowingCSData";
    //设置了growingio之后可以设置属性
    public static final String SET_ATTRIBUTES = "setAttributes";

    public static final String CPCN_ALIPAY = "CPCNAlipay";
    public static final String CPCN_WEIXIN_PAY = "CPCNWeiXinPay";

    //定位
    public static final String GET_LOCATION = "acquireLocation";
    /**
     * 调起微信小程序
     */
    public static final String LAUNCH_MINI_PROGRAM = "launchMiniProgram";

    //自定义键盘
    public static final String EVOKE_KEYBOARD = "evokeKeyboard";
    public static final String SHOW_TOAST = "showToast";

    /**
     * This is evaluated once at class load. If external storage is not mounted at that moment, the
     * literal "/mnt/sdcard" is used, and a later change in storage state is not picked up.
     */
    public static final String SAVE_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory()
            .getAbsolutePath() : "/mnt/sdcard";

    /**
     * `SaveBitmapUtil` uses this as the root for saved images, for example
     * "/storage/emulated/0/DCIM/Camera" when storage is mounted there.
     */
    public static final String SAVE_REAL_PATH = SAVE_PATH + "/DCIM/Camera";
}
