package com.quavenia.ui.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Jiaxin customer-service SDK's entry screen (no registry serves it): there is no
 * chat to open, so it closes at once.
 */
public class JXInitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
