/*
 * Read-only holder for a resource list: two version strings and a list of WebResource entries,
 * each carrying one string exposed by getU.
 */
package com.elnora.ydh.agents.data.bean;

import java.util.List;

/**
 * Web资源清单：版本和资源路径列表
 */
public class WebResourceBean {
    private String version;
    private String reversion;
    private List<WebResource> manifast;

    public String getVersion() {
        return version;
    }

    public String getReversion() {
        return reversion;
    }

    public List<WebResource> getManifast() {
        return manifast;
    }

    public static class WebResource {
        private String u;

        public String getU() {
            return u;
        }
    }
}
