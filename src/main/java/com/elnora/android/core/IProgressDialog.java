/*
 * Contract for showing a progress dialog with a message and for dismissing it.
 */
package com.elnora.android.core;

public interface IProgressDialog {
    public void toShowDialogProgress(String msg);
    public void toDismissDialogProgress();
}
