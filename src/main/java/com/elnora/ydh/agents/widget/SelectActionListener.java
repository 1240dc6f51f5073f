/*
 * Callbacks for the Open and Re-download choices of both select-action dialogs.
 */
package com.elnora.ydh.agents.widget;

public interface SelectActionListener {
    void onOpenClick();

    void onReDownLoadClick();

}
