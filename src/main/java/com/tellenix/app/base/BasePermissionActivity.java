/*
 * Base activity that runs permission requests through EasyPermissions and reports the outcome to
 * two hooks that subclasses override. For request code REQUEST_CODE_PERMISSION (location) it also
 * requires the GPS provider to be on: if it is off, a dialog offers to open the system location
 * settings, and the result is checked again on return. The last requested code is kept in a field
 * so that the dialog buttons and the settings return can report it. Subclasses must forward
 * nothing extra, because onRequestPermissionsResult already passes results to EasyPermissions.
 */
package com.tellenix.app.base;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.view.DialogBuilder;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * des:权限基类activity
 */

public abstract class BasePermissionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public static final int PHONE_STATE = 1000;
    public static final String LOCATION_TIPS = "请允许此功能读取你的位置";
    public final String[] phoneState = PermissionConstants.PHONE_STATE_PERMISSIONS;
    public final String[] loction = PermissionConstants.LOCATION_PERMISSIONS;

    public static final String STORAGE_CAMERA_TIPS = "请允许此读取手机存储权限";
    /**
     * Only this request code triggers the GPS check; any other code succeeds as soon as its
     * permissions are granted.
     */
    public int REQUEST_CODE_PERMISSION = 153;
    private int GPS_REQUEST_CODE = 10;
    /**
     * Shared by the dialog's cancel button and onActivityResult, which report this code; a new
     * request overwrites it.
     */
    private int code;

    public static final String CHAT_TIPS = "请允许拍照权限、读取相册传输";
    public final String[] chat = PermissionConstants.CHAT_PERMISSIONS;
    public int REQUEST_CODE_PERMISSION_CHAT = 2000;

    /**
     * Example with code 153: if the permissions are already held and GPS is off, the dialog shows;
     * if GPS is on, the success hook runs at once. If the permissions are missing, EasyPermissions
     * asks the user, and the answer arrives in onPermissionsGranted or onPermissionsDenied.
     */
    public void onRequestPermissions(String[] perms, int code, String tips) {
        this.code = code;
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            if (code == REQUEST_CODE_PERMISSION) {
                if (!getGpsState(mContext)) {
                    showTipsDialog();
                    LogUtil.logDebug("有权限了,定位开关没打开显示提示");
                } else {
                    requestPermissionsSuccrsListener(code);
                    LogUtil.logDebug("有权限了,定位开关也打开了");
                }
            } else {
                requestPermissionsSuccrsListener(code);
            }
        } else {
            // 开始请求权限
            EasyPermissions.requestPermissions(this, tips,
                    code, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Applies the same GPS gate as onRequestPermissions, for permissions granted through the
        // system prompt.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (!getGpsState(mContext)) {
                showTipsDialog();
                LogUtil.logDebug("申请权限成功回调,定位开关没打开显示提示");
            } else {
                requestPermissionsSuccrsListener(requestCode);
                LogUtil.logDebug("有权限了,定位开关也打开了");
            }
        } else {
            requestPermissionsSuccrsListener(requestCode);
        }
    }

    /**
     * Empty hook. It also runs when the user cancels the GPS dialog, so it does not guarantee that
     * GPS is on.
     */
    public void requestPermissionsSuccrsListener(int requestCode) {

    }

    public void requestPermissionsFaild(int requestCode) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Reports only the request code; the denied permission list is not passed on.
        requestPermissionsFaild(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, EasyPermissions would never call onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 判断GPS定位是否打开
     *
     * @param context
     * @return
     */
    public boolean getGpsState(Context context) {
        // Checks only the GPS provider, so a device with just network location enabled counts as
        // off.
        return Settings.Secure.isLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER);

    }

    /**
     * Cancel calls the success hook with the stored code even though GPS is still off; confirm
     * opens location settings, whose return is handled in onActivityResult.
     */
    private void showTipsDialog() {
        String MSTR = "当前应用缺少必要的定位权限，部分功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。";
        new DialogBuilder(mContext).buildAlertDialog()
                .setTitle("提示信息")
                .setContent(MSTR)
                .setCancelButtonStyled("取消", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPermissionsSuccrsListener(code);
                    }
                })
                .setConfirmButtonStyled("确定", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startAppSettings();
                    }
                }).show();
    }


    /**
     * 打开系统定位设置
     */
    public void startAppSettings() {
        Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The result comes back to onActivityResult with GPS_REQUEST_CODE, which is 10.
        startActivityForResult(gpsIntent, GPS_REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back with GPS still off shows the tips dialog again, where the user may cancel.
        if (requestCode == GPS_REQUEST_CODE) {
            if (!getGpsState(mContext)) {
                showTipsDialog();
            } else {
                // Reports the code saved by the last onRequestPermissions call, not the settings
                // request code.
                requestPermissionsSuccrsListener(code);
                LogUtil.logDebug("onActivityResult开关打开成功");
            }
        }
    }

    /**
     * Redeclared abstract, so concrete subclasses must supply the layout and init.
     */
    @Override
    public abstract int getLayoutId();

    @Override
    protected abstract void init();
}
