// Stand-in for PictureSelector v3 (com.luck.picture.lib): headless fragment that runs one selection: system picker or camera, then crop, compress and video-thumbnail engines, then the result listener.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectionRequestFragment extends Fragment {
    static class Config {
        final int mimeType;
        final boolean camera;
        int maxSelectNum = 9, minSelectNum = 1, selectionMode = SelectModeConfig.MULTIPLE, recordVideoMaxSecond;
        CompressFileEngine compressEngine;
        CropFileEngine cropEngine;
        OnVideoThumbnailEventListener thumbnailListener;

        Config(int mimeType, boolean camera) {
            this.mimeType = mimeType;
            this.camera = camera;
        }
    }

    private static final int REQ_PICK = 0x2F01, REQ_CROP = 0x2F02;
    private Config config;
    private OnResultCallbackListener<LocalMedia> listener;
    private final ArrayList<LocalMedia> result = new ArrayList<>();
    private int cropIndex, pending;
    private boolean started;

    static void start(FragmentActivity activity, Config config, OnResultCallbackListener<LocalMedia> listener) {
        SelectionRequestFragment f = new SelectionRequestFragment();
        f.config = config;
        f.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(f, "PictureSelector").commitAllowingStateLoss();
    }

    private boolean video() { return config.mimeType == SelectMimeType.TYPE_VIDEO; }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config == null || started) return;
        started = true;
        Intent intent;
        if (config.camera) {
            // No EXTRA_OUTPUT is passed, so an image capture returns only the small preview bitmap
            // in the "data" extra, unlike PictureSelector, which has the camera write the full
            // image to a file it supplies.
            intent = new Intent(video() ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            if (video() && config.recordVideoMaxSecond > 0) intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.recordVideoMaxSecond);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(video() ? "video/*" : "image/*");
            if (config.selectionMode == SelectModeConfig.MULTIPLE && config.maxSelectNum > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, REQ_PICK);
        } catch (RuntimeException e) {
            finish(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PICK) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                finish(false);
                return;
            }
            collect(data);
            // Too few picks cancel the whole selection in this stub, whereas PictureSelector's
            // gallery keeps the user on its screen until the minimum is reached.
            if (result.size() < Math.max(1, config.minSelectNum)) {
                finish(false);
                return;
            }
            cropIndex = 0;
            cropNext();
        } else if (requestCode == REQ_CROP) {
            Uri out = resultCode == Activity.RESULT_OK && data != null ? UCrop.getOutput(data) : null;
            if (out == null) {
                finish(false);
                return;
            }
            result.get(cropIndex).setCutPath(out.getPath());
            cropIndex++;
            cropNext();
        }
    }

    /** Turns the picker's answer into LocalMedia, each copied to a readable cache file. */
    private void collect(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (data.getData() != null) uris.add(data.getData());
        Context ctx = requireContext();
        File dir = new File(ctx.getCacheDir(), "picture_selector");
        dir.mkdirs();
        if (uris.isEmpty() && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            Bitmap thumb = (Bitmap) data.getExtras().get("data");
            File f = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(f)) {
                thumb.compress(Bitmap.CompressFormat.JPEG, 95, os);
                result.add(media(Uri.fromFile(f).toString(), f, "image/jpeg"));
            } catch (IOException ignored) {
            }
            return;
        }
        // Picks beyond the limit are dropped without notice here, while PictureSelector's gallery
        // stops the user from selecting more than the maximum.
        int max = config.selectionMode == SelectModeConfig.SINGLE ? 1 : Math.max(1, config.maxSelectNum);
        for (Uri uri : uris) {
            if (result.size() >= max) break;
            String type = ctx.getContentResolver().getType(uri);
            if (type == null) type = video() ? "video/mp4" : "image/jpeg";
            File f = new File(dir, System.currentTimeMillis() + "_" + result.size() + (type.startsWith("video") ? ".mp4" : ".jpg"));
            try (InputStream in = ctx.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(f)) {
                if (in == null) continue;
                byte[] buf = new byte[8192];
                for (int r; (r = in.read(buf)) > 0; ) os.write(buf, 0, r);
            } catch (IOException | SecurityException e) {
                continue;
            }
            result.add(media(uri.toString(), f, type));
        }
    }

    private static LocalMedia media(String path, File file, String type) {
        LocalMedia m = new LocalMedia();
        m.setPath(path);
        m.setRealPath(file.getAbsolutePath());
        m.setSize(file.length());
        m.setMimeType(type);
        return m;
    }

    private void cropNext() {
        if (config.cropEngine != null && !video() && cropIndex < result.size()) {
            LocalMedia m = result.get(cropIndex);
            File dest = new File(requireContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            ArrayList<String> source = new ArrayList<>();
            for (LocalMedia x : result) source.add(x.getRealPath());
            config.cropEngine.onStartCrop(this, Uri.fromFile(new File(m.getRealPath())), Uri.fromFile(dest), source, REQ_CROP);
            return;
        }
        compress();
    }

    private void compress() {
        if (config.compressEngine == null || video()) {
            thumbnails();
            return;
        }
        ArrayList<Uri> sources = new ArrayList<>();
        for (LocalMedia m : result) sources.add(Uri.fromFile(new File(m.getCutPath() != null ? m.getCutPath() : m.getRealPath())));
        pending = sources.size();
        config.compressEngine.onStartCompress(requireContext(), sources, (src, compressed) -> {
            for (int i = 0; i < sources.size(); i++) {
                if (sources.get(i).toString().equals(src) || sources.get(i).getPath().equals(src)) result.get(i).setCompressPath(compressed);
            }
            if (--pending == 0) thumbnails();
        });
    }

    private void thumbnails() {
        if (config.thumbnailListener == null || !video()) {
            finish(true);
            return;
        }
        pending = result.size();
        for (LocalMedia m : result) {
            config.thumbnailListener.onVideoThumbnail(requireContext(), m.getRealPath(), (src, thumb) -> {
                m.setVideoThumbnailPath(thumb);
                if (--pending == 0) finish(true);
            });
        }
    }

    private void finish(boolean ok) {
        if (listener != null) {
            if (ok) listener.onResult(new ArrayList<>(result));
            else listener.onCancel();
            listener = null;
        }
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
