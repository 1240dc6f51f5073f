package com.elnora.ydh.agents;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.Host;

/**
 * The first start goes through the guide to the login screen; a logged-in user's next
 * start refreshes the token, syncs the app's data and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void theFirstStartShowsTheGuideAndTheNextOneTheMainScreen() throws Exception {
        Host.server();
        Activity guide = Host.next(Host.launch());
        assertTrue(guide instanceof GuideActivity);
        AppContext app = (AppContext) guide.getApplication();
        assertTrue("the launch is counted", app.getAppManager().isAppointEnterTimes(1));
        Activity login = Host.finishGuide(guide);
        assertTrue(login instanceof LoginActivity);
        Host.logIn(login, "agent01", "123456");
        String token = app.getUserManager().getCurrentUser().getAccessToken();
        // five of the token's seven days pass
        app.getUserManager().getCurrentUser().setCreateTime(System.currentTimeMillis() - 5 * 24 * 3600 * 1000L);

        Activity main = Host.next(Host.launch());
        assertTrue(main instanceof MainActivity);
        assertTrue("the second launch", app.getAppManager().isAppointEnterTimes(2));
        assertNotEquals("the token was refreshed", token, app.getUserManager().getCurrentUser().getAccessToken());
        assertTrue("area data synced", app.getCommonManager().isExistAreaData());
        assertNotNull("system config synced", app.getAppManager().getSystemConfig());
    }
}
