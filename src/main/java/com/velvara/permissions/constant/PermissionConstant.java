/*
 * Groups runtime permission names, one string array per group; a caller passes a group to
 * PermissionChecker.request. The array references are final, but their elements can still be
 * overwritten. The private constructor prevents instances.
 */
package com.velvara.permissions.constant;

import android.Manifest;

/**
 * The runtime permission groups callers ask for by name; each group holds the permissions that
 * PermissionUtilSubstitute names under it when it explains a denial.
 */
public final class PermissionConstant {

    public static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    public static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS};

    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};

    /**
     * Requesting a group asks for each name in it; request drops the ones already granted, so the
     * system dialog shows only the rest.
     */
    public static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS};

    public static final String[] SENSORS = {Manifest.permission.BODY_SENSORS};

    public static final String[] SMS = {Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS};

    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionConstant() {
    }
}
