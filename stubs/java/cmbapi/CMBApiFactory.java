package cmbapi;

import android.app.Activity;

/**
 * Stand-in for the China Merchants Bank pay SDK (no registry serves it): creates the API object;
 * there is nothing to destroy.
 */
public class CMBApiFactory {

    public static CMBApi createCMBAPI(Activity activity, String appId) {
        return new CMBApi();
    }

    public static void destroyCMBAPI() {
    }
}
