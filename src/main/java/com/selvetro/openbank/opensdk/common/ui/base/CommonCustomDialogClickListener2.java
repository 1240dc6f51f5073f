/*
 * Click listener bound to one CommonCustomDialog. It works like its sibling listener, but passes
 * 415 to JniLib1647910791.cV before recording the click for analytics.
 */
package com.selvetro.openbank.opensdk.common.ui.base;

import android.view.View;

import com.fort.andJni.JniLib1647910791;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

class CommonCustomDialogClickListener2 implements View.OnClickListener {
  final CommonCustomDialog dialog;

  CommonCustomDialogClickListener2(CommonCustomDialog customDialog) {
    this.dialog = customDialog;
  }

  @Override
  public void onClick(View view) {
    JniLib1647910791.cV(this, view, 415);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
