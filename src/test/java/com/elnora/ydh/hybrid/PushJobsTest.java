package com.elnora.ydh.hybrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.ydh.agents.data.bean.push.PushVo;
import com.elnora.ydh.agents.receiver.HmsPushReceiver;
import com.elnora.ydh.agents.receiver.PushMsgBroadcastReceiver;
import com.elnora.ydh.agents.receiver.VivoPushReceiver;
import com.elnora.ydh.agents.service.GetuiIntentService;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.gson.Gson;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

import launcher.Host;

/**
 * Push in the web version: the push SDKs' ids bound and unbound, pass-through messages and their taps.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(UserDataManager.class, "_instance", null);
        ReflectionHelpers.setStaticField(MemoryCacheImpl.class, "_instance", null);
    }

    /** the stand-in's binding of a push id, or null */
    static ObjectNode binding(String identifyId) throws Exception {
        return Host.server().store.find("pushIdentifies", "identifyId", identifyId);
    }

    /** a message tapped in the notification bar: the broadcast that the notification sends, and the screen it opens */
    static Activity tap(String payload) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, PushMsgBroadcastReceiver.class)
                .putExtra("push_message_entity", new Gson().fromJson(payload, PushVo.class)));
        Host.quiet();
        return Host.start(shadowOf(app).getNextStartedActivity());
    }

    static String loaded(Activity main) {
        return shadowOf((WebView) WebJobsTest.page(main).getView()).getLastLoadedUrl();
    }

    @Test
    public void theSdksIdsAreBoundWhileLoggedInAndUnboundAtLogOut() throws Exception {
        Activity main = WebJobsTest.webMain();
        Context app = RuntimeEnvironment.getApplication();
        String token = UserDataManager.getInstance(app).getAccessToken();
        Robolectric.buildService(GetuiIntentService.class).create().get().onReceiveClientId(app, "getui-cid-1");
        Host.waitFor(() -> binding("getui-cid-1") != null);
        assertEquals(101, binding("getui-cid-1").get("userId").asInt());
        new HmsPushReceiver().onToken(app, "hms-token-1");
        Host.waitFor(() -> "hms-token-1".equals(binding("getui-cid-1").path("brandId").asText()));
        new VivoPushReceiver().onReceiveRegId(app, "vivo-reg-1");
        Host.waitFor(() -> "vivo-reg-1".equals(binding("getui-cid-1").path("brandId").asText()));

        // the page's log-out
        WebJobsTest.exec(WebJobsTest.page(main), "BizUiPlugin", "openLoginActivity", "[]");
        Host.waitFor(() -> binding("getui-cid-1") == null);
        Host.waitFor(() -> Host.server().store.session(token) == null);
    }

    @Test
    public void aPassThroughMessageBecomesANotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        byte[] payload = "{\"description\":\"订单DD001已审核\",\"custom_content\":{\"type\":2,\"businessId\":\"DD001\"}}".getBytes(StandardCharsets.UTF_8);
        Robolectric.buildService(GetuiIntentService.class).create().get()
                .onReceiveMessageData(app, new GTTransmitMessage("app", "task", "message", "payload", payload));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("订单DD001已审核", shadowOf(notification).getContentText());
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushMsgBroadcastReceiver.class.getName(), click.getComponent().getClassName());
        assertEquals("DD001", ((PushVo) click.getSerializableExtra("push_message_entity")).getCustomContentNotNull().getBusinessIdNotNull());
    }

    @Test
    public void aTappedMessageOpensTheMainPageAtItsTarget() throws Exception {
        WebJobsTest.webMain();
        Activity main = tap("{\"description\":\"订单DD001已审核\",\"custom_content\":{\"type\":2,\"businessId\":\"DD001\"}}");
        assertEquals(Host.server().getRootUrl() + "/app/index.html#!page=Home&source=pushMsg&jtype=2&jid=DD001", loaded(main));
    }

    /** on a Huawei phone the HMS instance token is bound at each resume; the log-out's delete removes it */
    @Test
    public void aHuaweiTokenIsDeletedAtLogOut() throws Exception {
        ShadowBuild.setBrand("HUAWEI");
        Activity main = WebJobsTest.webMain();
        Context app = RuntimeEnvironment.getApplication();
        Host.waitFor(() -> UserDataManager.getInstance(app).getDevicePushToken() != null);
        String hmsToken = UserDataManager.getInstance(app).getDevicePushToken();
        Host.waitFor(() -> binding(hmsToken) != null);
        WebJobsTest.exec(WebJobsTest.page(main), "BizUiPlugin", "openLoginActivity", "[]");
        Host.waitFor(() -> binding(hmsToken) == null);
    }

    /** the jump goes into the web page of the account type: the supplier's notice transfer; no type, no jump */
    @Test
    public void aMessageRoutesByTheAccountType() throws Exception {
        WebJobsTest.webMain("corp01", "corp");
        Activity main = tap("{\"description\":\"新公告\",\"custom_content\":{\"type\":5,\"businessId\":\"N1\"}}");
        assertEquals(Host.server().getRootUrl() + "/app/index.html#/noticeTransfer?source=pushMsg&jtype=5&jid=N1", loaded(main));
        main = tap("{\"description\":\"新公告\"}");
        assertEquals(Host.server().getRootUrl() + "/app/index.html", loaded(main));
    }
}
