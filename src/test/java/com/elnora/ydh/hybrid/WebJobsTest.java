/*
 * Drives the web build under Robolectric against the local server that Host.server() starts. It
 * covers the welcome screen, the Cordova login and main screens, and the plugins their pages call.
 * webMain chains the helpers: it starts the login activity and reads the root query parameter from
 * its web view. It then posts for a token, calls BizPlugin.setAccountData and
 * BizUiPlugin.openMainActivity through exec, and lets Host.next start what the login launched.
 * exec calls a plugin's execute directly with an Answer that records each PluginResult instead of
 * sending it to the page. newProcess runs before every test and clears two singletons, so no
 * earlier test's state is seen.
 */
package com.elnora.ydh.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cat.ereza.customactivityoncrash.provider.CaocInitProvider;

import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.ydh.agents.LoginJobsTest;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ui.activity.CordovaLoginActivity;
import com.elnora.ydh.agents.ui.activity.CordovaMainActivity;
import com.elnora.ydh.agents.ui.activity.WelcomeActivity;
import com.elnora.ydh.agents.ui.activity.gesturepassword.PasswordLockUnlockForStartActivity;
import com.elnora.ydh.agents.ui.activity.scanner.BarcodeScannerActivity;
import com.elnora.ydh.agents.data.bean.UserAccountVo;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.hybrid.activity.CrashActivity;
import com.elnora.ydh.hybrid.activity.HybridMainActivity;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaFragment;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.Base64;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import launcher.Host;

/**
 * The web version: its start, its Cordova hosts and the plugins that its pages call.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /** UserDataManager and the memory cache keep the first Application's state; each test starts as a new process would */
    @Before
    public void newProcess() {
        // Nulling the static _instance fields drops the objects built against an earlier test's
        // Application, so a cached account or Context from that test is not carried into this one.
        ReflectionHelpers.setStaticField(UserDataManager.class, "_instance", null);
        ReflectionHelpers.setStaticField(MemoryCacheImpl.class, "_instance", null);
    }

    /** what a plugin answers the page */
    static class Answer extends CallbackContext {
        /**
         * Every result the plugin has sent, in order. Tests read last() for the latest reply, or
         * check emptiness to see that a callback is still pending.
         */
        final List<PluginResult> results = new ArrayList<PluginResult>();

        Answer(CordovaWebView page) {
            // The callback id is fixed. Because sendPluginResult is overridden, replies land in
            // the list rather than going through the web view's bridge.
            super("page", page);
        }

        /**
         * CallbackContext's success and error helpers build a PluginResult and pass it here, so
         * both outcomes are captured.
         */
        @Override
        public void sendPluginResult(PluginResult result) {
            results.add(result);
        }

        PluginResult last() {
            // Throws IndexOutOfBoundsException when nothing has been sent, so callers of plugins
            // that answer from background work wait on results first.
            return results.get(results.size() - 1);
        }
    }

    /** calls a plugin action as the page's script does: the service named in config.xml, JSON args */
    static Answer exec(CordovaWebView page, String service, String action, String args) throws Exception {
        Answer answer = new Answer(page);
        // The service is looked up by the name registered in the app's Cordova config, and args is
        // the raw JSON array string the JavaScript bridge would pass.
        page.getPluginManager().getPlugin(service).execute(action, args, answer);
        // quiet runs posted main-thread work until the looper has been idle for a second, so
        // replies posted back to the UI thread are in the list on return. Slower background
        // replies still need Host.waitFor.
        Host.quiet();
        return answer;
    }

    /** the Cordova web view of a web screen */
    static CordovaWebView page(Activity activity) {
        // Web screens host their page in a CordovaFragment; the first one among the support
        // fragment manager's fragments supplies the view.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CordovaFragment) {
                return ReflectionHelpers.getField(fragment, "appView");
            }
        }
        // A screen without a CordovaFragment fails here instead of with a NullPointerException
        // further on.
        throw new AssertionError("no web view");
    }

    /**
     * setDoOutput turns the request into a POST with the form as its body. The \A delimiter makes
     * the Scanner return the whole response as one token, which is parsed as JSON.
     */
    static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Host.server().getRootUrl() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /**
     * Host.server() comes first so the server is up and the ydh.root.url property is set before
     * any screen starts.
     */
    static Activity welcome() throws Exception {
        Host.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("isMain", true);
        return Host.start(intent);
    }

    /** the login page's script for agent01: the main page opens with the stand-in's token */
    static Activity webMain() throws Exception {
        return webMain("agent01", "agent");
    }

    /** the login page's script for a user of the account type ("agent" or "corp"): the main page */
    static Activity webMain(String userName, String accountType) throws Exception {
        Host.server();
        Activity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), CordovaLoginActivity.class));
        CordovaWebView page = page(login);
        // The login page is loaded with the server's root URL in its root query parameter; the
        // assertion ties that value to the server Host started.
        String root = Uri.parse(shadowOf((WebView) page.getView()).getLastLoadedUrl()).getQueryParameter("root");
        assertEquals("the page reaches the app's server", Host.server().getRootUrl(), root);
        // A client_credentials grant with type=2 and password 123456 for this user. Its data
        // object carries access_token and expires_in, which go into the account JSON below.
        JSONObject token = post("/oauth2/token", "grant_type=client_credentials&type=2&userName=" + userName + "&password=123456").getJSONObject("data");
        // The account JSON has the shape the page script sends after logging in; dbid 1001 matches
        // the ydh_instance=1001 cookie a later test expects.
        exec(page, "BizPlugin", "setAccountData", "[{\"userName\":\"" + userName + "\",\"accessToken\":\"" + token.getString("access_token")
                + "\",\"expiresIn\":" + token.getLong("expires_in") + ",\"accountType\":\"" + accountType + "\",\"dbid\":\"1001\"}]");
        // The main page URL sits under the same root. The login screen then starts the main
        // screen, which Host.next polls for (up to 20 s) and starts.
        exec(page, "BizUiPlugin", "openMainActivity", "[{\"url\":\"" + root + "/app/index.html\"}]");
        return Host.next(login);
    }

    /** taps the privacy dialog's agree button on a first start */
    static void agree(Activity welcome) throws Exception {
        // quiet lets the welcome screen's posted work run so the privacy dialog exists.
        // getLatestDialog returns the last dialog shown in this test.
        Host.quiet();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
    }

    @Test
    public void theFirstStartAsksForPrivacyThenOpensTheLogin() throws Exception {
        Activity welcome = welcome();
        agree(welcome);
        // With no stored account, agreeing on a first start leads to the Cordova login.
        assertTrue(Host.next(welcome) instanceof CordovaLoginActivity);
    }

    @Test
    public void aStartOpensTheMainPageWhenLoggedInAndTheUnlockScreenWhenLocked() throws Exception {
        Host.server();
        // webMain stores an account first, so the later start finds a logged-in user.
        webMain();
        Activity welcome = welcome();
        agree(welcome);
        assertTrue(Host.next(welcome) instanceof CordovaMainActivity);

        // Setting a lock password with the flag true sends the next start to the unlock screen
        // instead of the main page.
        UserDataManager.getInstance(RuntimeEnvironment.getApplication()).setLockPassword("0124", true);
        welcome = welcome();
        assertTrue(Host.next(welcome) instanceof PasswordLockUnlockForStartActivity);
    }

    @Test
    public void aNativeLoginIsCarriedOver() throws Exception {
        // agentMain logs in through the native screens; the welcome screen must then open the web
        // main page with that account rather than the login.
        LoginJobsTest.agentMain();
        Activity welcome = welcome();
        agree(welcome);
        Activity main = Host.next(welcome);
        assertTrue(main instanceof CordovaMainActivity);
        assertEquals(Host.server().getRootUrl() + "/app/index.html", shadowOf((WebView) page(main).getView()).getLastLoadedUrl());
        // getAccountData answers with the stored account as JSON in the result's message.
        JSONObject account = new JSONObject(exec(page(main), "BizPlugin", "getAccountData", "[]").last().getMessage());
        assertEquals("agent01", account.getString("userName"));
    }

    @Test
    public void theLoginPageOpensTheMainPageWithItsCookieAndAFailedLoadTheErrorPage() throws Exception {
        Host.server();
        Activity main = webMain();
        assertTrue(main instanceof CordovaMainActivity);
        WebView view = (WebView) page(main).getView();
        String url = Host.server().getRootUrl() + "/app/index.html";
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // Opening the main page sets an ydh_instance cookie for the .orders.example domain.
        assertEquals("ydh_instance=1001", CookieManager.getInstance().getCookie(".orders.example"));

        WebViewClient client = shadowOf(view).getWebViewClient();
        // The client is driven by hand in the order a WebView would call it: onPageStarted, then
        // onReceivedError with -2, which is WebViewClient.ERROR_HOST_LOOKUP.
        client.onPageStarted(view, url, null);
        client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        Host.quiet();
        // The failure replaces the page with the error page bundled in the app's assets.
        assertEquals("file:///android_asset/www/error.html", shadowOf(view).getLastLoadedUrl());
        // the error page's reload link
        client.shouldOverrideUrlLoading(view, "ydh://reload");
        Host.quiet();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void openPageOpensAPageThatFinishPageCloses() throws Exception {
        Host.server();
        Activity main = webMain();
        String url = Host.server().getRootUrl() + "/app/page.html";
        Answer open = exec(page(main), "BizUiPlugin", "openPage", "[{\"url\":\"" + url + "\",\"title\":\"详情\"}]");
        Activity page = Host.next(main);
        assertTrue(page instanceof HybridMainActivity);
        assertEquals(url, shadowOf((WebView) page(page).getView()).getLastLoadedUrl());
        // openPage sends nothing while the opened page lives, so an empty list shows its callback
        // is still pending.
        assertTrue("the page's callback stays open", open.results.isEmpty());

        // finishPage runs on the new page's own web view. It finishes that activity and answers
        // the opener's callback with isDestroy true.
        exec(page(page), "BizUiPlugin", "finishPage", "[]");
        assertTrue(page.isFinishing());
        assertEquals("{\"isDestroy\":true}", open.last().getMessage());
    }

    @Test
    public void pluginsAnswerThePage() throws Exception {
        Host.server();
        Activity main = webMain();
        CordovaWebView page = page(main);
        // With CALL_PHONE granted, call starts a dial intent whose number has its dashes removed:
        // 137-0000-0001 becomes tel:13700000001.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        exec(page, "BizPlugin", "call", "[{\"phone\":\"137-0000-0001\"}]");
        assertEquals("tel:13700000001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        exec(page, "BizPlugin", "copyText", "[{\"copyText\":\"DD001\"}]");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DD001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        exec(page, "DevicePlugin", "showToast", "[{\"text\":\"已保存\"}]");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // versionCode 1 and versionName 1.0 are the test build's values, reported as strings.
        assertEquals("{\"platform\":\"Android\",\"versionCode\":\"1\",\"versionName\":\"1.0\"}",
                exec(page, "DevicePlugin", "getAppVersion", "[]").last().getMessage());
        // gestureStatus is -1 while no gesture password has been set.
        assertEquals("{\"gestureStatus\":\"-1\"}", exec(page, "BizPlugin", "getGesturePasswordStatus", "[]").last().getMessage());
        // PluginResult.getStatus returns an int, so the expected status is compared by ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), exec(page, "BizPlugin", "jumpAppPermissions", "[]").last().getStatus());

        // the pay services answer unpaid
        assertEquals("the bank's pay is cancelled", "{\"resultType\":2}", exec(page, "BizPayPlugin", "ABCPay",
                "[{\"appid\":\"a\",\"random\":\"r\",\"timestamp\":\"t\",\"marketCode\":\"m\",\"sign\":\"s\",\"channel\":\"c\",\"rst\":\"x\"}]").last().getMessage());
        // BizAlipayPlugin answers from a background task, so exec's quiet is not enough and
        // waitFor polls for the reply.
        Answer alipay = exec(page, "BizAlipayPlugin", "pay", "[{\"info\":\"order\"}]");
        Host.waitFor(() -> !alipay.results.isEmpty());
        // The check only requires the reply to lack 9000; the message doubles as the failure text,
        // so a failing run shows what came back.
        assertTrue(alipay.last().getMessage(), !alipay.last().getMessage().contains("9000"));

        // a call without its arguments answers the plugin's error
        PluginResult missing = exec(page, "BizUiPlugin", "openMainActivity", "[]").last();
        // An empty argument array takes the plugin's error path. The status is ERROR and the
        // message is a JSON-quoted string, hence the escaped quotes.
        assertEquals(PluginResult.Status.ERROR.ordinal(), missing.getStatus());
        assertEquals("\"打开示例商城app异常\"", missing.getMessage());
    }

    @Test
    public void aDownloadedAttachmentIsListedAsDownloaded() throws Exception {
        Host.server();
        CordovaWebView page = page(webMain());
        // Without storage permissions the download would not proceed, so they are granted before
        // the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Answer download = exec(page, "BizPlugin", "toDownloadAttachment",
                "[{\"downloadUrl\":\"" + Host.server().getRootUrl() + "/pictures/1001.png\",\"attachment\":\"橙汁.png\"}]");
        // The download finishes on a background thread; waitFor keeps the looper moving until the
        // callback has a result.
        Host.waitFor(() -> !download.results.isEmpty());
        assertEquals(PluginResult.Status.OK.ordinal(), download.last().getStatus());
        // The status query names the attachment just downloaded. The reply is only checked for
        // containing true, and shows itself on failure.
        String status = exec(page, "BizPlugin", "onAttachmentListStatus", "[{\"attachmentList\":[{\"attachment\":\"橙汁.png\",\"fileName\":\"橙汁\"}]}]").last().getMessage();
        assertTrue(status, status.contains("true"));
    }

    @Test
    public void scanCodeAnswersTheScannedCode() throws Exception {
        Host.server();
        Activity main = webMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Answer scan = exec(page(main), "BizPlugin", "scanCode", "[{\"type\":\"barCode\"}]");
        Activity scanner = Host.next(main);
        RemoteView camera = null;
        // Every view is walked breadth-first and the last RemoteView found is kept as the camera
        // view.
        for (View view : Host.all(scanner)) {
            if (view instanceof RemoteView) {
                camera = (RemoteView) view;
            }
        }
        // The RemoteView's resultCallback is reached by reflection so a decode can be injected
        // without a camera; an HmsScan built from the code's text plays the decoded result.
        OnResultCallback decoded = ReflectionHelpers.getField(camera, "resultCallback");
        decoded.onResult(new HmsScan[]{new HmsScan("6901234567890")});
        // The scanner passes the text back to scanCode's callback as a text field and finishes.
        assertEquals("{\"text\":\"6901234567890\"}", scan.last().getMessage());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theScannerScreenTakesATypedCode() throws Exception {
        Host.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = Host.start(new Intent(RuntimeEnvironment.getApplication(), BarcodeScannerActivity.class));
        Host.click(scanner, R.id.ivWrite);
        // Confirming an empty field shows the tips_barcode toast and leaves the screen open.
        Host.click(scanner, R.id.btnOK);
        assertEquals(scanner.getString(R.string.tips_barcode), ShadowToast.getTextOfLatestToast());
        ((EditText) Host.shown(scanner, R.id.etBarcode)).setText("6901234567890");
        Host.click(scanner, R.id.btnOK);
        // A typed code comes back in the result intent's barcode extra.
        assertEquals("6901234567890", shadowOf(scanner).getResultIntent().getStringExtra("barcode"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theUpdateCheckShowsANewerVersion() throws Exception {
        Host.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("isMain", true);
        // Building the controller directly, instead of through Host.start, keeps a handle that can
        // destroy the welcome screen after it has moved on.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().visible();
        agree(controller.get());
        Host.next(controller.get());
        controller.destroy();
        Host.quiet();
        // With the seeded version data, no update screen is started.
        assertEquals("no newer version shows nothing", null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // The android-web row is raised to latestCode 2, above the app's versionCode 1, with
        // version 1.1 and an update log, so the next start finds a newer version.
        Host.server().store.where("versions", "app", "android-web").get(0).put("latestCode", 2).put("latest", "1.1").put("updateLog", "修复问题");
        controller = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().visible();
        Host.next(controller.get());
        controller.destroy();
        // The update screen starts from background work, so its intent is polled for before being
        // started.
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity dialog = Host.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Host.texts lists the visible, sized texts top to bottom; V1.1 is the version name with a
        // V prefix.
        assertEquals(Arrays.asList("订货", "发现新版本", "V1.1", "修复问题", "以后再说", "立即更新"), Host.texts(dialog));
    }

    @Test
    public void uploadFileTakesAPickedFileAndStoresIt() throws Exception {
        Host.server();
        Activity main = webMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String args = "[{\"uploadUrl\":\"" + Host.server().getRootUrl() + "/file/upload_attachment\"}]";
        File dir = main.getCacheDir();

        // A 10-byte .exe is refused for its type before any upload.
        pick(main, page(main), args, Files.write(new File(dir, "setup.exe").toPath(), new byte[10]).toFile());
        assertEquals("文件类型不对", ShadowToast.getTextOfLatestToast());
        // 5 × 1024 × 1024 = 5,242,880 bytes, above the 4M named in the expected toast.
        pick(main, page(main), args, Files.write(new File(dir, "big.txt").toPath(), new byte[5 * 1024 * 1024]).toFile());
        assertEquals("文件大小不能超过4M", ShadowToast.getTextOfLatestToast());

        Answer upload = pick(main, page(main), args, Files.write(new File(dir, "清单.txt").toPath(), "橙汁 6瓶".getBytes("UTF-8")).toFile());
        // Only the accepted file reaches the server, and its reply comes from background work.
        Host.waitFor(() -> !upload.results.isEmpty());
        JSONObject file = new JSONObject(upload.last().getMessage()).getJSONObject("fileInfo");
        assertEquals("清单.txt", file.getString("fileName"));
        // The server keeps each upload Base64-encoded in its attachments collection under the
        // attachment key; decoding gives back the file's UTF-8 text.
        assertEquals("橙汁 6瓶", new String(Base64.getDecoder().decode(Host.server().store.find("attachments", "attachment",
                file.getString("attachment")).get("data").asText()), "UTF-8"));
    }

    /** uploadFile's picker handing back the file */
    static Answer pick(Activity main, CordovaWebView page, String args, File file) throws Exception {
        Answer answer = exec(page, "BizPlugin", "uploadFile", args);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // quiet lets the type and size checks and their toasts run before the caller asserts.
        Host.quiet();
        return answer;
    }

    @Test
    public void anUncaughtExceptionShowsTheCrashScreenWhichRestartsTheApp() throws Exception {
        Host.server();
        // Kept so the finally block can put back the default handler that the provider replaces.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // the library's provider installs its crash handler when the process starts
        Robolectric.setupContentProvider(CaocInitProvider.class, "com.elnora.ydh.agents.customactivityoncrashinitprovider");
        // the crash handler ends the process after it has started its screen: here that ends the thread
        System.setSecurityManager(new SecurityManager() {
            // Throwing from checkExit makes the crash handler's System.exit unwind the crashing
            // thread instead of stopping the JVM running the tests.
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // An empty checkPermission grants every other check, so only exiting is blocked.
            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            // The uncaught exception reaches the default handler that the provider installed.
            Thread crash = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crash.start();
            // join returns after the handler has recorded the start of its crash screen and been
            // stopped by the exit check.
            crash.join();
            Activity screen = Host.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertTrue(screen instanceof CrashActivity);
            assertTrue(Host.texts(screen).contains("重新启动"));
            try {
                Host.click(screen, R.id.btn_crash_restart);
            } catch (SecurityException exit) {
                // the restart ends the process too
            }
            // The fully qualified name is needed because this WelcomeActivity, in
            // com.elnora.ydh.agents, is a different class from the one imported.
            assertEquals(com.elnora.ydh.agents.WelcomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restored in finally so later tests run without this security manager and with the
            // earlier default handler, even when an assertion fails.
            System.setSecurityManager(null);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void theNetworkTypeAndTheTokensRemainingLifetimeFollowTheDevice() throws Exception {
        Host.server();
        Activity main = webMain();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network makes getNetworkType answer wifi.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("{\"result\":\"wifi\"}", exec(page(main), "DevicePlugin", "getNetworkType", "[]").last().getMessage());
        // With no active network, the answer is none.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("{\"result\":\"none\"}", exec(page(main), "DevicePlugin", "getNetworkType", "[]").last().getMessage());

        // eight days after the seven-day token was stored
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(main);
        UserAccountVo account = prefs.getObject("userAccountInfo", UserAccountVo.class);
        // startTime moves back 8 × 24 × 3600 × 1000 = 691,200,000 ms, a day past a seven-day
        // token, and getAccountData then reports expiresIn as 0.
        account.setStartTime(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
        prefs.putObject("userAccountInfo", account);
        assertEquals(0, new JSONObject(exec(page(main), "BizPlugin", "getAccountData", "[]").last().getMessage()).getLong("expiresIn"));
    }
}
