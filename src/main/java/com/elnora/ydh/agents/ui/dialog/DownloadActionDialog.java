/*
 * Shows a dialog with two actions. Builder collects the listeners, and show() builds a new dialog,
 * copies the listeners into it and shows it. Each click dismisses the dialog first and then calls
 * its listener if one is set.
 */
package com.elnora.ydh.agents.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.elnora.ydh.agents.R;

/**
 * Asks what to do with a file that is already downloaded: download it again or open it.
 */
public class DownloadActionDialog extends Dialog {
    /**
     * Null unless Builder.show assigned one; a click then only dismisses.
     */
    private OnClickRedownloadListener mOnClickRedownloadListener;
    private OnClickOpenListener mOnClickOpenListener;

    public DownloadActionDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        setContentView(R.layout.dialog_download_action);
        findViewById(R.id.tv_redownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the dialog closes even when there is no
                // listener or the listener throws.
                dismiss();
                if (mOnClickRedownloadListener != null) {
                    mOnClickRedownloadListener.onClickRedownload();
                }
            }
        });
        // Same order as the redownload action: dismiss, then the optional callback.
        findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickOpenListener != null) {
                    mOnClickOpenListener.onClickopen();
                }
            }
        });
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * The builder holds only the context and the two listeners, so it can be filled in any order
     * before show().
     */
    public static class Builder {
        private Context mContext;
        private OnClickRedownloadListener mOnClickRedownloadListener;
        private OnClickOpenListener mOnClickOpenListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOnClickRedownloadListener(OnClickRedownloadListener onClickRedownloadListener) {
            mOnClickRedownloadListener = onClickRedownloadListener;
            return this;
        }

        public Builder setOnClickOpenListener(OnClickOpenListener onClickOpenListener) {
            mOnClickOpenListener = onClickOpenListener;
            return this;
        }

        /**
         * Each call builds a new dialog, so calling show twice puts up two dialogs that share the
         * same listeners.
         */
        public DownloadActionDialog show() {
            DownloadActionDialog dialog = new DownloadActionDialog(mContext);
            // The nested class may set the outer class's private fields; they are assigned before
            // show() so a click can never find them unset.
            dialog.mOnClickRedownloadListener = mOnClickRedownloadListener;
            dialog.mOnClickOpenListener = mOnClickOpenListener;
            dialog.show();
            return dialog;
        }
    }

    public interface OnClickRedownloadListener {
        void onClickRedownload();
    }

    public interface OnClickOpenListener {
        void onClickopen();
    }
}
