/*
 * Asks the user for Android runtime permissions through a chain of dialogs and reports the outcome
 * through OnPermissionRequestListener. checkAndRequestPermissions first finds which permissions
 * are not yet granted. If any are missing, it shows an explanation dialog before handing off to
 * requestPermissions. requestPermissions delegates to the PermissionChecker singleton and reacts
 * to its callbacks with further dialogs: it asks again after a rationale denial, or sends the user
 * to the app settings screen after a never-ask denial. getDenyPermissionNames turns permission
 * strings into readable group labels for those dialog messages and reads mApplicationContext,
 * which requestPermissions sets before any dialog can call it.
 */
package com.velvara.permission;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velvara.permissions.core.PermissionChecker;
import com.velvara.permissions.core.PermissionResultCallBack;
import com.smart.permission.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtil {

    /**
     * Callbacks that end a request flow: all permissions granted, the user was sent toward
     * settings (success says whether the settings screen could be opened), or the user declined in
     * a dialog.
     */
    public interface OnPermissionRequestListener {
        void onPermissionGranted();

        void onPermissionSetting(boolean success);

        void onPermissionDenied();
    }

    /**
     * Application context used only to look up the permission group labels; each entry method
     * assigns it so getDenyPermissionNames can run later from dialog callbacks.
     */
    private Context mApplicationContext;
    /**
     * Must be non-null: every callback path calls it without a null check.
     */
    private OnPermissionRequestListener mListener;

    public PermissionUtil(OnPermissionRequestListener listener) {
        mListener = listener;
    }

    /**
     * Starts the system request through PermissionChecker and turns each result into a listener
     * call or a follow-up dialog. The passed Context must be able to host an AlertDialog, since
     * the callbacks build dialogs from it rather than from the application context.
     */
    public void requestPermissions(final Context context, String[] deniedPermissions) {
        mApplicationContext = context.getApplicationContext();
        PermissionChecker.getInstance().request(context, deniedPermissions, 6, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted() {
                mListener.onPermissionGranted();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, String[] neverAskDeniedPermissions) {
                // Reached when some permissions were denied with "don't ask again". The message
                // lists only those never-ask permissions. setCancelable(false) means the user must
                // pick a button, and each button notifies the listener.
                new AlertDialog.Builder(context).setCancelable(false).setMessage(String.format(context.getString(R.string.permission_request_due_to_reject_never), getDenyPermissionNames(neverAskDeniedPermissions)))
                        .setPositiveButton(R.string.permission_apply_setting, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // startAppSettings reports whether a settings screen could be
                                // launched; on false the user also gets a toast, and
                                // onPermissionSetting receives the same flag either way.
                                boolean success = PermissionChecker.getInstance().startAppSettings(context);
                                if (!success) {
                                    Toast.makeText(context, R.string.permission_failed_by_rom, Toast.LENGTH_LONG).show();
                                }
                                mListener.onPermissionSetting(success);
                            }
                        })
                        .setNegativeButton(R.string.permission_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mListener.onPermissionDenied();
                            }
                        }).show();
            }

            @Override
            public void onRationalShowDenied(final String[] deniedPermissions) {
                // Reached after a denial without "don't ask again"; the dialog offers to request
                // the same denied set again.
                new AlertDialog.Builder(context).setCancelable(false).setMessage(String.format(context.getString(R.string.permission_request_due_to_reject), getDenyPermissionNames(deniedPermissions)))
                        .setPositiveButton(R.string.permission_apply_request, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Re-enters requestPermissions with only the still-denied
                                // permissions. The cycle can repeat until the user grants them,
                                // taps cancel, or lands in the never-ask path.
                                requestPermissions(context, deniedPermissions);
                            }
                        })
                        .setNegativeButton(R.string.permission_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mListener.onPermissionDenied();
                            }
                        }).show();
            }
        });
    }

    /**
     * Below API 23 permissions are granted at install time, so it goes straight to
     * requestPermissions without checking. On 23 and up, a null or empty array returns without any
     * listener callback. appName and modules fill the prompting format string together with the
     * group labels.
     */
    public void checkAndRequestPermissions(final Context context, String appName, final String[] permissions, String modules) {
        if (Build.VERSION.SDK_INT < 23) {
            requestPermissions(context, permissions);
        } else {
            if (permissions == null || permissions.length == 0) {
                return;
            }
            mApplicationContext = context.getApplicationContext();

            // Keeps only permissions not yet granted; e.g. [CAMERA, READ_SMS] with CAMERA already
            // granted leaves [READ_SMS], so count is 1.
            List<String> deniedList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permission);
                }
            }
            int count = deniedList.size();
            String[] deniedPermissions = new String[count];
            deniedList.toArray(deniedPermissions);

            // The explanation dialog names only the ungranted groups, while Accept passes the full
            // original array to requestPermissions. When nothing is missing, the request still
            // goes through requestPermissions, and PermissionChecker's callback reports the
            // result.
            if (count > 0) {
                String message = String.format(context.getString(R.string.permission_request_description_prompting), appName, getDenyPermissionNames(deniedPermissions), modules);
                new AlertDialog.Builder(context).setCancelable(false).setMessage(message)
                        .setPositiveButton(R.string.permission_accept, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(context, permissions);
                            }
                        })
                        .setNegativeButton(R.string.permission_reject, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mListener.onPermissionDenied();
                            }
                        }).show();
            } else {
                requestPermissions(context, permissions);
            }
        }
    }

    /**
     * Maps permission strings to the label of the group each belongs to. Each group's label is
     * appended at most once, in a fixed order (calendar, camera, contacts, location, microphone,
     * phone, sensors, SMS, storage), whatever the array's order. Permissions outside these groups
     * add nothing. Needs mApplicationContext set and a non-null array; an empty array gives an
     * empty string.
     */
    private String getDenyPermissionNames(String[] deniedPermissions) {
        List<String> list = Arrays.asList(deniedPermissions);
        StringBuilder stringBuilder = new StringBuilder();
        // For [SEND_SMS, CAMERA, READ_SMS] the camera check matches first, then the SMS group
        // matches once, giving the camera label followed by the SMS label.
        if (list.contains(Manifest.permission.READ_CALENDAR) || list.contains(Manifest.permission.WRITE_CALENDAR)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_calendar));
        }
        if (list.contains(Manifest.permission.CAMERA)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_camera));
        }
        if (list.contains(Manifest.permission.READ_CONTACTS) || list.contains(Manifest.permission.WRITE_CONTACTS) || list.contains(Manifest.permission.GET_ACCOUNTS)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_contacts));
        }
        if (list.contains(Manifest.permission.ACCESS_FINE_LOCATION) || list.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || list.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_location));
        }
        if (list.contains(Manifest.permission.RECORD_AUDIO)) {
            stringBuilder.append(mApplicationContext.getString(R.string.permission_microphone));
        }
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
        // Deletes the last "、" in the joined text to drop the separator after the final label.
        // This relies on the label strings containing that character, and it is skipped when
        // nothing was appended.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("、"));
        }
        return stringBuilder.toString();
    }
}
