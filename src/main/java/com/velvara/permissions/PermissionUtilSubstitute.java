/*
 * Runs a quieter permission request flow for an Activity and reports results through
 * PermissionUtil.OnPermissionRequestListener. Both checkAndRequestPermissions overloads go
 * straight to requestPermissions below API 23. On a null or empty array they return early with no
 * callback. Otherwise they request the full permission array without a prompting dialog.
 * requestPermissions delegates to the PermissionChecker singleton and can show only one dialog,
 * pointing to app settings after a never-ask denial, and only when the caller's flag asks for it.
 * getDenyPermissionNames builds that dialog's group labels from mApplicationContext, which
 * requestPermissions assigns before the request starts.
 */
package com.velvara.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velvara.permissions.core.PermissionChecker;
import com.velvara.permissions.core.PermissionResultCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtilSubstitute {

    /**
     * Read only by getDenyPermissionNames; requestPermissions assigns it before any callback can
     * need it.
     */
    private Context mApplicationContext;
    /**
     * Null-checked on the plain denial paths but called directly on the grant and dialog-button
     * paths, so a non-null listener must be passed.
     */
    private PermissionUtil.OnPermissionRequestListener mListener;

    public PermissionUtilSubstitute(PermissionUtil.OnPermissionRequestListener listener) {
        mListener = listener;
    }

    /**
     * isDeniedAlert decides what a never-ask denial does: true shows a settings dialog, false
     * reports onPermissionDenied at once. Taking an Activity lets the dialog path check
     * isFinishing before showing.
     */
    public void requestPermissions(final Activity context, String[] deniedPermissions,final  boolean isDeniedAlert) {
        mApplicationContext = context.getApplicationContext();
        PermissionChecker.getInstance().request(context, deniedPermissions, 6, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted() {
                mListener.onPermissionGranted();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, String[] neverAskDeniedPermissions) {
                if (isDeniedAlert) {
                    // The message lists only the never-ask permissions; setCancelable(false)
                    // forces a choice between opening settings and cancel.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false).setMessage(String.format(context.getString(R.string.permission_request_due_to_reject_never), getDenyPermissionNames(neverAskDeniedPermissions)))
                            .setPositiveButton(R.string.permission_apply_setting, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On false the toast uses the application context rather than
                                    // the Activity; the listener gets the same success flag either
                                    // way.
                                    boolean success = PermissionChecker.getInstance().startAppSettings(context);
                                    if (!success) {
                                        Toast.makeText(context.getApplicationContext(), R.string.permission_failed_by_rom, Toast.LENGTH_LONG).show();
                                    }
                                    mListener.onPermissionSetting(success);
                                }
                            })
                            .setNegativeButton(R.string.permission_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mListener.onPermissionDenied();
                                }
                            });
                    // A finishing Activity gets no dialog, and in that case no listener method is
                    // called for this denial.
                    if (!context.isFinishing())
                    builder.show();
                } else {
                    if (mListener != null) {
                        mListener.onPermissionDenied();
                    }
                }
            }

            // A rationale denial is never asked again here; it is reported as a plain denial.
            @Override
            public void onRationalShowDenied(final String[] deniedPermissions) {
                if (mListener != null) {
                    mListener.onPermissionDenied();
                }
            }
        });
    }

    /**
     * showSetting is passed through as isDeniedAlert. On API 23 and up, a null or empty array
     * returns with no callback. Otherwise the whole array, granted entries included, goes to
     * requestPermissions.
     */
    public void checkAndRequestPermissions(final Activity context, final String[] permissions , final boolean showSetting) {
        System.out.println("PermissionUtil.checkAndRequestPermissions  Build.VERSION.SDK_INT  "+Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < 23) {
            requestPermissions(context, permissions,showSetting);
        } else {
            if (permissions == null || permissions.length == 0) {
                return;
            }
            mApplicationContext = context.getApplicationContext();

            List<String> deniedList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permission);
                }
            }
            int count = deniedList.size();
            String[] deniedPermissions = new String[count];
            deniedList.toArray(deniedPermissions);

            requestPermissions(context, permissions,showSetting);
        }
    }

    /**
     * Follows the same steps as the three-argument overload, passing showSetting through as
     * isDeniedAlert.
     */
    public void checkAndRequestPermissions(final Activity context, String appName, final String[] permissions, String modules ,final boolean showSetting) {
        System.out.println("PermissionUtil.checkAndRequestPermissions  Build.VERSION.SDK_INT  "+Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < 23) {
            requestPermissions(context, permissions,showSetting);
        } else {
            if (permissions == null || permissions.length == 0) {
                return;
            }
            mApplicationContext = context.getApplicationContext();

            List<String> deniedList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permission);
                }
            }
            int count = deniedList.size();
            String[] deniedPermissions = new String[count];
            deniedList.toArray(deniedPermissions);

            requestPermissions(context, permissions,showSetting);
        }
    }

    /**
     * Turns permission strings into the settings dialog's group labels, each group at most once
     * and in a fixed order: calendar, camera, contacts, location, microphone, phone, sensors, SMS,
     * storage. Needs a non-null array and mApplicationContext set; an empty array yields an empty
     * string.
     */
    private String getDenyPermissionNames(String[] deniedPermissions) {
        List<String> list = Arrays.asList(deniedPermissions);
        StringBuilder stringBuilder = new StringBuilder();
        if (list.contains(Manifest.permission.READ_CALENDAR) || list.contains(Manifest.permission.WRITE_CALENDAR)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_calendar));
        }
        if (list.contains(Manifest.permission.CAMERA)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_camera));
        }
        if (list.contains(Manifest.permission.READ_CONTACTS) || list.contains(Manifest.permission.WRITE_CONTACTS) || list.contains(Manifest.permission.GET_ACCOUNTS)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_contacts));
        }
        // Only fine and coarse location map to the location label; ACCESS_BACKGROUND_LOCATION
        // alone adds no label here.
        if (list.contains(Manifest.permission.ACCESS_FINE_LOCATION) || list.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_location));
        }
        if (list.contains(Manifest.permission.RECORD_AUDIO)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_microphone));
        }
        // Any of these six phone permissions gives one phone label; e.g. [CALL_PHONE,
        // READ_CALL_LOG] yields that label once.
        if (list.contains(Manifest.permission.READ_PHONE_STATE) || list.contains(Manifest.permission.CALL_PHONE) || list.contains(Manifest.permission.READ_CALL_LOG) || list.contains(Manifest.permission.WRITE_CALL_LOG) || list.contains(Manifest.permission.USE_SIP) || list.contains(Manifest.permission.PROCESS_OUTGOING_CALLS)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_phone));
        }
        if (list.contains(Manifest.permission.BODY_SENSORS)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_sensors));
        }
        if (list.contains(Manifest.permission.SEND_SMS) || list.contains(Manifest.permission.RECEIVE_SMS) || list.contains(Manifest.permission.READ_SMS) || list.contains(Manifest.permission.RECEIVE_WAP_PUSH) || list.contains(Manifest.permission.RECEIVE_MMS)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_sms));
        }
        if (list.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_storage));
        }
        // Removes the final "、" so the list has no trailing separator. This relies on the labels
        // containing that character, and it is skipped when nothing was appended.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("、"));
        }
        return stringBuilder.toString();
    }
}
