/*
 * Implements the toast contract by showing each message as a long-duration platform Toast on the
 * stored context.
 */
package com.elnora.android.core.impl;

import android.content.Context;
import android.widget.Toast;

import com.elnora.android.core.IToast;

public class DefaultToast implements IToast{
    private final Context context;
    public DefaultToast(Context context){
        this.context = context;
    }

    @Override
    public void toShowToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
