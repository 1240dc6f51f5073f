/*
 * Builds the request URLs for the app's server calls. Two root addresses come from
 * YDHURLImpl.getRootURL, paths with %s placeholders are appended to them, and static helpers fill
 * the placeholders with String.format. The print helpers read the current access token from
 * UserDataManager when called, while the other helpers take the token as an argument. Fixed push
 * values and page-fragment templates for push jumps are kept here too.
 */
package com.elnora.ydh.agents.http;

import com.elnora.sdk.impl.YDHURLImpl;
import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.utils.manager.UserDataManager;

public class HttpConstants {

    public static final String PUSH_APP_TYPE = "ydh-agent"; //  推送的app标识
    public final static String PUSH_TYPE = "2";//推送的类型
    public final static String PUSH_DEVICE_TYPE = "3";//推送的设备类型

    /**
     * Both roots are resolved once, when the class is first loaded, so later changes to what
     * getRootURL would return are not picked up.
     */
    private static final String BASE_URL = YDHURLImpl.getRootURL("https://api.vendor.example");
    private static final String BASE_FILE_URL = YDHURLImpl.getRootURL("https://file.vendor.example");

    /**
     * Eight placeholders and no helper here; a caller must pass values to String.format in exactly
     * this order.
     */
    public static final String UPDATE_APP_INFO_URL =
            BASE_URL + "/public/specialVersion?platform=Android&systemVersion=%s&imei=%s&isBrand=%s&versionCode=%s&versionName=%s&userId=%s&userName=%s&dbid=%s";

    /**
     * 获取jiaxin用户的请求地址
     */
    public final static String GET_JIA_XIN_USER_URL = BASE_URL + "/jiaxin/user?access_token=%s";

    public static String getJiaXinUserUrl(String accessToken) {
        return String.format(GET_JIA_XIN_USER_URL, accessToken);
    }


    //退出推送的请求地址
    public final static String PUSH_LOGOUT = BASE_URL + "/user/user_logout.json?access_token=%s&identifyId=%s";

    /**
     * Values are inserted verbatim in the order token, then identifyId; String.format does not
     * URL-encode them.
     */
    public static String getPushLogoutUrl(String accessToken, String identifyId) {
        return String.format(PUSH_LOGOUT, accessToken, identifyId);
    }

    /**
     * 创建推送标识
     */
    private final static String PUSH_CREATE_IDENTIFY_URL = BASE_URL + "/push/create_identify.json?access_token=%s&identifyId=%s&channelId=%s&createTime=%s&expiresIn=%s" +
            "&isTest=%s&type=%s&deviceType=%s&appType=%s&systemVersion=%s&systemModel=%s&deviceBrand=%s&brandId=%s&deviceToken=%s";

    /**
     * Fourteen placeholders are filled by position, so swapping two arguments silently puts a
     * value under the wrong query key.
     */
    public static String getPushCreateIdentifyUrl(String accessToken, String identifyId, String channelId,
                                                  String createTime, String expiresIn, String isTest, String type,
                                                  String deviceType, String appType, String systemVersion, String systemModel,
                                                  String deviceBrand, String brandId, String deviceToken) {
        return String.format(PUSH_CREATE_IDENTIFY_URL,
                accessToken, identifyId, channelId, createTime, expiresIn, isTest, type, deviceType, appType, systemVersion,
                systemModel, deviceBrand, brandId, deviceToken);
    }


    /**
     * 删除推送标识
     */
    public final static String PUSH_DELETE = BASE_URL + "/push/delete_identify.json?access_token=%s&identifyId=%s&deviceType=%s&appType=%s&brandId=%s";

    public static String getPushDeleteIdentifyUrl(String accessToken, String identifyId,
                                                  String deviceType, String appType,
                                                  String brandId) {
        return String.format(PUSH_DELETE, accessToken, identifyId, deviceType, appType, brandId);
    }


    /**
     * These are fragment templates, not full URLs; the caller substitutes jtype and jid.
     */
    public static final String PUSH_JUMP_CORP = "#/noticeTransfer?source=pushMsg&jtype=%s&jid=%s";

    public static final String PUSH_JUMP_AGENT = "#!page=Home&source=pushMsg&jtype=%s&jid=%s";


    /**
     * 获取打印模板
     */
    public static final String PRINT_MODEL_LIST = BASE_FILE_URL + "/app/template/list?access_token=%s&category=%s&client=%s";

    /**
     * Example: getPrintModeList("1", "1") yields the template list URL with the current token and
     * category=1&client=1.
     */
    public static String getPrintModeList(String category, String client) {
        return String.format(PRINT_MODEL_LIST, getAccessToken(), category, client);
    }

    /**
     * 获取订单打印信息
     */
    public static final String PRINT_INFO = BASE_FILE_URL + "/app/corp/order/appPrint?access_token=%s&templateId=%s&orderNum=%s&category=1&client=1&isPrintView=true&order=%s&orderBy=%s";

    /**
     * templateId goes through %s, so a null Long becomes the text "null"; category and client are
     * fixed to 1 in the template itself.
     */
    public static String getPrintInfo(Long templateId, String orderNum, String order, String orderBy) {
        return String.format(PRINT_INFO, getAccessToken(), templateId, orderNum, order, orderBy);
    }


    /**
     * Looked up on every call, so each URL that is built carries the token the user holds at that
     * moment.
     */
    public static String getAccessToken() {
        return UserDataManager.getInstance(AppApplication.getAppApplication()).getAccessToken();
    }

}
