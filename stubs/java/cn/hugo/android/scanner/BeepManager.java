package cn.hugo.android.scanner;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/** Stand-in for the scanner library's beep helper (no registry serves it): it only vibrates. */
public class BeepManager {

    private final Vibrator vibrator;

    public BeepManager(Activity activity) {
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void playBeepSoundAndVibrate() {
        vibrator.vibrate(200L);
    }
}
