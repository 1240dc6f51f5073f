/*
 * Fixed root URL used when YDHServerImpl.init receives no IUrl of its own.
 */
package com.elnora.sdk.impl;

public class DefaultURLImpl extends BaseURLImpl {
    public static final String API_ROOT_URL = "https://api.ordering.example";

    @Override
    public String getRootURL() {
        return API_ROOT_URL;
    }
}
