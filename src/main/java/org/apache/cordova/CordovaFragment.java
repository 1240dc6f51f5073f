/*
 * Builds everything once in onCreate, in a fixed order: parse config.xml, attach the host
 * activity's intent extras to the preferences, create the interface, restore saved state, then
 * create and initialize the web view. The view, lifecycle, loadUrl, onNewIntent and
 * activity-result methods all use those fields. None of them can run before onCreate without a
 * NullPointerException.
 */
package org.apache.cordova;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Hosts a Cordova web view in a fragment, as CordovaActivity does in an activity: config.xml's
 * plugins and preferences, the web view made in onCreate, and the lifecycle handed on to it.
 */
public class CordovaFragment extends Fragment {

    protected CordovaWebView appView;
    protected CordovaPreferences preferences;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaInterfaceImpl cordovaInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(getActivity());
        preferences = parser.getPreferences();
        // getActivity() must be non-null here. The launching intent's extras are attached to the
        // preferences read from config.xml.
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        pluginEntries = parser.getPluginEntries();
        cordovaInterface = makeCordovaInterface();
        // Saved state is restored before the web view exists, so it is already in place when
        // onCordovaInit receives the plugin manager below.
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        appView = makeWebView();
        // The web view is initialized with the interface, plugins and preferences before its
        // plugin manager is handed back to the interface.
        appView.init(cordovaInterface, pluginEntries, preferences);
        cordovaInterface.onCordovaInit(appView.getPluginManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the web view built in onCreate. Nothing is inflated, and the inflater and
        // container are unused.
        return appView.getView();
    }

    protected CordovaInterfaceImpl makeCordovaInterface() {
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        return new CordovaInterfaceImpl((AppCompatActivity) getActivity());
    }

    protected CordovaWebView makeWebView() {
        return new CordovaWebViewImpl(makeWebViewEngine());
    }

    protected CordovaWebViewEngine makeWebViewEngine() {
        // Reads preferences, which onCreate assigns before it calls makeWebView.
        return CordovaWebViewImpl.createEngine(getActivity(), preferences);
    }

    /**
     * Cordova's messages to the host, as CordovaActivity.onMessage takes them: "exit" closes it.
     */
    public Object onMessageTo(String id, Object data) {
        if ("exit".equals(id)) {
            getActivity().finish();
        }
        // Any other id is ignored, and the result is always null.
        return null;
    }

    public void loadUrl(String url) {
        // true is passed as recreatePlugins, so plugins are reset for the new page.
        appView.loadUrlIntoView(url, true);
    }

    public void onNewIntent(Intent intent) {
        appView.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        appView.handleStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // true is passed as keepRunning here and in onPause, so pausing the fragment does not
        // pause the web view's timers.
        appView.handleResume(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        appView.handlePause(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        appView.handleStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appView.handleDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results go to the Cordova interface, which hands them to the plugin that started the
        // activity.
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the interface save plugin state into the bundle that onCreate later passes to
        // restoreInstanceState.
        cordovaInterface.onSaveInstanceState(outState);
    }
}
