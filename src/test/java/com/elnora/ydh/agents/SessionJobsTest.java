/*
 * Logs agent01 in before each test, then ends the session in three ways: a token revoked in the
 * server store, logging out, and changing the account. Each test must land on LoginActivity with
 * the user manager reporting that no one is logged in. Logging out and changing the account each
 * go through a confirmation dialog whose OK button is clicked.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.Host;

/**
 * A token the server no longer accepts, logging out and changing the account all lead back
 * to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    private AppContext app;

    @Before
    public void logIn() throws Exception {
        Host.server();
        // The application object, taken from the screen after login, gives access to the user
        // manager.
        app = (AppContext) Host.logIn(LoginJobsTest.loginScreen(), "agent01", "123456").getApplication();
    }

    @Test
    public void aRejectedTokenLeadsToTheLoginScreen() throws Exception {
        // With its token revoked in the store, starting MainActivity sends the user to
        // LoginActivity and shows the c165 string.
        Host.server().store.revoke(app.getUserManager().getCurrentUser().getAccessToken());
        Activity main = Host.start(new Intent(app, MainActivity.class));
        assertTrue(Host.next(main) instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.c165)));
        assertFalse(app.getUserManager().isLogined());
    }

    @Test
    public void loggingOutEndsTheSessionOnTheServer() throws Exception {
        String token = app.getUserManager().getCurrentUser().getAccessToken();
        Activity account = Host.start(new Intent(app, MyAccountActivity.class));
        ((ViewGroup) account.findViewById(R.id.actionContainer)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        assertTrue(Host.next(account) instanceof LoginActivity);
        assertFalse(app.getUserManager().isLogined());
        // The store keeps no session for the old token after logout.
        assertNull("the token is revoked", Host.server().store.session(token));
    }

    @Test
    public void changingTheAccountAsksToLogInAgain() throws Exception {
        Activity settings = Host.start(new Intent(app, SettingActivity.class));
        View myAccount = settings.findViewById(R.id.myAccount);
        ViewGroup rows = (ViewGroup) myAccount.getParent();
        // the divider, then the change-account row
        rows.getChildAt(rows.indexOfChild(myAccount) + 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        assertTrue(Host.next(settings) instanceof LoginActivity);
        // The change-account row ends with the 请重新登录 toast.
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(app.getUserManager().isLogined());
    }
}
