/*
 * MediaPicker is a one-shot builder: create binds it to an Activity, each setter returns this for
 * chaining, and start hands the configured instance to a new PickFragment by direct field
 * assignment before adding that fragment. The fragment launches the picker in onCreate, removes
 * itself when the result arrives, keeps at most maxCount uris and calls onPicked. onPicked copies
 * every file on the thread that delivered the result and only then calls the listener. Of the
 * settings, only maxCount and the listener change what happens.
 */
package com.common.mediapicker.business.builder;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.common.mediapicker.listener.OnResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images through the system picker (ACTION_GET_CONTENT). A headless fragment starts the
 * picker and takes its result; each picked image is copied into the cache directory, and the uris
 * and the copies' paths go to the listener. The system picker has no capture, show mode, single
 * type or original-size option, so those settings are accepted and left unused.
 */
public class MediaPicker {
    private final Activity activity;
    /**
     * The default of 1 means a single pick; a value above 1 both asks for multiple selection and
     * caps how many returned items are kept.
     */
    private int maxCount = 1;
    private OnResultListener onResultListener;

    private MediaPicker(Activity activity) {
        this.activity = activity;
    }

    public static MediaPicker create(Activity activity) {
        return new MediaPicker(activity);
    }

    public MediaPicker enableCapture(boolean enableCapture) {
        return this;
    }

    public MediaPicker setShowMode(int showMode) {
        return this;
    }

    public MediaPicker setSingleType(boolean singleType) {
        return this;
    }

    public MediaPicker setShowOrigin(boolean showOrigin) {
        return this;
    }

    public MediaPicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MediaPicker setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
        return this;
    }

    public void start(int requestCode) {
        PickFragment fragment = new PickFragment();
        // The picker is stored in a plain field and not in the fragment's arguments, so a fragment
        // that the system recreates has a null picker and removes itself in onCreate.
        fragment.picker = this;
        fragment.requestCode = requestCode;
        activity.getFragmentManager().beginTransaction().add(fragment, PickFragment.class.getName()).commit();
    }

    private void onPicked(List<Uri> uris) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        File dir = new File(activity.getCacheDir(), "mediapicker");
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below fails with an IOException instead.
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // The extension comes from the resolver's MIME type, e.g. image/png gives png; an
            // unknown or missing type falls back to jpg.
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            // The name joins the current time in milliseconds with the item's index, e.g.
            // <millis>_0.png and <millis>_1.jpg, so files from one batch do not collide even
            // within the same millisecond.
            File file = new File(dir, System.currentTimeMillis() + "_" + paths.size() + "." + (extension == null ? "jpg" : extension));
            // Try-with-resources closes both streams; an IOException stops the loop, and the
            // listener is then not called for any item.
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            paths.add(file.getAbsolutePath());
        }
        // The uris and paths lists line up by index, one copied file per uri.
        onResultListener.onHandleResult(uris, paths);
    }

    public static class PickFragment extends Fragment {
        MediaPicker picker;
        int requestCode;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (picker == null) {
                getFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is asked for only when maxCount is above 1; the result loop below
            // still trims whatever the picker returns.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.maxCount > 1);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The fragment removes itself before anything else, so it also goes away after a
            // cancel or an empty result.
            getFragmentManager().beginTransaction().remove(this).commit();
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            // Multi-select results arrive in ClipData, a single pick only through getData; items
            // past maxCount are dropped, e.g. 5 picked with maxCount 3 keeps the first 3.
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount() && uris.size() < picker.maxCount; i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // An IOException is only printed, and the listener then gets no call.
            try {
                picker.onPicked(uris);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
