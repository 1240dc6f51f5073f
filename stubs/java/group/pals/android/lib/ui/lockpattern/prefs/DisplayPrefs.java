package group.pals.android.lib.ui.lockpattern.prefs;

import android.content.Context;

/**
 * Stand-in for the display preferences of the android-lockpattern library (no registry serves
 * it). The library's settings screen is not used, so its defaults apply.
 */
public class DisplayPrefs {

    /** The library's default minimum number of dots a pattern must connect. */
    private static final int DEFAULT_MIN_WIRED_DOTS = 4;

    public static int getMinWiredDots(Context context) {
        return DEFAULT_MIN_WIRED_DOTS;
    }
}
