/*
 * Checks the login screen: which main screen each account reaches, the toasts for empty fields and
 * a wrong password, and the register and trial entries. Its static loginScreen and agentMain
 * helpers are also called by the other test classes to start from a login. Before each test it
 * only makes sure the server exists and does not reset its store; agentMain does the reset.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elnora.ydh.agents.activity.RegisterActivity;
import com.elnora.ydh.agents.activity.UserLoginNoProductActivity;
import com.elnora.ydh.corp.CorpMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import launcher.Host;

/**
 * Logging in and the trial.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void server() throws Exception {
        // Calls Host.server() so the server is there before any login, without resetting its
        // store.
        Host.server();
    }

    public static Activity loginScreen() throws Exception {
        // Started from the application context, so any test class can open a login screen without
        // an activity of its own.
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** agent01's main screen, on the seeded data */
    public static MainActivity agentMain() throws Exception {
        // The reset comes before the login, so the caller's main screen shows the seeded data.
        Host.server().store.reset();
        return (MainActivity) Host.logIn(loginScreen(), "agent01", "123456");
    }

    @Test
    public void eachRoleLandsOnItsOwnScreen() throws Exception {
        // The three accounts share one password, and only the role decides which screen follows.
        assertTrue(Host.logIn(loginScreen(), "agent01", "123456") instanceof MainActivity);
        assertTrue(Host.logIn(loginScreen(), "corp01", "123456") instanceof CorpMainActivity);
        assertTrue(Host.logIn(loginScreen(), "corp02", "123456") instanceof UserLoginNoProductActivity);
    }

    @Test
    public void wrongPasswordsAndEmptyFieldsAreAnswered() throws Exception {
        Activity login = loginScreen();
        ((EditText) login.findViewById(R.id.etUsername)).setText("");
        Host.click(login, R.id.btnLogin);
        // The username is checked first; the password is not looked at while the name is empty.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.etUsername)).setText("agent01");
        Host.click(login, R.id.btnLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.etPassword)).setText("wrong");
        Host.click(login, R.id.btnLogin);
        // A wrong password is only known once the server answers, hence the wait before reading
        // the toast.
        Host.quiet();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRegisterPageAndBothTrialsOpen() throws Exception {
        Activity login = loginScreen();
        Host.click(login, R.id.btnRegister);
        // Register opens a screen over the login screen, which stays usable for the trial tap.
        assertTrue(Host.next(login) instanceof RegisterActivity);
        Host.click(login, R.id.experience);
        Activity roles = Host.next(login);
        // Index 0 on the choose-role screen is the dealer trial and index 1 the supplier trial.
        assertTrue(trial(roles, 0) instanceof MainActivity);
        assertTrue(trial(roles, 1) instanceof CorpMainActivity);
    }

    /** picks the role at the index on the choose-role screen, then starts the trial */
    private static Activity trial(Activity roles, int index) throws Exception {
        ((android.view.ViewGroup) roles.findViewById(R.id.container)).getChildAt(index).performClick();
        // An explanation screen comes between picking a role and the trial; its own button starts
        // the trial.
        Activity explain = Host.next(roles);
        Host.click(explain, R.id.experience);
        return Host.next(explain);
    }
}
