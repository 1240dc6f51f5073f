/*
 * Tests a logged-in dealer's pattern lock, settings rows and account editing. Before each test the
 * server store is reset, agent01 logs in and the user's lock password is cleared; the @After
 * clears both again, since they outlast a test. draw turns a digit string into one touch gesture
 * over the 3×3 pattern view, save clicks the action bar's save item, and start relaunches the app
 * to reach the screen after the splash. Assertions read shown texts, toasts, the user manager and
 * the stored users row.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elnora.ydh.agents.activity.DownloadManagerActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.Host;

/**
 * The dealer's password lock, settings and account, from the main screen's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    MainActivity main;
    AppContext app;

    @Before
    public void logIn() throws Exception {
        // Reset before logging in, so a password changed by an earlier test cannot block the login
        // with 123456.
        Host.server().store.reset();
        main = (MainActivity) Host.logIn(LoginJobsTest.loginScreen(), "agent01", "123456");
        app = (AppContext) main.getApplication();
        // Cleared so that no test begins with the lock on.
        app.getUserManager().clearCurrentUserLockPassword();
    }

    /** lets the last screen's pending frames run, so that no window is torn down in the middle of one */
    @After
    public void lastFrames() throws Exception {
        Host.quiet();
        // the app's database and the stand-in outlive the test: no lock or new password is left behind
        app.getUserManager().clearCurrentUserLockPassword();
        Host.server().store.reset();
    }

    /** the settings screen, through the main screen's menu */
    Activity settings() throws Exception {
        // The action_more menu item opens the settings screen.
        shadowOf(main).clickMenuItem(R.id.action_more);
        return Host.next(main);
    }

    /** starts the app from its launcher: the screen after the splash (the guide of a version's first start passed) */
    static Activity start() throws Exception {
        Activity next = Host.next(Host.launch());
        // Relaunches only once; if the guide showed again, the guide itself would be returned.
        return next instanceof GuideActivity ? Host.next(Host.launch()) : next;
    }

    /** draws the pattern over the pattern view's dots, one digit a dot (row * 3 + column) */
    static void draw(Activity activity, String pattern) throws Exception {
        View view = Host.shown(activity, R.id.alp_view_lock_pattern);
        // Each cell is a third of the content area, with padding excluded.
        float cellWidth = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float cellHeight = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long down = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < pattern.length(); i++) {
            // Digit '4' is dot 4: column 4 % 3 = 1 and row 4 / 3 = 1; with 300 pixels of content
            // width and no padding, cellWidth is 100 and x = (1 + 0.5) × 100 = 150, the middle
            // cell's center.
            int dot = pattern.charAt(i) - '0';
            x = view.getPaddingLeft() + (dot % 3 + 0.5f) * cellWidth;
            y = view.getPaddingTop() + (dot / 3 + 0.5f) * cellHeight;
            // The first point is DOWN and the rest MOVE, each 50 ms later and sharing one
            // downTime, so the view sees one continuous gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // UP at the last point ends the gesture, and settle lets the view act on it.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + pattern.length() * 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.settle();
    }

    /** saves through the action bar's save item */
    static void save(Activity activity) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_save);
        Host.quiet();
    }

    @Test
    public void aPatternIsSetAmendedAndAskedForWhenTheAppComesBack() throws Exception {
        Activity settings = settings();
        // Before anything is set, the lock row reads 未设置.
        assertTrue(Host.texts(settings).contains("未设置"));
        Host.clickText(settings, "密码锁");
        Activity set = Host.next(settings);
        Host.click(set, R.id.btnCreatePassword);
        Activity create = Host.next(set);
        // The first drawing is recorded and the view asks for it again; a second identical drawing
        // saves it and closes the screen.
        draw(create, "0124");
        assertTrue(Host.texts(create).contains("确认解锁图案"));
        draw(create, "0124");
        assertTrue(create.isFinishing());
        // Returning that result to the lock screen switches its checkbox on.
        Host.returnResult(set, create);
        assertTrue("switched on", ((CheckBox) set.findViewById(R.id.cbLockEnable)).isChecked());
        // Unchecking turns the lock off in the user manager, and settings then reads 未启用; it is
        // checked again before the pattern is amended.
        Host.click(set, R.id.cbLockEnable);
        assertFalse(app.getUserManager().isLockEnable());
        assertTrue(Host.texts(settings).contains("未启用"));
        Host.click(set, R.id.cbLockEnable);
        Host.click(set, R.id.btnAmendLockPassword);
        Activity amend = Host.next(set);
        draw(amend, "3678");
        draw(amend, "3678");
        assertTrue(amend.isFinishing());
        // The pattern is saved as its digit string.
        assertEquals("3678", app.getUserManager().getLockPassword());
        assertTrue(Host.texts(settings).contains("已启用"));

        // the home key leaves the app; the screen in front asks for the pattern when it is back
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Host.settle();
        // With the home key seen, pausing and resuming the screen in front makes it start the
        // unlock screen.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(set);
        instrumentation.callActivityOnResume(set);
        Activity unlock = Host.next(set);
        assertTrue(unlock instanceof PasswordLockUnlockActivity);
        draw(unlock, "0124");
        // A wrong pattern keeps the unlock screen open with 密码错误, while the right one closes it
        // and unlocks the app.
        assertTrue(Host.texts(unlock).contains("密码错误"));
        assertFalse(unlock.isFinishing());
        draw(unlock, "3678");
        assertTrue(unlock.isFinishing());
        assertFalse(app.getUserManager().isAppLocked());
    }

    @Test
    public void atStartTheLockAsksAndForgettingThePatternLogsOut() throws Exception {
        // The lock is set and enabled directly, so the launch goes to
        // PasswordLockUnlockForStartActivity.
        app.getUserManager().setLockPassword("0124", true);
        Activity unlock = start();
        assertTrue(unlock instanceof PasswordLockUnlockForStartActivity);
        draw(unlock, "0125");
        assertTrue(Host.texts(unlock).contains("密码错误"));
        draw(unlock, "0124");
        assertTrue(Host.next(unlock) instanceof MainActivity);

        // The second launch tests forgetting: confirming logs out on the device and on the server,
        // and after logging in again the lock is off.
        unlock = start();
        String token = app.getUserManager().getCurrentUser().getAccessToken();
        Host.click(unlock, R.id.btnForgetPassword);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        assertTrue(Host.next(unlock) instanceof LoginActivity);
        assertFalse(app.getUserManager().isLogined());
        assertNull("logged out on the server", Host.server().store.session(token));
        Host.logIn(LoginJobsTest.loginScreen(), "agent01", "123456");
        assertFalse("the lock is gone", app.getUserManager().isLockEnable());
    }

    @Test
    public void aNewPatternMustBeLongEnoughAndDrawnTwiceAlike() throws Exception {
        Activity settings = settings();
        Host.clickText(settings, "密码锁");
        Activity set = Host.next(settings);
        Host.click(set, R.id.btnCreatePassword);
        Activity create = Host.next(set);
        // Two dots are too short, since at least 4 are needed; then 0124 followed by 0125 is a
        // mismatch, so the screen stays open and the lock stays off.
        draw(create, "01");
        assertEquals("密码太短，请连接至少4个点", ShadowToast.getTextOfLatestToast());
        draw(create, "0124");
        draw(create, "0125");
        assertEquals("与上一次绘制图案不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertFalse(app.getUserManager().isLockEnable());
    }

    @Test
    public void eachSettingsRowDoesWhatItSays() throws Exception {
        Activity settings = settings();
        List<String> texts = Host.texts(settings);
        // The settings screen shows the company, the user, the hotline and the download path from
        // Constants.
        assertTrue(texts.containsAll(Arrays.asList("华东商贸", "agent01", "400-000-0000", Constants.getDownloadPath(settings))));

        // One click on each of these rows sets its preference to false.
        Host.clickText(settings, "消息提示音");
        assertFalse(app.getAppSpManager().isNotifysound());
        Host.clickText(settings, "显示商品图片");
        assertFalse(app.getAppManager().isShowPhoto());

        // The hotline dialog's OK starts a call whose tel: Uri has the number without its dashes.
        Host.click(settings, R.id.rlServiceHotLine);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals("tel:4000000000", call.getData().toString());

        // Sharing wraps a text intent in a chooser; the inner intent's text must begin with 推荐分享.
        Host.clickText(settings, "推荐给好友");
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("推荐分享"));

        // The update check answers that this is already the newest version.
        Host.clickText(settings, "检查更新");
        Host.quiet();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // Each remaining row opens its own screen, and several are checked against data the store
        // holds.
        Host.clickText(settings, "关于订货");
        assertTrue(Host.next(settings) instanceof AboutYDHActivity);
        Host.clickText(settings, "企业信息");
        Activity company = Host.next(settings);
        assertTrue(company instanceof CompanyInfoActivity);
        assertTrue(Host.texts(company).containsAll(Arrays.asList("华东商贸", "上海市上海市黄浦区", "示例大道 100 号", "6222000000000001")));
        Host.clickText(settings, "收货地址");
        Activity addresses = Host.next(settings);
        assertTrue(addresses instanceof ReceiptInfoActivity);
        assertTrue(Host.texts(addresses).contains("上海市 上海市 黄浦区示例大道 100 号"));
        Host.clickText(settings, "分享设置");
        Activity share = Host.next(settings);
        assertTrue(share instanceof ShareSettingActivity);
        assertTrue(Host.texts(share).contains("示例食品订货"));
        Host.clickText(settings, "意见反馈");
        Activity feedback = Host.next(settings);
        assertTrue(feedback instanceof FeedbackActivity);
        assertTrue(Host.texts(feedback).contains("订单列表能否按金额排序？"));
        Host.clickText(settings, "下载管理");
        assertTrue(Host.next(settings) instanceof DownloadManagerActivity);
    }

    @Test
    public void theProfileIsEditedAndThePasswordChangedOnTheServer() throws Exception {
        Activity settings = settings();
        Host.clickText(settings, "我的帐号");
        Activity account = Host.next(settings);
        assertTrue(Host.texts(account).containsAll(Arrays.asList("agent01", "张三", "13700000001", "20001")));
        // The mobile row opens an editor; saving closes it, the result goes back to the account
        // screen, and the test waits until the server's users row has the new number.
        Host.clickText(account, "手机");
        Activity editor = Host.next(account);
        ((EditText) editor.findViewById(R.id.content)).setText("13911112222");
        save(editor);
        assertTrue(editor.isFinishing());
        Host.returnResult(account, editor);
        Host.waitFor(() -> "13911112222".equals(Host.server().store.find("users", "userName", "agent01").path("mobile").asText()));
        assertTrue(Host.texts(account).contains("13911112222"));

        // The password changes from 123456 to 654321 in the store, and logging in with the new one
        // reaches MainActivity.
        Host.clickText(account, "修改密码");
        Activity amend = Host.next(account);
        ((EditText) amend.findViewById(R.id.password)).setText("123456");
        ((EditText) amend.findViewById(R.id.newPassword)).setText("654321");
        ((EditText) amend.findViewById(R.id.reNewPassword)).setText("654321");
        save(amend);
        assertTrue(amend.isFinishing());
        assertEquals("654321", Host.server().store.find("users", "userName", "agent01").path("password").asText());
        assertTrue(Host.logIn(LoginJobsTest.loginScreen(), "agent01", "654321") instanceof MainActivity);
    }

    @Test
    public void theNewPasswordIsCheckedBeforeItIsSent() throws Exception {
        Activity account = Host.start(new Intent(app, MyAccountActivity.class));
        Host.clickText(account, "修改密码");
        Activity amend = Host.next(account);
        // Each save shows the first rule that fails, in order: empty old password, empty new
        // password, new same as old, repeat not matching, wrong old password; the form stays open
        // and the stored password stays 123456.
        save(amend);
        assertEquals("密码不能空", ShadowToast.getTextOfLatestToast());
        ((EditText) amend.findViewById(R.id.password)).setText("123456");
        save(amend);
        assertEquals("新密码不能空", ShadowToast.getTextOfLatestToast());
        ((EditText) amend.findViewById(R.id.newPassword)).setText("123456");
        save(amend);
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        ((EditText) amend.findViewById(R.id.newPassword)).setText("654321");
        ((EditText) amend.findViewById(R.id.reNewPassword)).setText("654320");
        save(amend);
        assertEquals("重复密码必须与新密码相同", ShadowToast.getTextOfLatestToast());
        ((EditText) amend.findViewById(R.id.password)).setText("111111");
        ((EditText) amend.findViewById(R.id.reNewPassword)).setText("654321");
        save(amend);
        assertEquals("原密码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(amend.isFinishing());
        assertEquals("123456", Host.server().store.find("users", "userName", "agent01").path("password").asText());
    }

    @Test
    public void aMobileNumberMustLookLikeOne() throws Exception {
        Activity account = Host.start(new Intent(app, MyAccountActivity.class));
        Host.clickText(account, "手机");
        Activity editor = Host.next(account);
        ((EditText) editor.findViewById(R.id.content)).setText("12345");
        save(editor);
        assertEquals("手机格式不合法", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
