package launcher;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would: the splash, the first-launch guide and the login screen; with
 * -Dstart.user and -Dstart.password it logs in and shows that user's main screen. Prints the texts
 * of each screen and writes target/screen.png of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + Host.server().getRootUrl());
        Activity screen = show(Host.launch());
        screen = show(Host.next(screen));
        screen = show(Host.finishGuide(screen));
        String user = System.getProperty("start.user");
        if (user != null) {
            screen = show(Host.logIn(screen, user, System.getProperty("start.password", "")));
        }
        Host.screenshot(screen, new File("target/screen.png"));
        System.out.println("screenshot: target/screen.png");
    }

    private static Activity show(Activity screen) throws Exception {
        Host.quiet();
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + Host.texts(screen));
        return screen;
    }
}
