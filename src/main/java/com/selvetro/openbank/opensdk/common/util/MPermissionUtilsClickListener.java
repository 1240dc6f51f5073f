/*
 * Dialog click listener holding the Context it was created with. onClick passes itself, the dialog
 * and the button index to JniLib1647910791.cV with 854, then records the dialog click for
 * analytics.
 */
package com.selvetro.openbank.opensdk.common.util;

import android.content.Context;
import android.content.DialogInterface;

import com.fort.andJni.JniLib1647910791;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

final class MPermissionUtilsClickListener implements DialogInterface.OnClickListener {
    final Context context;

    MPermissionUtilsClickListener(final Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which) {
        JniLib1647910791.cV(this, dialogInterface, which, 854);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }
}
