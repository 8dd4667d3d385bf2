/*
 * request keeps only the permissions not yet granted. It answers at once when none are left or
 * when the context is not an activity; otherwise it adds a headless RequestFragment that carries
 * them. The fragment asks the system when it is attached, then sorts the denials into those the
 * system will still explain and those it will not. It then removes itself and calls the callback
 * once. startAppSettings opens the page where the user can change permissions that will not be
 * asked again.
 */
package com.velvara.permissions.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for runtime permissions from an activity (through a headless fragment) and
 * sorts the answer for the callback; opens the app's settings page.
 */
public class PermissionChecker {

    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Permissions already granted are not asked again. Without an activity nothing can be asked:
     * the ungranted ones are reported denied.
     */
    public void request(Context context, String[] permissions, int requestCode, PermissionResultCallBack callBack) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Context.checkSelfPermission exists from API 23.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callBack.onPermissionGranted();
            return;
        }
        if (!(context instanceof Activity)) {
            // The never-ask array is empty here, so every ungranted permission is reported as a
            // plain denial.
            callBack.onPermissionDenied(denied.toArray(new String[0]), new String[0]);
            return;
        }
        // The fields are set before the add because onAttach reads them when the transaction runs,
        // after this method returns; commitAllowingStateLoss lets the add proceed even after the
        // activity has saved its state.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = denied.toArray(new String[0]);
        fragment.requestCode = requestCode;
        fragment.callBack = callBack;
        ((Activity) context).getFragmentManager().beginTransaction().add(fragment, "PermissionChecker").commitAllowingStateLoss();
    }

    /** Opens the system page of this app's details; false when no activity takes it. */
    public boolean startAppSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // For example, ActivityNotFoundException when no activity handles the intent.
            return false;
        }
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        int requestCode;
        PermissionResultCallBack callBack;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The fields are not saved with the fragment, so one rebuilt by the system has null
            // fields: nothing is asked, and the result handler returns early because callBack is
            // null.
            if (permissions != null) requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            if (code != requestCode || callBack == null) return;
            List<String> denied = new ArrayList<>();
            List<String> neverAsk = new ArrayList<>();
            // An empty names array means the request was interrupted, so every requested
            // permission counts as denied and none as never-ask, which leads to
            // onRationalShowDenied.
            if (names.length == 0) {
                for (String permission : permissions) denied.add(permission);
            }
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) continue;
                denied.add(names[i]);
                // If the system will show no rationale right after a denial, the permission is
                // treated as one the user will not be asked for again.
                if (!shouldShowRequestPermissionRationale(names[i])) neverAsk.add(names[i]);
            }
            PermissionResultCallBack cb = callBack;
            // Cleared before the call, so a second delivery to this fragment stops at the first
            // check.
            callBack = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                cb.onPermissionGranted();
            } else if (!neverAsk.isEmpty()) {
                cb.onPermissionDenied(denied.toArray(new String[0]), neverAsk.toArray(new String[0]));
            } else {
                cb.onRationalShowDenied(denied.toArray(new String[0]));
            }
        }
    }
}
