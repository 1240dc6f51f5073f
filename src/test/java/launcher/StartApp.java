package launcher;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.elnora.ydh.agents.R;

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
        screen = show(next(screen));
        ViewPager pages = (ViewPager) screen.findViewById(R.id.vpPager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        Host.settle();
        Host.click(screen, R.id.btnBegin);
        screen = show(next(screen));
        String user = System.getProperty("start.user");
        if (user != null) {
            ((EditText) screen.findViewById(R.id.etUsername)).setText(user);
            ((EditText) screen.findViewById(R.id.etPassword)).setText(System.getProperty("start.password", ""));
            screen.findViewById(R.id.btnLogin).performClick();
            screen = show(next(screen));
        }
        Host.screenshot(screen, new File("target/screen.png"));
        System.out.println("screenshot: target/screen.png");
    }

    private static Activity next(Activity from) throws Exception {
        return Host.next(from);
    }

    private static Activity show(Activity screen) throws Exception {
        Host.waitFor(() -> !Host.busy());
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + Host.texts(screen));
        return screen;
    }
}
