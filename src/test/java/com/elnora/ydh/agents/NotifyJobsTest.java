/*
 * Robolectric tests that feed the app's push receiver simulated SDK broadcasts, read what is
 * posted to the shadowed NotificationManager, and replay each notification's tap intent through
 * NotifyReceiver to see which screen opens. Each test starts on agent01's logged-in main screen
 * with the memory cache singleton cleared. The helpers build on each other: push wraps sdk, and
 * route wraps push and tap. Most tests first stop the main screen with leave, because while it is
 * in front a pushed notice posts no notification.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.manager.NoticeManager;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.agents.receiver.MyPushMessageReceiver;
import com.elnora.ydh.agents.receiver.NotifyReceiver;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import launcher.Host;

/**
 * The native app's push bind, the notifications of pushed messages and the screens their taps open.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyJobsTest {

    /**
     * The logged-in main screen from logIn; tests stop it with leave when the app must be in the
     * background.
     */
    MainActivity main;
    /**
     * The Robolectric application, whose shadow records every broadcast and started activity and
     * holds the notification manager.
     */
    Application app;

    @Before
    public void logIn() throws Exception {
        // a new process: no counts cached by an earlier test
        ReflectionHelpers.setStaticField(MemoryCacheImpl.class, "_instance", null);
        // Logs in again for every test, so each test starts from a fresh main screen.
        main = LoginJobsTest.agentMain();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void lastFrames() throws Exception {
        // Runs the pending work first, so that clearing the lock password is not undone by a frame
        // still queued from the test.
        Host.quiet();
        ((AppContext) app).getUserManager().clearCurrentUserLockPassword();
    }

    /** the push SDK's broadcast to the app's receiver: a Getui command (10001 message, 10002 client id) and its extras */
    void sdk(int command, String key, Object value) throws Exception {
        // An explicit component sends the intent straight to MyPushMessageReceiver, and the extra
        // "action" carries the command number.
        Intent intent = new Intent().setComponent(new ComponentName(app, MyPushMessageReceiver.class)).putExtra("action", command);
        // A message's payload is raw bytes, while a client id goes as a string together with the
        // appid extra.
        if (value instanceof byte[]) {
            intent.putExtra(key, (byte[]) value);
        } else {
            intent.putExtra(key, (String) value).putExtra("appid", "TEST_PUSH_APPID_PLACEHOLDER");
        }
        app.sendBroadcast(intent);
        // The broadcast is only delivered on the main looper, so it is drained here before the
        // caller reads the results.
        Host.quiet();
    }

    /** the user leaves the screen (home key or another app): it stops, and with it its receivers */
    static void leave(Activity screen) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pauses and then stops, in the order the platform uses when a screen goes to the
        // background.
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
    }

    /** a message of the type pushed as the SDK hands it over: the notification it posts under its id, or null */
    Notification push(int type, long id, String objectId, String extra) throws Exception {
        // The description "消息" plus the id becomes the notification text, so id 9002 shows
        // "消息9002". The extra is spliced in raw: {"parentId":701} gives
        // ..."objectId":"702","extra":{"parentId":701}}.
        String json = "{\"description\":\"消息" + id + "\",\"custom_content\":{\"id\":" + id + ",\"messageType\":" + type
                + ",\"objectId\":\"" + objectId + "\"" + (extra == null ? "" : ",\"extra\":" + extra) + "}}";
        sdk(10001, "payload", json.getBytes(StandardCharsets.UTF_8));
        // Looks the notification up by the message id cast to int; it is null when nothing was
        // posted under that id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification((int) id);
    }

    /** taps the notification: the screen that the app opens */
    Activity tap(Notification notification) throws Exception {
        // Drains the activities already started, so the one read after the tap is the one the tap
        // opened.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // The content intent must be a broadcast PendingIntent, which is why it is replayed
        // through a receiver and not started as an activity.
        assertTrue(shadowOf(notification.contentIntent).isBroadcast());
        // Android hands each broadcast to a new receiver; Robolectric keeps one per manifest entry,
        // which cannot take the SHOW_* broadcast sent from inside its own onReceive
        new NotifyReceiver().onReceive(app, shadowOf(notification.contentIntent).getSavedIntent());
        Host.quiet();
        // The started intent is only recorded, so Host.start has to build the screen from it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen opens", next);
        return Host.start(next);
    }

    /** a new notice of agent01's supplier on the stand-in */
    static ObjectNode notice(String title) throws Exception {
        // A notices row on the test server for company 1; sendType and displayType are the fields
        // the app reads.
        ObjectNode notice = Host.server().store.json().createObjectNode();
        notice.put("companyId", 1).put("title", title).put("sendType", 0).put("displayType", "通知").put("content", title);
        notice.put("createTime", System.currentTimeMillis()).put("modifyTime", System.currentTimeMillis());
        // Returns the stored row, and the tests take its generated id from it.
        return Host.server().store.insert("notices", notice);
    }

    @Test
    public void theClientIdIsSavedAndBoundOnTheStandIn() throws Exception {
        // Command 10002 hands over the client id the SDK was given.
        sdk(10002, "clientid", "cid-agent01");
        // The app saves the client id under the getter's name as it stands.
        assertEquals("cid-agent01", AppSpDao.getInstance(app).getBaiduUserId());
        // The bind reaches the server in the background, so the test polls for the row instead of
        // reading it straight away.
        Host.waitFor(() -> Host.server().store.find("pushIdentifies", "identifyId", "cid-agent01") != null);
        // The bind stores the logged-in dealer's user id, 101, next to the client id.
        assertEquals(101, Host.server().store.find("pushIdentifies", "identifyId", "cid-agent01").get("userId").asLong());
    }

    @Test
    public void aNoticePushedWhileAwayIsNotifiedAndItsTapShowsTheMainScreen() throws Exception {
        // in front, the main screen takes the push itself and counts the unread notices again
        long first = notice("五一放假通知").get("id").asLong();
        // The main screen is in front, so it handles the push itself and posts nothing under id
        // 9001.
        assertNull(push(2, 9001, String.valueOf(first), null));
        // The unread count, now 2, includes the notice just inserted, so the screen has counted
        // again.
        assertEquals(2, NoticeManager.getInstance(app).getNoticeCountVoFromMemoryElseFromNetwork().getNotice());

        // From here the app is in the background, so the next push must post a notification.
        leave(main);
        long second = notice("端午发货安排").get("id").asLong();
        Notification notification = push(2, 9002, String.valueOf(second), null);
        // The title is the app label plus the type name, and the text is the pushed description.
        assertEquals("易订货-通知", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("消息9002", notification.extras.getString(Notification.EXTRA_TEXT));
        // Reading the count again returns 3, not the 2 cached before, so the push dropped the
        // cached count.
        assertEquals("the cached count is dropped", 3, NoticeManager.getInstance(app).getNoticeCountVoFromMemoryElseFromNetwork().getNotice());

        Activity shown = tap(notification);
        assertTrue(shown instanceof MainActivity);
        // The opened main screen lists the notice whose push was tapped.
        assertTrue(Host.texts(shown).contains("端午发货安排"));
    }

    @Test
    public void eachMessageTypeIsNotifiedUnderItsTitleAndItsTapOpensItsScreen() throws Exception {
        leave(main);
        // Each line reads: the action broadcast for the type, the notification title, and the
        // screen the tap opened. Type 4 needs the parent id in extra.
        assertEquals("ORDER_MESSAGE 易订货-订单消息 OrderMessageListActivity", route(1, 9101, "202612010001", null));
        assertEquals("SYSTEM_NOTICE 易订货-系统通知 SystemNoticeDetailActivity", route(3, 9103, "601", null));
        assertEquals("FEEDBACK_REPLY 易订货-反馈回复 FeedbackDetailActivity", route(4, 9104, "702", "{\"parentId\":701}"));
        assertEquals("CROP_FEEDBACK_REPLY 管理后台-反馈回复 AgentFeedBackActivity", route(5, 9105, "702", "{\"parentId\":701}"));
        assertEquals("NOTICE 易订货-通知 MainActivity", route(2, 9102, "502", null));

        // Logs in as corp01 and leaves its main screen, so the same message types are routed for
        // that account.
        leave(Host.logIn(LoginJobsTest.loginScreen(), "corp01", "123456"));
        assertEquals("ORDER_MESSAGE 易订货-订单消息 CorpMainActivity", route(1, 9201, "202612150001", null));
        // Type 6 is checked only for this account.
        assertEquals("RETAILER_FEEDBACK_REPLY 代理商-反馈消息 RetailerFeedBackManagerActivity", route(6, 9206, "704", null));
    }

    @Test
    public void twoMessagesOfOneTypeEachKeepTheirOwnTap() throws Exception {
        leave(main);
        Notification first = push(1, 9401, "202612010001", null);
        // A second order message under another id must not overwrite the first notification's
        // intent.
        push(1, 9402, "202612010002", null);
        // The first notification's PendingIntent still carries its own PushVo, so its description
        // is "消息9401" and not 9402.
        PushVo tapped = (PushVo) shadowOf(first.contentIntent).getSavedIntent().getSerializableExtra("message");
        assertEquals("消息9401", tapped.getDescription());
    }

    @Test
    public void theMainScreensBroadcastOpensItOnTheTabItCarries() throws Exception {
        leave(main);
        // Drains earlier starts, so only the activity started by the receiver below is read.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        new NotifyReceiver().onReceive(app, new Intent("SHOW_APP_MAIN").putExtra("tab", 2));
        // The tab extra of the broadcast is passed on to the started main screen; 2 is read back,
        // where 0 would mean it was missing.
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("tab", 0));
    }

    /** the broadcast that a message of the type becomes, its notification's title and the screen its tap opens (left again) */
    String route(int type, long id, String objectId, String extra) throws Exception {
        // Clears the recorded broadcasts, so the indexes below count only this push.
        shadowOf(app).clearBroadcastIntents();
        Notification notification = push(type, id, objectId, extra);
        // Index 0 is the SDK broadcast that sdk itself sends, so index 1 is the first broadcast
        // the app sends in answer, and its action names the type.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(1);
        assertTrue(broadcast.getSerializableExtra("message") instanceof PushVo);
        Activity screen = tap(notification);
        // Stops the opened screen again, so the next push in the same test is notified and not
        // taken by a screen in front.
        leave(screen);
        // For example, type 1 gives "ORDER_MESSAGE 易订货-订单消息 OrderMessageListActivity".
        return broadcast.getAction() + " " + notification.extras.getString(Notification.EXTRA_TITLE) + " " + screen.getClass().getSimpleName();
    }

    @Test
    public void withThePasswordLockOnATapOpensItsScreenBehindTheUnlockScreen() throws Exception {
        ((AppContext) app).getUserManager().setLockPassword("0124", true);
        // The lock is set while the main screen is still up, and only then does the app go to the
        // background.
        leave(main);
        Activity list = tap(push(1, 9301, "202612010001", null));
        assertTrue(list instanceof OrderMessageListActivity);
        // The target screen opens first and itself starts the unlock screen, so the unlock screen
        // is the next started activity.
        assertTrue(Host.next(list) instanceof PasswordLockUnlockActivity);

        // A feedback reply with its parent id checks that the lock also covers a second screen
        // type.
        Activity thread = tap(push(4, 9304, "702", "{\"parentId\":701}"));
        assertTrue(thread instanceof FeedbackDetailActivity);
        assertTrue(Host.next(thread) instanceof PasswordLockUnlockActivity);
    }
}
