/*
 * Bottom-sheet dialog that lets the user get a file by gallery pick, camera shot, video recording,
 * audio recording or document picker, with each row shown or hidden by bits of the numeric tag
 * passed to show. A click runs a PermissionUtil check and, once granted, starts the matching
 * activity or the AudioFragment. Results come back through onActivityResult, where camera shots
 * first pass through IMGEditActivity, or through the audio listener, and are forwarded to the
 * FileCallBack. isActive records whether a result was delivered, so onDismiss can report result(0,
 * null) otherwise.
 */
package com.landatix;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velvara.permission.PermissionUtil;
import com.talberel.dhbridge.R;
import com.landatix.audio.AudioFragment;
import com.landatix.videorecord.VideoRecordActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.minetsh.imaging.IMGEditActivity;

public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView tv_album, tv_photo, tv_record, tv_voice, tv_document;
    /**
     * Bit mask parsed from the show tag; onCreateView tests its bits to show rows and
     * pictureSelect tests them to choose a MIME type.
     */
    private int showItem = 0;
    /**
     * Dereferenced without null checks in onActivityResult, onDismiss and the audio listener, so
     * setFileCallBack must be called before the dialog is shown.
     */
    FileCallBack fileCallBack;
    /**
     * contentUri and localPath describe the current camera shot; createFileContentUri sets
     * localPath, and localPath is both the editor's input and output and is reported with the
     * result.
     */
    Uri contentUri;
    String localPath;
    /**
     * Set only by the four-argument show; it turns on EXTRA_ALLOW_MULTIPLE in the gallery and
     * document pickers.
     */
    boolean mIsMultiple;
    /**
     * These values (1, 2, 3, 4, 5, plus 6 for the edit step) serve both as startActivityForResult
     * request codes and as the code passed to FileCallBack.result.
     */
    public static final int RESULT_TAKE_PHOTO = 1;

    public static final int RESULT_SELECT_PHOTO = 1 << 1;

    public static final int RESULT_VIDEO_RECORD = 1 << 1 | 1;

    public static final int RESULT_AUDIO_RECORD = 1 << 2;

    public static final int RESULT_SELECT_DOCUMENT = 1 << 2 | 1;

    public static final int RESULT_PHOTO_EDIT = 6;
    /**
     * Set just before each dismiss that follows a delivered result, so onDismiss does not also
     * report a cancel.
     */
    boolean isActive = false;
    public static final String TAKE_PHOTO_LOCAL_PATH = "take_photo_local_path";
    public static final String TAKE_PHOTO_PATH = "take_photo_path";
    public static final String AUDIO_PATH = "audio_path";
    /**
     * MIME filters for documentSelect; each entry may hold several types separated by commas.
     */
    private String[] fileTypes;

    public BaseDialogFragment() {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        show(manager, tag, null);
    }

    /**
     * Returns early if the fragment is already added, so repeated calls do not stack dialogs. The
     * tag must be a decimal integer or parseInt throws NumberFormatException; for example, tag "3"
     * gives showItem = 3. commitAllowingStateLoss lets the add go through even after the host has
     * saved its state.
     */
    public void show(FragmentManager manager, String tag, String[] fileTypes) {
        if (isAdded()) {
            return;
        }
        showItem = Integer.parseInt(tag);
        this.fileTypes = fileTypes;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void show(FragmentManager manager, String tag, String[] fileTypes, boolean isMultiple) {
        if (isAdded()) {
            return;
        }
        this.mIsMultiple = isMultiple;
        showItem = Integer.parseInt(tag);
        this.fileTypes = fileTypes;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.common_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it is done here rather than later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        View view = inflater.inflate(R.layout.base_fragment, null, false);
        tv_album = view.findViewById(R.id.tv_album);
        // Bit 1 (RESULT_TAKE_PHOTO) gates tv_album and bit 2 (RESULT_SELECT_PHOTO) gates tv_photo.
        // For showItem = 3, both rows show, while tv_record (bit 4) and tv_voice (bit 8) are
        // hidden.
        if ((BaseDialogFragment.RESULT_TAKE_PHOTO & showItem) == 0) {
            tv_album.setVisibility(View.GONE);
        }
        tv_photo = view.findViewById(R.id.tv_photo);
        if ((BaseDialogFragment.RESULT_SELECT_PHOTO & showItem) == 0) {
            tv_photo.setVisibility(View.GONE);
        }

        tv_record = view.findViewById(R.id.tv_record);
        if ((4 & showItem) == 0) {
            tv_record.setVisibility(View.GONE);
        }
        tv_voice = view.findViewById(R.id.tv_voice);
        if ((8 & showItem) == 0) {
            tv_voice.setVisibility(View.GONE);
        }
        tv_document = view.findViewById(R.id.tv_document);
        // The document row needs bit 32 or bit 128 set: tag "32" or "160" shows it, but tag "5"
        // does not.
        if ((0xa0 & showItem) == 0) {
            tv_document.setVisibility(View.GONE);
        }
        initLister();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置初始大小
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void initLister() {
        tv_album.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        tv_record.setOnClickListener(this);
        tv_voice.setOnClickListener(this);
        tv_document.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Rows are matched by view id; tv_album opens the gallery picker and tv_photo opens the
        // camera with a .jpg temp file.
        if (tv_album.getId() == id) {
            pictureSelect();
        } else if (tv_photo.getId() == id) {
            cameraOpen(".jpg");
        } else if (tv_record.getId() == id) {
            video();
        } else if (tv_voice.getId() == id) {
            customAudio();
        } else if (tv_document.getId() == id) {
            documentSelect();
        }
    }

    /**
     * 录音
     */
    private void customAudio() {
        // The AudioFragment is shown on the parent fragment manager, not as a child of this
        // dialog. Its listener delivers the path under AUDIO_PATH with RESULT_AUDIO_RECORD and
        // then closes this dialog.
        PermissionUtil util = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
            @Override
            public void onPermissionGranted() {
                AudioFragment audioFragment = AudioFragment.Companion.newInstance();
                audioFragment.show(getParentFragmentManager(), AudioFragment.Companion.getTAG());
                audioFragment.setOnRecordListener(new AudioFragment.RecordListener() {
                    @Override
                    public void onAudioRecorded(@NonNull String path, int length) {
                        Intent intent = new Intent();
                        intent.putExtra(AUDIO_PATH, path);
                        fileCallBack.result(RESULT_AUDIO_RECORD, intent);
                        isActive = true;
                        dismiss();
                    }
                });
            }

            // A denied permission or the settings callback does nothing here or in the other
            // pickers, so the dialog stays open and no result is reported.
            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionSetting(boolean b) {

            }
        });

        //检查权限
        util.checkAndRequestPermissions(getActivity(), "",
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.record_right));
    }

    /**
     * 录像
     */
    private void video() {
        PermissionUtil util = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
            @Override
            public void onPermissionGranted() {
                // The recording comes back through the generic branch of onActivityResult with
                // request code RESULT_VIDEO_RECORD (3), and the activity's data is passed through
                // unchanged.
                Intent mIntent = new Intent(getContext(), VideoRecordActivity.class);
                // 传递视频存储路径
                mIntent.putExtra("extra_video_path", "/Video");
                startActivityForResult(mIntent, RESULT_VIDEO_RECORD);
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionSetting(boolean b) {

            }
        });

        //检查权限
        util.checkAndRequestPermissions(getActivity(), "",
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.video_record_right));

    }


    private Uri createFileContentUri(String suffix) {
        //创建临时文件 根据不同类型 选择不同的文件后缀
        try {
            // createTempFile adds random characters after the time-based prefix, so names stay
            // unique. localPath is set here as a side effect that onActivityResult reads later.
            File file = File.createTempFile(String.valueOf(System.currentTimeMillis()), suffix, getActivity().getCacheDir());
            //图片本地地址
            localPath = file.getPath();
            // The authority must match a FileProvider declared for the app; otherwise
            // getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(getActivity(), getActivity()
                    .getApplication().getPackageName() + ".camera.provider", file);
        } catch (IOException e) {
            // An I/O failure while creating the file becomes an unchecked exception that
            // propagates out of the permission callback.
            throw new RuntimeException(e);
        }
    }

    private void cameraOpen(String suffix) {

        PermissionUtil util = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
            @Override
            public void onPermissionGranted() {
                // The permission result can arrive after the dialog has been removed, and without
                // an attached fragment getActivity and startActivityForResult cannot be used.
                if (!isAdded()) {
                    return;
                }
                //创建临时文件
                contentUri = createFileContentUri(suffix);
                if (contentUri == null) {
                    throw new IllegalArgumentException();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The grant flags together with ClipData let the camera app write to the
                // FileProvider URI given as EXTRA_OUTPUT.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                intent.setClipData(ClipData.newUri(getActivity().getContentResolver(), getActivity().getPackageName(), contentUri));
                startActivityForResult(intent, RESULT_TAKE_PHOTO);
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionSetting(boolean b) {

            }
        });

        //检查权限
        util.checkAndRequestPermissions(getActivity(), "",
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.take_photo_right));
    }

    private void pictureSelect() {
        PermissionUtil util = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent;
                String type = "";

                if ((showItem & RESULT_SELECT_PHOTO) == RESULT_SELECT_PHOTO) {
                    type = "image/*";
                }
                if (((showItem & RESULT_SELECT_PHOTO) == RESULT_SELECT_PHOTO) && ((showItem & 4) == 4)) {
                    type = "*/*";
                } else if ((showItem & 4) == 4) {
                    type = "video/*";
                }
                // Single selection uses ACTION_PICK; multiple selection switches to
                // ACTION_GET_CONTENT, which supports EXTRA_ALLOW_MULTIPLE.
                if (!mIsMultiple) {
                    intent = new Intent(Intent.ACTION_PICK);
                } else {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                intent.setType(type);
                if ("*/*".equals(type)) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                }
                startActivityForResult(intent, RESULT_SELECT_PHOTO);
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionSetting(boolean b) {

            }
        });

        //检查权限
        util.checkAndRequestPermissions(getActivity(), "",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.select_picture));
    }

    private void documentSelect() {
        PermissionUtil util = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
            @Override
            public void onPermissionGranted() {
                List<String> type = new ArrayList<>();
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                if (mIsMultiple) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                if (fileTypes != null && fileTypes.length != 0) {
                    if (!"*".equals(fileTypes[0]) && !"".equals(fileTypes[0])) {
                        for (String value : fileTypes) {
                            type.addAll(Arrays.asList(value.split(",")));
                        }
                        String[] mimeTypes = new String[type.size()];
                        type.toArray(mimeTypes);
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    }
                }
                intent.setType("*/*");
                startActivityForResult(intent, RESULT_SELECT_DOCUMENT);
            }
            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionSetting(boolean b) {

            }
        });

        //检查权限
        util.checkAndRequestPermissions(getActivity(), "",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, getString(R.string.select_document));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_TAKE_PHOTO) {
            // A cancelled capture returns here without dismissing, so the dialog stays open for
            // another choice.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // The editor reads from and saves to the same file at localPath.
            Intent intent = new Intent(requireContext(), IMGEditActivity.class);
            intent.putExtra("imagePath", localPath);
            intent.putExtra("IMAGE_SAVE_PATH", localPath);
            startActivityForResult(intent, RESULT_PHOTO_EDIT);
        } else if (requestCode == RESULT_PHOTO_EDIT) {
            Intent intent = new Intent();
            if (contentUri != null)
                intent.putExtra(TAKE_PHOTO_PATH, contentUri.toString());
            intent.putExtra(TAKE_PHOTO_LOCAL_PATH, localPath);
            fileCallBack.result(RESULT_TAKE_PHOTO, intent);
            isActive = true;
            dismiss();
        } else {
            // Every other request code (gallery, video, document) is forwarded with its raw data,
            // which can be null on cancel; resultCode is not checked.
            fileCallBack.result(requestCode, data);
            isActive = true;
            dismiss();
        }
    }

    public void setFileCallBack(FileCallBack fileCallBack) {
        this.fileCallBack = fileCallBack;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on any dismissal, including back press or an outside tap; if no result was
        // delivered first, the caller gets code 0 and null data.
        if (!isActive) {
            //回调取消结果
            fileCallBack.result(0, null);
        }
    }

    /**
     * The String returned by result is ignored by every call in this class.
     */
    public interface FileCallBack {
        String result(int requestCode, Intent intent);
    }

}
