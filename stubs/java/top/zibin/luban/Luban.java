// Stand-in for Luban (top.zibin.luban): shrinks images (sub-sampled to at most 1280 px on the long side, JPEG 60) into the app cache.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    public static Builder with(Context context) { return new Builder(context); }

    public static class Builder {
        private final Context context;
        private int ignoreBy = 100;
        private final List<Uri> sources = new ArrayList<>();
        private OnNewCompressListener listener;

        Builder(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

        /** Images up to this size (KB) are returned as they are. */
        public Builder ignoreBy(int sizeKb) { this.ignoreBy = sizeKb; return this; }

        public Builder load(List<Uri> uris) {
            if (uris != null) sources.addAll(uris);
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) { this.listener = listener; return this; }

        /** Compresses the loaded images on a worker thread, reporting each through the listener. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) main.post(listener::onStart);
            new Thread(() -> {
                for (Uri uri : sources) {
                    String source = uri.toString();
                    try {
                        File out = compress(source);
                        if (listener != null) main.post(() -> listener.onSuccess(source, out));
                    } catch (Throwable e) {
                        if (listener != null) main.post(() -> listener.onError(source, e));
                    }
                }
            }, "Luban").start();
        }

        /** Compresses one image (a file path or a content:/file: uri) and returns the result file. */
        public File get(String path) throws IOException {
            return compress(path);
        }

        private InputStream open(String path) throws IOException {
            if (path.startsWith("content:") || path.startsWith("file:") || path.startsWith("android.resource:")) {
                InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
                if (in == null) throw new IOException("cannot open " + path);
                return in;
            }
            return new FileInputStream(path);
        }

        private long length(String path) throws IOException {
            long n = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = open(path)) {
                for (int r; (r = in.read(buf)) > 0; ) n += r;
            }
            return n;
        }

        private File compress(String path) throws IOException {
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            // Images at or under ignoreBy KB are copied into a new cache file here, whereas Luban
            // hands back the source file itself when it needs no compression.
            if (length(path) <= ignoreBy * 1024L) {
                try (InputStream in = open(path); FileOutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int r; (r = in.read(buf)) > 0; ) os.write(buf, 0, r);
                }
                return out;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try (InputStream in = open(path)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            int longSide = Math.max(opts.outWidth, opts.outHeight);
            int sample = 1;
            while (longSide / sample > 1280) sample *= 2;
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = open(path)) {
                // No EXIF orientation is read or applied, unlike Luban, which rotates JPEG sources
                // by their orientation tag.
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) throw new IOException("not an image: " + path);
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
