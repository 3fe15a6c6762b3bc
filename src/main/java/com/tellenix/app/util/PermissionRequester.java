/*
 * Gates location, phone-call and camera features behind an explanation dialog that is shown before
 * the XXPermissions system request. For location and calls, a prompted flag kept in
 * StatusBarUtils.AppPrefs decides whether the dialog may appear. A granted location permission
 * leads to requestLocation, which runs LocationHelper, reports to a LocationResultListener and
 * saves the coordinates as JSON. A granted call permission opens the dialer, and the other call
 * outcomes open the customer service screen. The camera path keeps no flag; once the user accepts
 * its dialog, it opens the image selector whatever the system answers.
 */
package com.tellenix.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.amap.api.location.AMapLocation;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.dialog.CustomPermissionsDialogFragment;

import java.util.List;

public class PermissionRequester {
    /**
     * The request code under which the image selector is started from the calling activity, so
     * that its result can be told apart from other activity results.
     */
    private static final int requestCode = 2;

    /**
     * rationale is the body text of the dialog; listener may be null, in which case results are
     * dropped but the flag is still written.
     */
    public void requestLocationPermission(final Context context, FragmentManager fragmentManager, String rationale, LocationResultListener listener) {
        // Every path below sets the prompted flag, so the explanation dialog appears at most once.
        // After that, this method locates when the permission is granted and reports failure
        // otherwise.
        final boolean prompted = StatusBarUtils.AppPrefs.Companion.isLocationPrompted(context);
        if (!prompted) {
            // With no flag and no permission the dialog is shown, and the system request follows
            // only when the user taps the open button; closing the dialog counts as a failure.
            if (!XXPermissions.isGranted(context, PermissionConstants.LOCATION)) {

                CustomPermissionsDialogFragment dialogFragment = new CustomPermissionsDialogFragment(context, "获取定位权限的说明", rationale);
                dialogFragment.show(fragmentManager, "CustomPermissionsDialog");
                dialogFragment.setOpenWatchPermissionListener(new CustomPermissionsDialogFragment.OnWatchPermissionListener() {
                    @Override
                    public void onOpenClicked() {
                        XXPermissions.with(context)
                                .permission(PermissionConstants.LOCATION)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> list, boolean b) {
                                        StatusBarUtils.AppPrefs.Companion.setLocationPrompted(context, true);
                                        requestLocation(context, listener);
                                    }

                                    @Override
                                    public void onDenied(List<String> list, boolean b) {
                                        StatusBarUtils.AppPrefs.Companion.setLocationPrompted(context, true);
                                        if (listener != null) {
                                            listener.onFailure();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onCloseClicked() {
                        StatusBarUtils.AppPrefs.Companion.setLocationPrompted(context, true);
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
            } else {
                // Already granted, so locating starts without any dialog.
                StatusBarUtils.AppPrefs.Companion.setLocationPrompted(context, true);
                requestLocation(context, listener);
            }
        } else {
            StatusBarUtils.AppPrefs.Companion.setLocationPrompted(context, true);
            // No dialog from here on, but a permission granted later in system settings still
            // leads to a location fix.
            if (XXPermissions.isGranted(context, PermissionConstants.LOCATION)) {
                requestLocation(context, listener);
            } else if (listener != null) {
                listener.onFailure();
            }
        }
    }

    public void requestCallPermission(final Context context, FragmentManager fragmentManager, final String phoneNumber) {
        // Once the flag is set, this dials when the permission is granted and otherwise goes straight
        // to online customer service.
        final boolean prompted = StatusBarUtils.AppPrefs.Companion.isCallPrompted(context);
        if (!prompted) {
            // Only a missing permission shows the dialog. The dialog's failure outcomes show a
            // toast before opening customer service. ACTION_DIAL fills in the number in the dialer
            // without placing the call.
            if (!XXPermissions.isGranted(context, Manifest.permission.CALL_PHONE)) {
                CustomPermissionsDialogFragment dialogFragment = new CustomPermissionsDialogFragment(context, "获取拨打电话权限的说明", "为了方便您与商家进行电话沟通，需获取您拨打电话权限");
                dialogFragment.show(fragmentManager, "CustomPermissionsDialog");

                dialogFragment.setOpenWatchPermissionListener(new CustomPermissionsDialogFragment.OnWatchPermissionListener() {
                    @Override
                    public void onOpenClicked() {
                        XXPermissions.with(context)
                                .permission(Manifest.permission.CALL_PHONE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> list, boolean all) {
                                        StatusBarUtils.AppPrefs.Companion.setCallPrompted(context, true);
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + phoneNumber));
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void onDenied(List<String> list, boolean never) {
                                        ToastUtil.show("获取拨打电话权限失败,现连接在线客服");
                                        StatusBarUtils.AppPrefs.Companion.setCallPrompted(context, true);
                                        openCustomerService(context, "https://mall.example/#/index", "帮助与客服", null);
                                    }
                                });
                    }

                    @Override
                    public void onCloseClicked() {
                        ToastUtil.show("获取拨打电话权限失败,现连接在线客服");
                        StatusBarUtils.AppPrefs.Companion.setCallPrompted(context, true);
                        openCustomerService(context, "https://mall.example/#/index", "帮助与客服", null);
                    }
                });
            } else {
                StatusBarUtils.AppPrefs.Companion.setCallPrompted(context, true);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
            }
        } else {
            StatusBarUtils.AppPrefs.Companion.setCallPrompted(context, true);
            if (XXPermissions.isGranted(context, Manifest.permission.CALL_PHONE)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
            } else {
                // This fallback shows no toast, unlike the dialog outcomes.
                openCustomerService(context, "https://mall.example/#/index", "帮助与客服", null);
            }
        }
    }

    /**
     * 检查权限并打开图片选择器
     */
    public void requestCameraPermission(Context context, FragmentManager fragmentManager) {
        // No prompted flag is read or written here, so the dialog returns on every call while the
        // camera permission is missing; closing it opens nothing.
        if (!XXPermissions.isGranted(context, Manifest.permission.CAMERA)) {
            CustomPermissionsDialogFragment dialogFragment = new CustomPermissionsDialogFragment(context, "获取图片权限的说明", "为了方便您更换用户头像，需获取您拨访问存储和拍照的权限");
            dialogFragment.show(fragmentManager, "CustomPermissionsDialog");
            dialogFragment.setOpenWatchPermissionListener(new CustomPermissionsDialogFragment.OnWatchPermissionListener() {
                @Override
                public void onOpenClicked() {
                    XXPermissions
                            .with(context)
                            .permission(Manifest.permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> list, boolean all) {
                                    openImageSelector(context);
                                }

                                @Override
                                public void onDenied(List<String> list, boolean never) {
                                    // A denial opens the selector just as a grant does.
                                    openImageSelector(context);
                                }
                            });
                }

                @Override
                public void onCloseClicked() {
                }
            });
        } else {
            openImageSelector(context);
        }
    }

    /**
     * context is cast to Activity, so a non-Activity context throws ClassCastException; the
     * selector runs in multi-select mode capped at one image, with camera capture and without
     * preview.
     */
    private void openImageSelector(Context context) {
        com.donkingliang.imageselector.utils.ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .setMaxSelectCount(1)
                .canPreview(false)
                .start((Activity) context, requestCode);
    }

    /**
     * 打开客服
     *
     * @param context 上下文
     * @param url     来源url
     * @param title   来源标题
     * @param info    咨询方携带的商品信息
     */
    public static void openCustomerService(Context context, String url, String title, ProductDetail info) {
        // info may be null, as the call-permission fallbacks pass it; the same fixed groupId is
        // set on every session opened through here.
        ConsultSource source = new ConsultSource(url, title, null);
        source.productDetail = info;
        source.groupId = 482878566L;
        Unicorn.openServiceActivity(context, "星禾客服", source);
    }

    private void requestLocation(Context context, LocationResultListener listener) {
        // A new LocationHelper is created per call, and every outcome except a null location stops
        // it after reporting.
        LocationHelper locationHelper = new LocationHelper(context);
        locationHelper.startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onSuccessLocation(AMapLocation aMapLocation) {
                // A null result returns without calling the listener or stopping the helper.
                if (aMapLocation == null) return;
                // A non-zero error code means the fix failed; the listener receives onFailure and
                // no coordinates are stored.
                if (aMapLocation.getErrorCode() != 0) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                    locationHelper.stopLocation();
                    return;
                }
                // The listener is told before the coordinates are saved, so during onLocated it
                // cannot yet read the new location back from AppPrefs.
                if (listener != null) {
                    listener.onLocated(aMapLocation);
                }
                CommonBean tmpCommonBean = new CommonBean();
                tmpCommonBean.setLatitude(aMapLocation.getLatitude());
                tmpCommonBean.setLongitude(aMapLocation.getLongitude());
                // Only latitude and longitude are stored, as the JSON of a CommonBean.
                StatusBarUtils.AppPrefs.Companion.saveLocation(context, JsonUtils.toJson(tmpCommonBean));
                locationHelper.stopLocation();
            }
        });
    }

    /**
     * 定位结果监听
     */
    public interface LocationResultListener {
        /**
         * 定位成功
         */
        void onLocated(AMapLocation aMapLocation);

        /**
         * 定位失败
         */
        void onFailure();
    }
}
