package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng's old social share SDK (no registry serves it): the settings of a share
 * service. It keeps what it is given; no SSO sign-in is ever started from it.
 */
public class SocializeConfig {

    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();
    private String sinaCallbackUrl;
    private boolean defaultShareLocation = true;
    private boolean showToast = true;

    /**
     * Registers the handler under its request code, replacing one with the same code.
     */
    public void setSsoHandler(UMSsoHandler ssoHandler) {
        ssoHandlers.put(ssoHandler.getRequestCode(), ssoHandler);
    }

    /**
     * @return the handler registered for the activity request code, or null
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }

    public void setSinaCallbackUrl(String sinaCallbackUrl) {
        this.sinaCallbackUrl = sinaCallbackUrl;
    }

    public void setDefaultShareLocation(boolean defaultShareLocation) {
        this.defaultShareLocation = defaultShareLocation;
    }

    public void openToast() {
        showToast = true;
    }

    public void closeToast() {
        showToast = false;
    }
}
