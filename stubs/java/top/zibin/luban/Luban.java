package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Luban image compressor (no registry serves it): each image larger than
 * ignoreBy KB is scaled down by powers of two until its long side is at most 1664 px and written
 * as a JPEG (quality 60) into the target dir; smaller ones are returned as they are.
 */
public class Luban {

    private List<String> paths;
    private int ignoreBy = 100;
    private String targetDir;

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(List<String> paths) {
        this.paths = paths;
        return this;
    }

    public Luban ignoreBy(int size) {
        ignoreBy = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public List<File> get() throws IOException {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File source = new File(path);
            if (source.length() <= ignoreBy * 1024L) {
                files.add(source);
                continue;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1664) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            File target = new File(targetDir, System.currentTimeMillis() + "_" + files.size() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            bitmap.recycle();
            files.add(target);
        }
        return files;
    }
}
