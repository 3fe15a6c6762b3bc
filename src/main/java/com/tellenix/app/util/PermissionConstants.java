package com.tellenix.app.util;

import android.Manifest;

/**
 * Permission groups the screens request.
 */
public class PermissionConstants {

    public static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    public static final String[] LOCATION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static final String[] LOCATION_PERMISSIONS = LOCATION;

    public static final String[] locationPermissions = LOCATION;

    /**
     * The "phone" here is the phone's storage: the screens ask with "请允许此读取手机存储权限".
     */
    public static final String[] PHONE_STATE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Taking photos and reading the album.
     */
    public static final String[] CHAT_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
