package cmbapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the China Merchants Bank pay SDK (no registry serves it): the bank app is never
 * installed, and every request is answered, on the main thread, with a cancelled (unpaid) response
 * to the handler last given to handleIntent.
 */
public class CMBApi {

    /** The SDK's code for a payment the user cancelled. */
    private static final int RESP_CODE_CANCEL = 8;

    private CMBEventHandler handler;

    CMBApi() {
    }

    /**
     * @return whether the intent carried a response; no intent here ever does
     */
    public boolean handleIntent(Intent intent, CMBEventHandler handler) {
        this.handler = handler;
        return false;
    }

    public boolean isCMBAppInstalled() {
        return false;
    }

    public void sendReq(CMBRequest request) {
        final CMBEventHandler target = handler;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CMBResponse response = new CMBResponse();
                response.respCode = RESP_CODE_CANCEL;
                target.onResp(response);
            }
        });
    }
}
