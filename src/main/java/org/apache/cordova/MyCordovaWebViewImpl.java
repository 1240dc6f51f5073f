/*
 * Adds one internal plugin to the plugin list it is given, so page events reach this class through
 * Cordova's plugin messages. A load error switches the view to the error page. The custom-scheme
 * links on that page are caught and turned into listener calls. When a key listener is supplied,
 * it also gets key events and page start, finish and error notices.
 */
package org.apache.cordova;

import android.view.KeyEvent;
import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A Cordova web view that shows the bundled error page when a page fails to load and tells its
 * host of the error page's links (reload, network settings), of key presses and of page loads.
 */
public class MyCordovaWebViewImpl extends CordovaWebViewImpl {

    public static final String ERROR_URL = "file:///android_asset/www/error.html";
    /**
     * Custom-scheme links caught in onOverrideUrlLoading instead of being loaded; matched by exact
     * string equality.
     */
    public static final String RELOAD_URL = "ydh://reload";
    public static final String NETWORK_URL = "ydh://network";

    /**
     * Called for the error page's reload link and network link respectively. It must be non-null
     * whenever those links are followed.
     */
    public interface OnReloadListener {
        void onReload();

        void onJumpActivity();
    }

    /**
     * Besides key events, this gets page start, error and finish notices. Every use is skipped
     * when it is null.
     */
    public interface OnKeyDownListener {
        boolean onKeyDown(KeyEvent event);

        void onPageStarted();

        void onPageError();

        void onPageFinishedLoading();
    }

    private final String errorUrl;
    private final OnReloadListener reloadListener;
    private final OnKeyDownListener keyDownListener;

    public MyCordovaWebViewImpl(CordovaWebViewEngine engine, String errorUrl, OnReloadListener reloadListener) {
        this(engine, errorUrl, reloadListener, null);
    }

    public MyCordovaWebViewImpl(CordovaWebViewEngine engine, String errorUrl, OnReloadListener reloadListener, OnKeyDownListener keyDownListener) {
        super(engine);
        // A null errorUrl falls back to the bundled asset page.
        this.errorUrl = errorUrl == null ? ERROR_URL : errorUrl;
        this.reloadListener = reloadListener;
        this.keyDownListener = keyDownListener;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        // Copying the list means adding the extra plugin leaves the caller's list untouched.
        List<PluginEntry> entries = new ArrayList<PluginEntry>(pluginEntries);
        // Registered under this class's simple name. As a plugin, it gets the onMessage and
        // onOverrideUrlLoading calls Cordova makes to its plugins.
        entries.add(new PluginEntry(MyCordovaWebViewImpl.class.getSimpleName(), new PageEvents()));
        super.init(cordova, entries, preferences);
        if (keyDownListener != null) {
            // Attached after super.init, once getView() returns the engine's view.
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Both key-down and key-up events are passed on. A true result consumes the
                    // event.
                    return keyDownListener.onKeyDown(event);
                }
            });
        }
    }

    private class PageEvents extends CordovaPlugin {

        @Override
        public Object onMessage(String id, Object data) {
            if ("onReceivedError".equals(id)) {
                if (keyDownListener != null) {
                    keyDownListener.onPageError();
                }
                // No reload happens when the failing URL is the error page itself, so a broken
                // error page cannot reload in a loop. data is cast to JSONObject.
                if (!errorUrl.equals(((JSONObject) data).optString("url"))) {
                    // false keeps the current plugins instead of recreating them.
                    loadUrlIntoView(errorUrl, false);
                }
            } else if (keyDownListener == null) {
                return null;
            } else if ("onPageStarted".equals(id)) {
                keyDownListener.onPageStarted();
            } else if ("onPageFinished".equals(id)) {
                keyDownListener.onPageFinishedLoading();
            }
            return null;
        }

        @Override
        public boolean onOverrideUrlLoading(String url) {
            // Returning true tells Cordova the URL is handled, so the web view does not try to
            // load these schemes.
            if (RELOAD_URL.equals(url)) {
                reloadListener.onReload();
                return true;
            }
            if (NETWORK_URL.equals(url)) {
                reloadListener.onJumpActivity();
                return true;
            }
            return false;
        }
    }
}
