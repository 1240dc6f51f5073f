package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StandInServer;

/**
 * The host's part: the stand-in server, starting activities as Android would, letting time and
 * background work pass, and reading what a screen shows.
 */
public class Host {

    static StandInServer server;

    /** starts the stand-in on a free port (once per process) and points the app at it */
    public static StandInServer server() throws IOException {
        if (server == null) {
            server = StandInServer.start(0, new File("stubs/server/seed.json"));
            System.setProperty("ydh.root.url", server.getRootUrl());
        }
        return server;
    }

    /** the manifest's launcher activity, created with the real Application */
    public static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launch);
    }

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> clazz = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(clazz, intent).setup().visible();
        return controller.get();
    }

    /** the next activity that from starts, once it has started one */
    public static Activity next(final Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Activity next = follow(from);
        quiet();
        return next;
    }

    /** turns to the guide's last page and taps its start button: the screen that follows */
    public static Activity finishGuide(Activity guide) throws Exception {
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vpPager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        settle();
        click(guide, R.id.btnBegin);
        return next(guide);
    }

    /** fills in the login screen and taps log-in: the screen that follows */
    public static Activity logIn(Activity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.etUsername)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        click(login, R.id.btnLogin);
        return next(login);
    }

    /** clicks the first shown view with the id */
    public static void click(Activity activity, int id) {
        shown(activity, id).performClick();
    }

    /** the first shown view with the id */
    public static View shown(Activity activity, int id) {
        for (View view : all(activity)) {
            if (view.getId() == id && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
    }

    /** turns the main screen to the tab at the index */
    public static void tab(Activity main, int index) throws InterruptedException {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        quiet();
    }

    /** taps the shown view that shows the text, through the nearest parent that takes taps */
    public static void clickText(Activity activity, String text) {
        for (View view : all(activity)) {
            if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** taps the shown list row that shows the text */
    public static void clickItem(Activity activity, String text) {
        for (View view : all(activity)) {
            if (view instanceof AdapterView && view.isShown()) {
                AdapterView<?> list = (AdapterView<?>) view;
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    if (shows(row, text)) {
                        int position = list.getFirstVisiblePosition() + i;
                        list.performItemClick(row, position, list.getItemIdAtPosition(position));
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** scrolls a pull-to-refresh list to its top or end, as a user does first, and drags it down or up far enough to refresh */
    public static void pull(View view, boolean fromEnd) {
        if (view instanceof PullToRefreshListView) {
            ListView list = ((PullToRefreshListView) view).getRefreshableView();
            list.setSelection(fromEnd ? list.getCount() - 1 : 0);
            settle();
        }
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = fromEnd ? view.getHeight() * 0.8f : view.getHeight() * 0.2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            y += fromEnd ? -30 : 30;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** hands the result that started set back to from, which started it for a result */
    public static void returnResult(Activity from, Activity started) {
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle();
    }

    /** the activity that from started, or null */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** lets the clock run and background tasks finish until the condition holds (at most 20 s) */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** the texts that a user sees, top to bottom: shown text views that have a size, in parents that have one */
    public static List<String> texts(Activity activity) {
        settle();
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * whether an image view shows the stand-in's picture of that name (in stubs/server/pictures), as the
     * app's image loader fetched it: its size and, near enough for the JPEG copy that the loader keeps, its colour
     */
    public static boolean showsPicture(View view, String name) {
        Drawable drawable = ((ImageView) view).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        Bitmap picture = BitmapFactory.decodeFile("stubs/server/pictures/" + name);
        int a = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        int b = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        return shown.getWidth() == picture.getWidth() && Math.abs(Color.red(a) - Color.red(b))
                + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 40;
    }

    /** every view of the screen */
    public static List<View> all(Activity activity) {
        List<View> views = new ArrayList<View>();
        List<View> todo = new ArrayList<View>();
        todo.add(activity.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View view = todo.remove(0);
            views.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    todo.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return views;
    }

    /** lets background work finish: returns once the main thread has had nothing to do for a second */
    public static void quiet() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1000) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
    }

    /** lets the screen settle: pending messages, frames and layout */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** a PNG of the screen */
    public static void screenshot(Activity activity, File file) throws IOException {
        settle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // the host draws no frames by itself: the first ones, each at the clock's time as a frame
        // is, run the pending scrolls and animations, the last one is the screen
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        for (int frame = 0; frame < 3; frame++) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
            settle();
        }
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
