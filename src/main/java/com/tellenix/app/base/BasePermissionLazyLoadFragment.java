/*
 * Fragment version of the permission flow, built on the lazy-load base: EasyPermissions requests,
 * a GPS check for REQUEST_CODE_PERMISSION, a dialog leading to location settings, and success and
 * failure hooks for subclasses. The last requested code is kept in a field for the dialog and for
 * the return from settings. Unlike the activity version it has no logging, uses getActivity for
 * the GPS checks and the dialog, and supplies empty implementations of the Initializable and
 * lazy-load methods, so the class is concrete and subclasses override only what they need.
 */
package com.tellenix.app.base;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.view.DialogBuilder;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * des:实现权限的自定义的fragment
 */

public class BasePermissionLazyLoadFragment extends BaseLazyLoadFragment implements Initializable, EasyPermissions.PermissionCallbacks {
    public static final int PHONE_STATE = 1000;
    public final String[] phoneState = PermissionConstants.PHONE_STATE_PERMISSIONS;
    public static final String STORAGE_CAMERA_TIPS = "请允许此读取手机存储权限";
    public int REQUEST_CODE_PERMISSION = 153;
    private int GPS_REQUEST_CODE = 10;
    /**
     * Saved by onRequestPermissions and reported by the dialog's cancel button and by
     * onActivityResult; a new request replaces it.
     */
    private int code;


    /**
     * This no-argument method comes from Initializable and is an overload, not Fragment's
     * onCreateView(inflater, container, state), which BaseFragment still handles.
     */
    @Override
    public void onCreateView() {
    }

    /**
     * Already granted with code 153: GPS off shows the dialog and GPS on calls the success hook.
     * Any other granted code succeeds at once; missing permissions go to the EasyPermissions
     * prompt for this fragment.
     */
    public void onRequestPermissions(String[] perms, int code, String tips) {
        this.code = code;
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            if (code == REQUEST_CODE_PERMISSION) {
                if (!getGpsState(mContext)) {
                    showTipsDialog();
                } else {
                    requestPermissionsSuccrsListener(code);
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
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Uses the activity as the context, so this needs the fragment to be attached.
            if (!getGpsState(getActivity())) {
                showTipsDialog();
            } else {
                requestPermissionsSuccrsListener(requestCode);
            }
        } else {
            requestPermissionsSuccrsListener(requestCode);
        }
    }

    public void requestPermissionsSuccrsListener(int requestCode) {

    }

    public void requestPermissionsFaild(int requestCode) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        requestPermissionsFaild(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The fragment's permission results must reach EasyPermissions, or the granted and denied
        // callbacks never run.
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
        return Settings.Secure.isLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER);
    }

    private void showTipsDialog() {
        String MSTR = "当前应用缺少必要的定位权限，部分功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。";
        new DialogBuilder(getActivity()).buildAlertDialog()
                .setTitle("提示信息")
                .setContent(MSTR)
                .setCancelButtonStyled("取消", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling reports success with the stored code while GPS is still off.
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
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult under GPS_REQUEST_CODE.
        startActivityForResult(gpsIntent, GPS_REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GPS_REQUEST_CODE) {
            // Coming back with GPS still off shows the tips dialog again, which can be cancelled.
            if (!getGpsState(getActivity())) {
                showTipsDialog();
            } else {
                requestPermissionsSuccrsListener(code);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Returns 0; subclasses that show a view must override this, because BaseFragment inflates
        // whatever id is returned here.
        return 0;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEventListeners() {

    }

    @Override
    protected void initLazyLoadData() {

    }
}
