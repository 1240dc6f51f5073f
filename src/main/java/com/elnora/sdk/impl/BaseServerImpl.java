/*
 * Shared HTTP plumbing for the API client. It builds request URLs from the configured IUrl root
 * plus a query string of {name} templates, sends GET, form-urlencoded POST or multipart POST
 * requests through the RestHelper singleton, and returns the response body as a string. Subclasses
 * turn that string into a response object with fromJson and then pass it to checkResult, which
 * turns failure codes into APIException with a message taken from string resources. setContext and
 * setIUrl must both be called before any request, because URL building reads iUrl and error
 * handling reads the context.
 */
package com.elnora.sdk.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import com.common.net.helper.RestHelper;
import com.elnora.json.JsonEngine;
import com.elnora.sdk.Constants;
import com.elnora.sdk.IServer;
import com.elnora.sdk.IUrl;
import com.elnora.sdk.exception.APIException;
import com.elnora.sdk.exception.APIJsonException;
import com.elnora.sdk.o.BaseWithMsgSo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;

/**
 * YDHService
 */
public abstract class BaseServerImpl implements IServer {

    public static final String EXPERIENCE_API_ROOT_URL = "http://api2.ordering.example";
    protected static final Logger logger = Constants.logger;
    /**
     * Used for resource lookups in getServerMessage and for the local broadcast in checkResult, so
     * it must be set before a failed result is checked.
     */
    private Context context;
    /**
     * Supplies the root URL for every relative path. A request made before setIUrl fails with a
     * NullPointerException inside getUrl.
     */
    private IUrl iUrl;

    public IUrl getIUrl() {
        return iUrl;
    }

    public void setIUrl(IUrl iUrl) {
        this.iUrl = iUrl;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    protected String postForString(String relativePath,
                                   Map<String, Object> urlVariables,
                                   Object request) {
        // This combined map exists only to build the debug line below. The request itself is built
        // from urlVariables alone, and the form fields travel in the body.
        Map<String, Object> map = new HashMap<>();
        if (urlVariables != null) {
            map.putAll(urlVariables);
        }
        if (request != null
                && request instanceof LinkedMultiValueMap<?, ?>) {
            // Only the keys matter here. generateQueryString writes names as templates and never
            // reads the values, which in a multi-value map are lists.
            map.putAll((LinkedMultiValueMap<String, Object>) request);
        }
        if (!map.isEmpty()) {
            // only parameter names are logged, values may hold passwords or tokens
            logger.debug("IR-URL:{}", iUrl.getRootURL() + relativePath + generateQueryString(map));
        }
        // The real URL carries only the urlVariables keys as templates. The same map is passed on
        // so the templates can be filled.
        return postForStringByAbsoluteUrl(getUrl(relativePath, urlVariables), urlVariables, request);
    }

    protected String getForString(String relativePath, Map<String, Object> urlVariables) {
        RestHelper restHelper = getRestHelper();
        // The URL contains {name} placeholders, and the same map is passed as their values. For
        // example, {access_token=abc} on "/common/exist.json" gives root +
        // "/common/exist.json?access_token={access_token}".
        return restHelper.getForObject(getUrl(relativePath, urlVariables), String.class, urlVariables);
    }

    protected String postForStringByAbsoluteUrl(String url,
                                                Map<String, Object> urlVariables,
                                                Object request) {
        HttpHeaders requestHeaders = new HttpHeaders();
        // Asks the server to close the connection after this one request instead of keeping it
        // alive.
        requestHeaders.set("Connection", "Close");
        // Form-urlencoded with UTF-8, so the request object is expected to be a form map such as
        // LinkedMultiValueMap.
        MediaType type = new MediaType("application",
                "x-www-form-urlencoded", Charset.forName("UTF-8"));
        requestHeaders.setContentType(type);
        HttpEntity<?> requestEntity = new HttpEntity(request, requestHeaders);
        RestHelper restHelper = getRestHelper();
        ResponseEntity<String> response = restHelper.exchange(url,
                HttpMethod.POST, requestEntity, String.class, urlVariables);
        // Returns only the body. Status and headers of the response are dropped.
        return response.getBody();
    }

    protected RestHelper getRestHelper() {
        return RestHelper.getInstance();
    }

    protected String getUrl(String relativePath, Map<String, Object> urlVariables) {
        // Root, path and template query are concatenated as they are. An empty or null map adds
        // nothing, giving just root + relativePath.
        return iUrl.getRootURL() + relativePath + generateQueryString(urlVariables);
    }

    /**
     * Unlike generateQueryString, this writes the actual values. For example, {a=1, b=x} gives
     * "?a=1&b=x" in map iteration order. A null or empty map gives "".
     */
    protected String generateQueryStringValue(Map<String, Object> urlVariables) {
        String queryString = "";
        if (urlVariables != null && urlVariables.size() != 0) {
            Set<String> keySet = urlVariables.keySet();
            ArrayList<String> arrayList = new ArrayList<String>();
            for (String string : keySet) {
                arrayList.add(string + "=" + urlVariables.get(string));
            }
            String toDelimitedString = org.springframework.util.StringUtils.collectionToDelimitedString(arrayList, "&");
            queryString = "?" + toDelimitedString;
        }
        return queryString;
    }

    /**
     * Writes each key as a template rather than its value. For example, {access_token=t,
     * sinceId=5} gives "?access_token={access_token}&sinceId={sinceId}", in the map's iteration
     * order. A null or empty map gives "".
     */
    protected String generateQueryString(Map<String, Object> urlVariables) {
        String queryString = "";
        if (urlVariables != null && urlVariables.size() != 0) {
            Set<String> keySet = urlVariables.keySet();
            ArrayList<String> arrayList = new ArrayList<String>();
            for (String string : keySet) {
                arrayList.add(string + "={" + string + "}");
            }
            String toDelimitedString = org.springframework.util.StringUtils.collectionToDelimitedString(arrayList, "&");
            queryString = "?" + toDelimitedString;
        }
        return queryString;
    }

    protected void debug(String msg) {
        logger.debug(msg);
    }

    private String getServerMessage(int returnCode) {
        String serverMessage = null;
        try {
            Resources resources = getContext().getResources();
            // Looks up a string resource named "c" plus the code; for example, code 165 looks up
            // "c165".
            int resId = resources.getIdentifier("c" + returnCode, "string", getContext().getPackageName());
            serverMessage = resources.getString(resId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return serverMessage;
    }

    /**
     * Passes silently only when result.isSuccess() is true. A null result raises a plain
     * RuntimeException. Otherwise an APIException carrying the caller's flag is thrown, so the
     * flag tells which call failed.
     */
    protected void checkResult(BaseWithMsgSo result, int flag) {
        if (result == null) {
            throw new RuntimeException("发生异常");
        }
        if (!result.isSuccess()) {
            int code = result.getCode();
            String serverMessage = getServerMessage(code);
            //自定义code
            if (code == 165) {
                Intent intent = new Intent();
                intent.setAction("ILLEGAL_ACCESS_TOKEN");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                throw new APIException(flag, serverMessage);
            }
            // A non-blank resource message wins over the server's own message. The server's
            // message is only the fallback.
            if (org.springframework.util.StringUtils.hasText(serverMessage)) {
                throw new APIException(flag, serverMessage);
            }
            throw new APIException(flag, result.getMessage());
        }
    }

    protected <T> T fromJson(String jsonString, Class<T> targetClass, int flag) {
        try {
            return JsonEngine.getInstance().fromJson(jsonString, targetClass);
        } catch (Exception e) {
            e.printStackTrace();
            throw new APIJsonException(flag);
        }
    }

    /**
     * 需要form data上传
     */
    protected <T> T postFormData(int flag, Class<T> result,
                                 LinkedMultiValueMap<String, Object> request,
                                 Map<String, Object> urlVariables,
                                 String url) {
        // Multipart form-data POST for file uploads, with no Connection header. Unlike
        // postForStringByAbsoluteUrl, it parses the body with fromJson itself, so a parse failure
        // throws APIJsonException with this flag.
        HttpHeaders requestHeaders = new HttpHeaders();
        MediaType type = new MediaType("multipart", "form-data",
                Charset.forName("UTF-8"));
        requestHeaders.setContentType(type);
        HttpEntity<?> requestEntity = new HttpEntity(request, requestHeaders);
        RestHelper restHelper = getRestHelper();
        // The url is expected to already hold {name} templates, which urlVariables fills.
        ResponseEntity<String> response = restHelper.exchange(url,
                HttpMethod.POST, requestEntity, String.class, urlVariables);
        String jsonString = response.getBody();
        return fromJson(jsonString, result, flag);
    }
}
